/*
 * Holds a list of ListBean entries, each carrying only a user image string. The list is null until
 * it is assigned.
 */
package com.pritania.entity;

import java.util.List;

public class DrawUsersBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userImg;

        public String getUserImg() {
            return userImg;
        }
    }
}
