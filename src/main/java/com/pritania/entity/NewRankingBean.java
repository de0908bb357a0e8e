/*
 * Wraps a ranking list whose items carry a position, name, count, image and online flag, all
 * read-only; the list is null unless written from outside.
 */
package com.pritania.entity;

import java.util.List;

public class NewRankingBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int position;
        private String name;
        private int count;
        private String img;
        private boolean online;

        public int getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public String getImg() {
            return img;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
