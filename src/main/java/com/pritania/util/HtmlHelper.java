package com.pritania.util;

/**
 * Wraps an HTML fragment in a page that fits the screen width.
 */
public class HtmlHelper {

    public static String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>";
    }
}
