/*
 * Holds a list of Item entries. Each has an id, a pid, a status, a type, a ranking, a name, an
 * image, end and creation times, a can-take count with a canTake flag, and a num.
 */
package com.pritania.entity;

import java.util.List;

public class MyExchangeBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int id;
        private int pid;
        private int status;
        private int type;
        private int ranking;
        private String name;
        private String img;
        /**
         * endTime and createTime are longs while the other numbers are ints. Time values must
         * therefore stay long when they are compared or subtracted, or the results can overflow.
         */
        private long endTime;
        /**
         * canTakeCount and canTake are separate fields, and the class keeps no relation between
         * them.
         */
        private int canTakeCount;
        private boolean canTake;
        private int num;
        private long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getRanking() {
            return ranking;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getCanTakeCount() {
            return canTakeCount;
        }

        public boolean isCanTake() {
            return canTake;
        }

        public int getNum() {
            return num;
        }
    }
}
