/*
 * Holds an int type, an image string, a queue id and a pid, all without setters.
 */
package com.pritania.entity;

public class LastDrawInfoBean {
    private int type;
    private String img;
    private int queueId;
    private int pid;

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public int getQueueId() {
        return queueId;
    }

    public int getPid() {
        return pid;
    }
}
