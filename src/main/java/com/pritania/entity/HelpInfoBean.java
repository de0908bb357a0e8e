/*
 * Holds a name and an image URL string, both read-only.
 */
package com.pritania.entity;

public class HelpInfoBean {
    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
