/*
 * Holds a list of ActivitiesBean entries. Each has an id, an image, a title, a joined flag, a
 * numeric jd value with a matching jdStr text, a countStr text and a long creation time.
 */
package com.pritania.entity;

import java.util.List;

public class KnifeListBean {
    private List<ActivitiesBean> activities;

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public static class ActivitiesBean {
        private int id;
        private String img;
        private String title;
        private boolean hasJoin;
        /**
         * jd is kept as a double beside jdStr, so code can compute with the number and display the
         * text without formatting it.
         */
        private double jd;
        private String jdStr;
        private String countStr;
        private long createTime;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHasJoin() {
            return hasJoin;
        }

        public double getJd() {
            return jd;
        }

        public String getJdStr() {
            return jdStr;
        }

        public String getCountStr() {
            return countStr;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
