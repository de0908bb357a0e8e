/*
 * Serves only as the outer class of HelpListBean. That type has the same four fields as
 * KnifeCodeBean.HelpListBean but is not Serializable, and the two types are not interchangeable.
 */
package com.pritania.entity;

public class KnifeInfoBean {

    public static class HelpListBean {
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
