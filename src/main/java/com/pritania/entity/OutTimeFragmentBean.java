package com.pritania.entity;

public class OutTimeFragmentBean {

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
