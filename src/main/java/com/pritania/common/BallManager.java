package com.pritania.common;

import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

/**
 * States of the free page's balls: 0 not earned, 1 ready, 2 collected. Video balls 1-5 cycle on
 * the page itself; the sign-in (6) and share (7) balls are once a day, so their keys carry the date.
 */
public class BallManager {

    private volatile static BallManager _instance;

    private BallManager() {
    }

    public static BallManager getInstance() {
        if (_instance == null) {
            synchronized (BallManager.class) {
                if (_instance == null) {
                    _instance = new BallManager();
                }
            }
        }
        return _instance;
    }

    private String key(int ball) {
        return ball >= 6 ? "ball_status" + ball + DateUtil.format("yyyyMMdd", new Date()) : "ball_status" + ball;
    }

    public int getBallStatus(int ball) {
        return (int) SPUtils.get(key(ball), 0);
    }

    public void saveBallStatus(int ball, int status) {
        SPUtils.put(key(ball), status);
    }
}
