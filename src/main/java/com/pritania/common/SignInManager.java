/*
 * Daily sign-in state and per-user daily counters kept in SPUtils preferences. The sign-in flag is
 * keyed only by date, so it is shared by every account on the device. The video,
 * supplementary-video and lucky-wheel counters use StringUtil.append(prefix, uid, date) keys, so
 * they are per user and reset each day. The 6- and 7-day receive statuses are per user but not
 * dated. Every per-user method first checks SpUser.checkLogin: getters then return 0, and setters
 * and incrementers do nothing.
 */
package com.pritania.common;

import android.app.Activity;
import android.content.Context;

import com.pritania.util.StringUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

public class SignInManager {

    /**
     * volatile pairs with the double-checked locking in getInstance.
     */
    private volatile static SignInManager _instance;

    private SignInManager() {
    }

    public static SignInManager getInstance() {
        if (_instance == null) {
            synchronized (SignInManager.class) {//防多线程
                if (_instance == null) {
                    _instance = new SignInManager();
                }
            }
        }
        return _instance;
    }

    //今天是否签到
    public boolean isSignIn(Activity activity) {
        return (boolean) SPUtils.get(activity, "signIn" + DateUtil.format("yyyyMMdd", new Date()), false);
    }

    //签到，成功返回true，失败返回false
    public boolean signIn(Context context) {
        String date = DateUtil.format("yyyyMMdd", new Date());
        String key = "signIn" + date;
        // A flag already set for today makes a second call return false without writing, so only
        // the first call per date returns true.
        if ((boolean) SPUtils.get(context, key, false)) return false;
        SPUtils.put(context, key, true);
        return true;
    }

    //今天签到看视频次数
    public int getSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        // The uid and date both go into the key, so switching accounts or days reads a different
        // counter that starts at 0.
        return (int) SPUtils.get(StringUtil.append("videos_sign_in_times", SpUser.getUserInfo().getUid(), DateUtil.format("yyyyMMdd", new Date())), 0);
    }

    //今天签到看视频次数+1
    public void addSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            return;
        }
        String name = StringUtil.append("videos_sign_in_times", SpUser.getUserInfo().getUid(), DateUtil.format("yyyyMMdd", new Date()));
        // Read-then-write; the new value is the previous count or 0, plus 1.
        SPUtils.put(name, (int) SPUtils.get(name, 0) + 1);
    }

    //今天签到后排台看视频次数
    public int getSupSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        return (int) SPUtils.get(StringUtil.append("videos_sup_sign_in_times", SpUser.getUserInfo().getUid(), DateUtil.format("yyyyMMdd", new Date())), 0);
    }

    //今天签到后排台看视频次数+1
    public void addSupSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            return;
        }
        String name = StringUtil.append("videos_sup_sign_in_times", SpUser.getUserInfo().getUid(), DateUtil.format("yyyyMMdd", new Date()));
        SPUtils.put(name, (int) SPUtils.get(name, 0) + 1);
    }

    //7日连续签到奖励领取情况
    public int getStatusReceive7Days() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        // No date in the key, so the status lasts across days until setStatusReceive7Days
        // overwrites it.
        return (int) SPUtils.get(StringUtil.append("get_status_receive_7days", SpUser.getUserInfo().getUid()), 0);
    }

    //设置7日连续签到领取状态
    public void setStatusReceive7Days(int status) {
        if (!SpUser.checkLogin()) {
            return;
        }
        String key = StringUtil.append("get_status_receive_7days", SpUser.getUserInfo().getUid());
        SPUtils.put(key, status);
    }

    //今天大转盘次数+1
    public void addLuckyWheelDrawTimes() {
        if (!SpUser.checkLogin()) {
            return;
        }
        String time = DateUtil.format("yyyyMMdd", new Date());
        // Same key layout as getLuckyWheelDrawTimes, which must stay in step with this one.
        String name = StringUtil.append("lucky_wheel_times", SpUser.getUserInfo().getUid(), time);
        SPUtils.put(name, (int) SPUtils.get(name, 0) + 1);
    }

    //今天大转盘次数
    public int getLuckyWheelDrawTimes() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        return (int) SPUtils.get(StringUtil.append("lucky_wheel_times", SpUser.getUserInfo().getUid(), DateUtil.format("yyyyMMdd", new Date())), 0);
    }

    //6日连续签到奖励领取情况
    public int getStatusReceive6Days() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        // Same layout as the 7-day status, with its own prefix; it defaults to 0 while logged out
        // or unset.
        return (int) SPUtils.get(StringUtil.append("get_status_receive_6days", SpUser.getUserInfo().getUid()), 0);
    }

    //设置6日连续签到领取状态
    public void setStatusReceive6Days(int status) {
        if (!SpUser.checkLogin()) {
            return;
        }
        String key = StringUtil.append("get_status_receive_6days", SpUser.getUserInfo().getUid());
        SPUtils.put(key, status);
    }
}
