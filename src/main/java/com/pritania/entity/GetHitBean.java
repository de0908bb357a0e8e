/*
 * Holds one item's id, type id, name, image, status and an int countdown.
 */
package com.pritania.entity;

public class GetHitBean {
    private int countDown;
    private int status;
    private int id;
    private String name;
    private String img;
    private int typeId;

    public int getCountDown() {
        return countDown;
    }

    /**
     * countDown is the only field with a setter, so it can be changed in place after the bean is
     * filled.
     */
    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }
}
