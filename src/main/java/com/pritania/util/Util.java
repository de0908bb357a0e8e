/*
 * Reads the first item of the primary clipboard clip as text, giving an empty string when there is
 * no clip or no text. Also finds the position just after the nth occurrence of a character in a
 * string.
 */
package com.pritania.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard text and character positions.
 */
public class Util {

    public static String getCopy(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * Each pass searches from just after the previous hit. For example, s = "a,b,c", nth = 2, c =
     * ',' finds index 3 and returns 4. A missing occurrence returns -1, and nth 0 returns 0.
     */
    public static int getPosition(String s, int nth, char c) {
        int index = -1;
        for (int i = 0; i < nth; i++) {
            index = s.indexOf(c, index + 1);
            if (index == -1) {
                return -1;
            }
        }
        return index + 1;
    }
}
