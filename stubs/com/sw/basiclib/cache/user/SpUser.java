// Replacement for the maker's base library: stores the signed-in user as JSON through SPUtils.
package com.sw.basiclib.cache.user;

import com.google.gson.Gson;
import com.sw.basiclib.utils.SPUtils;

public class SpUser {
    private static final String KEY = "user_info";

    public static boolean checkLogin() {
        return !((String) SPUtils.get(KEY, "")).isEmpty();
    }

    public static UserInfoEntity getUserInfo() {
        String json = (String) SPUtils.get(KEY, "");
        return json.isEmpty() ? new UserInfoEntity() : new Gson().fromJson(json, UserInfoEntity.class);
    }

    public static void saveUserInfo(UserInfoEntity user) {
        SPUtils.put(KEY, new Gson().toJson(user));
    }

    public static void clear() {
        SPUtils.remove(KEY);
    }
}
