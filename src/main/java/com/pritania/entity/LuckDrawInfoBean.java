/*
 * Holds one draw's details: an id, an image, first and second prize names with their counts, a
 * count limit, a tip, a joined flag and a count. It also holds a list of codes and lists of
 * TakeUsersBean and HelpsBean. This class and both nested types are Serializable, so the whole
 * object and its lists serialize together.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

public class LuckDrawInfoBean implements Serializable {
    private int id;
    private String img;
    private String firstPrize;
    private int firstPrizeCount;
    private String secondPrize;
    private int secondPrizeCount;
    private int countLimit;
    private String tip;
    private boolean hasJoin;
    private int count;
    private List<String> codes;
    private List<TakeUsersBean> takeUsers;
    private List<HelpsBean> helps;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getFirstPrize() {
        return firstPrize;
    }

    public int getFirstPrizeCount() {
        return firstPrizeCount;
    }

    public String getSecondPrize() {
        return secondPrize;
    }

    public int getSecondPrizeCount() {
        return secondPrizeCount;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public String getTip() {
        return tip;
    }

    public boolean isHasJoin() {
        return hasJoin;
    }

    public int getCount() {
        return count;
    }

    public List<String> getCodes() {
        return codes;
    }

    public List<TakeUsersBean> getTakeUsers() {
        return takeUsers;
    }

    public List<HelpsBean> getHelps() {
        return helps;
    }

    /**
     * This must stay Serializable because helps is serialized along with the outer bean. Each
     * entry holds a help image and a help name.
     */
    public static class HelpsBean implements Serializable {
        private String helpImg;
        private String helpName;

        public String getHelpImg() {
            return helpImg;
        }

        public String getHelpName() {
            return helpName;
        }
    }

    /**
     * Serializable for the same reason as HelpsBean; it holds only a user image string.
     */
    public static class TakeUsersBean implements Serializable {
        private String userImg;

        public String getUserImg() {
            return userImg;
        }
    }
}
