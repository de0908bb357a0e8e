// Stand-in for the risk scoring service: the answer to a risk login.
package com.sw.risk.api.callback;

public interface RiskCallBack {
    void onCall(int score);

    void onError(String msg);
}
