/*
 * Holds a target URL, a title and an image URL for one video entry, all read-only strings.
 */
package com.pritania.entity;

public class VideoBean {
    private String toUrl;
    private String title;
    private String imgurl;

    public String getToUrl() {
        return toUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }
}
