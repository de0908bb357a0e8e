/*
 * Holds a list of ListDTO history entries, each with an int id and status plus a name and an image
 * string, all read-only.
 */
package com.pritania.entity;

import java.util.List;

public class ExchangeHistoryBean {
    /**
     * Null until assigned; getList hands back this field directly.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private int status;
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
