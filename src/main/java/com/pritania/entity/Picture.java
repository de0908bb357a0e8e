/*
 * Holds one displayable entry made of text fields, image and target URLs, numeric counters and an
 * ad flag, all read-only. Every field is a primitive or a String, so implementing Serializable is
 * enough to let the whole object be serialized.
 */
package com.pritania.entity;

import java.io.Serializable;

public class Picture implements Serializable {
    private int id;
    private String title;
    private String imgurl;
    private String imgs;
    private String desc1;
    private int integral;
    private int type;
    private String toUrl;
    private String text;
    private String tip;
    /**
     * Defaults to false when unset, so an entry counts as non-ad unless this field is written.
     */
    private boolean isAd;
    private int readCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgs() {
        return imgs;
    }

    public String getDesc1() {
        return desc1;
    }

    public int getIntegral() {
        return integral;
    }

    public int getType() {
        return type;
    }

    public String getToUrl() {
        return toUrl;
    }

    public String getText() {
        return text;
    }

    public String getTip() {
        return tip;
    }

    public boolean isAd() {
        return isAd;
    }

    public int getReadCount() {
        return readCount;
    }
}
