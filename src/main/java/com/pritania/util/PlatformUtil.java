package com.pritania.util;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * Maps a sign-in platform to the account type the risk service takes.
 */
public class PlatformUtil {

    public static int getRiskType(LoginPlatform platform) {
        if (platform == null) {
            return 0;
        }
        switch (platform) {
            case WeChat:
                return 1;
            case QQ:
                return 2;
            case Sina:
                return 3;
            default:
                return 0;
        }
    }
}
