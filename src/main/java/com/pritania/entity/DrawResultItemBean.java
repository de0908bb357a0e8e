/*
 * Holds one code string, exposed only through its getter.
 */
package com.pritania.entity;

public class DrawResultItemBean {
    private String code;

    public String getCode() {
        return code;
    }
}
