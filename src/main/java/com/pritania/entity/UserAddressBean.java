/*
 * Wraps one address record with an id, address text, name and telephone. getUserAddress returns
 * null when no record was written, so check it before reading the nested fields.
 */
package com.pritania.entity;

public class UserAddressBean {
    private UserAddressDTO userAddress;

    public UserAddressDTO getUserAddress() {
        return userAddress;
    }

    public static class UserAddressDTO {
        private int id;
        private String address;
        private String name;
        private String telephone;

        public int getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
