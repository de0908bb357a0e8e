// Stand-in for the risk scoring service: scores every device 0 and safe, or 100 and dangerous when the system property app.risk.danger is true.
package com.sw.risk.api;

import com.sw.risk.api.callback.RiskCallBack;

public class RiskApi {
    public static void login(String uid, String name, String regTime, int riskType, RiskCallBack callBack) {
        callBack.onCall(getScore());
    }

    public static void updateLoginParams(String uid, String name, String regTime, int riskType) {
    }

    public static void updateConfig(int riskInterval, int riskScore) {
    }

    public static boolean isDanger() {
        return Boolean.getBoolean("app.risk.danger");
    }

    public static int getScore() {
        return isDanger() ? 100 : 0;
    }
}
