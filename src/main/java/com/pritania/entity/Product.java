/*
 * Serializable holder for one product record, read mostly through getters, with setters for only a
 * few fields. Equality and hashing use pid alone, so two instances with the same pid count as one
 * in sets and maps whatever their other fields hold. getRealName turns a missing value, or the
 * literal text "null", into an empty string. toString lists every field except realName.
 */
package com.pritania.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class Product implements Serializable {

    private int pid;
    private String name;
    private int amount;
    private int isLimit;
    private String img;
    private String imgs;
    private String desc1;
    private int convertCount;
    private String createTime;
    private int typeId;
    private int toType;
    private String url;
    private int proxyId;
    /**
     * Mutable through setCollect, unlike most fields, which have getters only.
     */
    private boolean collect;
    private double price;
    private boolean isHot;
    /**
     * Selection state toggled through setChecked; it plays no part in equals or hashCode.
     */
    private boolean isChecked;
    /**
     * Starts as the empty string, yet getRealName still guards against null and the text "null"
     * being stored here.
     */
    private String realName = "";

    /**
     * TextUtils.equals is null-safe, so a null field and the four-letter string "null" both yield
     * ""; any other value is returned as is, and the catch also falls back to "".
     */
    public String getRealName() {
        try {
            if(realName == null) return "";
            if(TextUtils.equals("null",realName)) return "";
            return realName;
        } catch (Exception e) {}
        return "";
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isHot() {
        return isHot;
    }


    public String getCreateTime() {
        return createTime;
    }


    public double getPrice() {
        return price;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getImgs() {
        return imgs;
    }

    public int getProxyId() {
        return proxyId;
    }


    public int getToType() {
        return toType;
    }

    public String getUrl() {
        return url;
    }


    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getConvertCount() {
        return convertCount;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares pid only, and getClass rather than instanceof, so a subclass instance never equals
     * a plain Product.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Product target = (Product) obj;
        return this.pid == target.pid;
    }

    /**
     * Kept consistent with equals by hashing pid alone; Objects.hash wraps it in a one-element
     * array, giving 31 + pid, so pid 5 hashes to 36.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pid);
    }

    /**
     * realName is left out of this text, so two products differing only there print the same.
     */
    @Override
    public String toString() {
        return "Product{" +
                "pid=" + pid +
                ", name='" + name + '\'' +
                ", amount=" + amount +
                ", isLimit=" + isLimit +
                ", img='" + img + '\'' +
                ", imgs='" + imgs + '\'' +
                ", desc1='" + desc1 + '\'' +
                ", convertCount=" + convertCount +
                ", createTime='" + createTime + '\'' +
                ", typeId=" + typeId +
                ", toType=" + toType +
                ", url='" + url + '\'' +
                ", proxyId=" + proxyId +
                ", collect=" + collect +
                ", price=" + price +
                ", isHot=" + isHot +
                ", isChecked=" + isChecked +
                '}';
    }
}
