/*
 * Wraps a list of items keyed by pid, each with an image, a name, an outDate kept as an unparsed
 * string and an int status; everything is read-only, and the list may be null.
 */
package com.pritania.entity;

import java.util.List;

public class OutTimeFragmentBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int pid;
        private String img;
        private String name;
        private String outDate;
        private int status;

        public int getPid() {
            return pid;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getOutDate() {
            return outDate;
        }

        public int getStatus() {
            return status;
        }
    }
}
