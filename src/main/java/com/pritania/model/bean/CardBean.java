/*
 * Nested Data holds a product's id, name and two image fields, with getters only. Without setters
 * its fields are set only reflectively, for example by a JSON parser, or they keep their defaults.
 */
package com.pritania.model.bean;

public class CardBean {

    public static class Data {
        private int id;
        private String name;
        private String good_image;
        private String banner_image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGood_image() {
            return good_image;
        }

        public String getBanner_image() {
            return banner_image;
        }
    }
}
