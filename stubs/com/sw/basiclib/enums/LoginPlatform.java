// Replacement for the maker's base library: the platforms a user can sign in with.
package com.sw.basiclib.enums;

public enum LoginPlatform {
    QQ, Sina, WeChat, Tourist
}
