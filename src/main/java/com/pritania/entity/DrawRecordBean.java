/*
 * Wraps the list of code strings given at construction; getCodes returns that same list reference.
 */
package com.pritania.entity;

import java.util.List;

public class DrawRecordBean {
    private final List<String> codes;

    public DrawRecordBean(List<String> codes) {
        this.codes = codes;
    }

    public List<String> getCodes() {
        return codes;
    }
}
