/*
 * Holds user ids, a registration time, a name, a telephone number and a token as strings, plus a
 * double integral and an int activity, all without setters.
 */
package com.pritania.entity;

public class LoginBean {
    private String userId;
    private String uid;
    /**
     * The registration time is a String, not a number or date type, so callers must parse it
     * before comparing times.
     */
    private String regTime;
    private String name;
    private String telephone;
    private String token;
    private double integral;
    private int activity;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public double getIntegral() {
        return integral;
    }

    public int getActivity() {
        return activity;
    }
}
