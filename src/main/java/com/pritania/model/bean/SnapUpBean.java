/*
 * Response shape of a code plus a Data holding an id and a countdown; with getters only, values
 * come from reflective parsing or stay at their defaults.
 */
package com.pritania.model.bean;

public class SnapUpBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private int countdown;

        public int getId() {
            return id;
        }

        public int getCountdown() {
            return countdown;
        }
    }
}
