/*
 * Immutable carrier of a third-party account's uid, display name, icon URL and source platform.
 * Every field is final and set once in the constructor with no checks, so each getter returns
 * exactly what was passed, null included.
 */
package com.pritania.plugs.login;

import com.sw.basiclib.enums.LoginPlatform;

public class ThreePlatformUserInfoEntity {
    private final String uid;
    private final String name;
    private final String iconUrl;
    private final LoginPlatform loginPlatform;

    public ThreePlatformUserInfoEntity(String uid, String name, String iconUrl, LoginPlatform loginPlatform) {
        this.uid = uid;
        this.name = name;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
