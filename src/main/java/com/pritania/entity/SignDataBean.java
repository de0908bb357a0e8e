/*
 * Serializable holder of sign-in state: an integer sign value plus the supSign, todaySign and
 * sixHasExchange flags, each read through a getter. sixHasExchange is the only field with no
 * setter, so nothing here can change it after construction.
 */
package com.pritania.entity;

import java.io.Serializable;

public class SignDataBean implements Serializable {

    private int sign;
    private boolean supSign;
    private boolean todaySign;

    private boolean sixHasExchange;

    public boolean isSixHasExchange() {
        return sixHasExchange;
    }

    public boolean getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public boolean getSupSign() {
        return supSign;
    }

    public void setSupSign(boolean supSign) {
        this.supSign = supSign;
    }


}
