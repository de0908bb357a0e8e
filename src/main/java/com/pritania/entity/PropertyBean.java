/*
 * Wraps a list of entries, each holding a type, pid, fragmentType, name, image and count, all
 * read-only and 0 or null when unset.
 */
package com.pritania.entity;

import java.util.List;

public class PropertyBean {
    private List<item> list;

    public List<item> getList() {
        return list;
    }

    /**
     * The lower-case class name item is used as it stands by both the list field and its getter,
     * so a rename must change all three.
     */
    public static class item {
        private int type;
        private int pid;
        private int fragmentType;
        private String name;
        private String img;
        private int count;

        public int getType() {
            return type;
        }

        public int getPid() {
            return pid;
        }

        public int getFragmentType() {
            return fragmentType;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }
    }
}
