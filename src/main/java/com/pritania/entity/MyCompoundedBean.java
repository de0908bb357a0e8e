/*
 * Holds a list of ListDTO entries, each with an id, a pid, an int status, a name and a canTake
 * flag, all read-only.
 */
package com.pritania.entity;

import java.util.List;

public class MyCompoundedBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private int pid;
        private int status;
        /**
         * canTake is read through isCanTake, the boolean getter naming these beans use for flags.
         */
        private boolean canTake;
        private String name;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getStatus() {
            return status;
        }

        public boolean isCanTake() {
            return canTake;
        }

        public String getName() {
            return name;
        }
    }
}
