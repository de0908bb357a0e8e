/*
 * Maps a platform user to the login request's string parameters and adds the device id and channel
 * taken from the context.
 */
package com.pritania.core.login;

import android.content.Context;

import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the app/appLogin request from the signed-in platform user.
 */
public class LoginUtil {

    public static Map<String, String> getLoginParameter(ThreePlatformUserInfoEntity entity, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", entity.getUid());
        map.put("name", entity.getName());
        map.put("iconUrl", entity.getIconUrl());
        // A null platform is sent as an empty string; otherwise the enum constant's name is sent,
        // such as QQ or Tourist.
        map.put("loginPlatform", entity.getLoginPlatform() == null ? "" : entity.getLoginPlatform().name());
        map.put("deviceId", DeviceUtils.getDeviceId(context));
        map.put("channel", ChannelPlug.getChannel(context));
        return map;
    }
}
