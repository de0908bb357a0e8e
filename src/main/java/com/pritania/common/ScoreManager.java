/*
 * A process-wide singleton that reads and writes the app's reward state through SPUtils
 * preferences: score (via SpScore), "active" points, a daily ad-view counter, a capped "rate"
 * value, a lifetime "critical_time" counter and one JSON-serialized GetHitBean. The
 * score-dependent addRandomScore is the only method that combines stored values, mixing the
 * current score with getRate to size a random reward. Keys that embed DateUtil's yyyyMMdd string
 * give per-day counters, because a new date makes a new key that starts from its default. Some
 * calls pass the Activity as context to SPUtils and others do not.
 */
package com.pritania.common;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.entity.GetHitBean;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;
import java.util.Random;

public class ScoreManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private volatile static ScoreManager _instance;
    private static Gson mGson = new Gson();

    private ScoreManager() {
    }

    public static ScoreManager getInstance() {
        if (_instance == null) {
            synchronized (ScoreManager.class) {//防多线程
                if (_instance == null) {
                    _instance = new ScoreManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Shared by both addRandomScore overloads and addRate.
     */
    private Random random = new Random();

    /**
     * Picks a tier from the current score and returns an amount; nothing is stored here. Below 500
     * it always returns 500. In the next five tiers a bonus of rate divided by 5, 13 or 15 is
     * added; the cast binds to the long before the integer division. For example, score 1500 and
     * rate 100 give 0..149 + 100 + 20, so 120..269. From 6000 up the rate is ignored and the range
     * shrinks until it reaches 10..29.
     */
    public int addRandomScore(Activity activity) {
        double score = getInstance().getScore();

        if (score < 500) {//积分 0 - 500
            return 500;
        }

        if (score < 1000) {//积分 500 - 1000
            return random.nextInt(200) + 100 + (int) getInstance().getRate(activity) / 5;
        }
        if (score < 2000) {//积分 1000 - 2000
            return random.nextInt(150) + 100 + (int) getInstance().getRate(activity) / 5;
        }
        if (score < 3000) {//积分 2000 - 3000
            return random.nextInt(130) + 100 + (int) getInstance().getRate(activity) / 13;
        }
        if (score < 4000) {//积分 3000 - 4000
            return random.nextInt(100) + 100 + (int) getInstance().getRate(activity) / 13;
        }
        if (score < 6000) {//积分 4000 - 6000
            return random.nextInt(100) + 80 + (int) getInstance().getRate(activity) / 15;
        }
        if (score < 7000) {//积分 6000 - 7000
            return 50 + random.nextInt(130);
        }
        if (score < 7500) {//积分 7000 - 7500
            return random.nextInt(120) + 40;
        }
        if (score < 8000) {//积分 7500 - 8000
            return random.nextInt(100) + 40;
        }
        if (score < 8500) {//积分 8000 - 8500
            return random.nextInt(80) + 40;
        }
        if (score < 9000) {//积分 8500 - 9000
            return random.nextInt(60) + 20;
        }
        if (score < 9500) {//积分 9000 - 9500
            return random.nextInt(50) + 10;
        }
        return random.nextInt(20) + 10;
    }

    /**
     * Returns 50..349 regardless of stored state.
     */
    public int addRandomScore() {
        return random.nextInt(300) + 50;
    }

    /**
     * Only reads "active"; the caller must persist anything. Bounds: up to 10 gives 10, 11..50
     * gives 8, 51..100 gives 5, 101..149 gives 4, and 150 or more gives 1, so 60 returns 5.
     */
    public int addActiveOnQuit(Activity activity) {
        int active = (int) SPUtils.get("active", 0);

        int points;

        if (active > 10) {
            if (active <= 50) {
                points = 8;
            } else if (active <= 100) {
                points = 5;
            } else if (active < 150) {
                points = 4;
            } else {
                points = 1;
            }
        } else {
            points = 10;
        }
        return points;
    }

    public double getScore() {
        return SpScore.getScore();
    }

    public String getScoreStr() {
        // The int cast drops the fraction toward zero, so 1234.9 shows as "1234".
        return String.valueOf((int) getScore());
    }

    public long getTimes(Activity activity) {
        // The key changes at midnight, so each day starts at 0.
        return (long) SPUtils.get(activity, "ad_times" + DateUtil.format("yyyyMMdd", new Date()), 0L);
    }

    public void addTimes(Activity activity) {
        String name = "ad_times" + DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(activity, name, (long) SPUtils.get(activity, name, 0L) + 1L);
    }

    public void clearTimes(Activity activity) {
        String name = "ad_times" + DateUtil.format("yyyyMMdd", new Date());
        // Writes 0 rather than removing the key.
        SPUtils.put(activity, name, 0L);
    }

    public long getRate(Activity activity) {
        return (long) SPUtils.get(activity, "rate", 0L);
    }

    /**
     * Adds 5..24 to the stored rate and caps the stored value at 1000. It returns the drawn
     * increment even when the cap cuts it, so a rate of 990 and a draw of 20 store 1000 but return
     * 20.
     */
    public long addRate(Activity activity) {
        long rate = (long) SPUtils.get(activity, "rate", 0L);
        long increment = random.nextInt(20) + 5;
        rate += increment;
        SPUtils.put(activity, "rate", rate <= 1000 ? rate : 1000);
        return increment;
    }

    public int getActive() {
        return SpActive.getActive();
    }

    public void addActive(int active) {
        // Reads through SpActive but writes the "active" key directly.
        SPUtils.put("active", getActive() + active);
    }

    public void saveActive(int active) {
        SPUtils.put("active", active);
    }

    public void minusActive(int active) {
        SPUtils.put("active", getActive() - active);
    }

    public void saveHitRecordBean(Activity activity, GetHitBean getHitBean) {
        SPUtils.put(activity, "get_hit_record_bean", mGson.toJson(getHitBean));
    }

    public GetHitBean getHitRecordBean(Activity activity) {
        // An empty or missing value yields a fresh GetHitBean instead of null.
        String json = (String) SPUtils.get(activity, "get_hit_record_bean", "");
        if (!TextUtils.isEmpty(json))
            return mGson.fromJson(json, GetHitBean.class);
        return new GetHitBean();
    }

    public long getCriticalTimes(Activity activity) {
        return (long) SPUtils.get(activity, "critical_time", 0L);
    }

    public void addCriticalTimes(Activity activity) {
        // Not date-keyed, so the count keeps growing across days.
        String name = "critical_time";
        SPUtils.put(activity, name, (long) SPUtils.get(activity, name, 0L) + 1L);
    }

}
