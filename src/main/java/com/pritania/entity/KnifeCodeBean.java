/*
 * Holds a total score and a reward score as doubles, plus a list of HelpListBean entries. It is
 * Serializable, so it can be written with Java serialization, for example as a Bundle extra.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

public class KnifeCodeBean implements Serializable {
    private double allScore;
    private double rewardScore;
    private List<HelpListBean> helpList;

    public double getAllScore() {
        return allScore;
    }

    public double getRewardScore() {
        return rewardScore;
    }

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    /**
     * This must stay Serializable too, because serializing a KnifeCodeBean also serializes every
     * element of helpList.
     */
    public static class HelpListBean implements Serializable {
        private String helpImg;
        private String name;
        private int type;
        private String helpCount;

        public String getHelpImg() {
            return helpImg;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getHelpCount() {
            return helpCount;
        }
    }
}
