/*
 * Holds read-only strings for a head image URL, a name, content, day and imgList; day and imgList
 * are not parsed here, so any formatting or splitting is left to the caller.
 */
package com.pritania.entity;

public class Praises {
    private String headUrl;
    private String name;
    private String content;
    private String day;
    private String imgList;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getDay() {
        return day;
    }

    public String getImgList() {
        return imgList;
    }
}
