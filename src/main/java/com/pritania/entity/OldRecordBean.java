/*
 * Holds one read-only flag, false unless set, telling whether an old record exists.
 */
package com.pritania.entity;

public class OldRecordBean {
    private boolean hasOldRecord;

    public boolean getHasOldRecord() {
        return hasOldRecord;
    }
}
