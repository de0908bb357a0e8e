/*
 * Holds two ints, a double and a list of name/count pairs. fragments is the only field with a
 * setter, so callers can swap that list after the object has been filled.
 */
package com.pritania.entity;

import java.util.List;

public class SignResultBean {
    private int activity;
    private double integral;
    private int getIntegral;
    private List<FragmentsBean> fragments;

    public int getActivity() {
        return activity;
    }

    public double getIntegral() {
        return integral;
    }

    public int getGetIntegral() {
        return getIntegral;
    }

    public List<FragmentsBean> getFragments() {
        return fragments;
    }

    public void setFragments(List<FragmentsBean> fragments) {
        this.fragments = fragments;
    }

    /**
     * count is a String rather than a number. The constructor is the only way to set either field,
     * so an instance never changes once built.
     */
    public static class FragmentsBean {
        private String name;
        private String count;

        public FragmentsBean(String name, String count) {
            this.name = name;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
