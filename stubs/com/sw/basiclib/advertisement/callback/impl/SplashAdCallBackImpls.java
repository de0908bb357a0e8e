// Stand-in for the maker's ad service: splash ad reports, ignored unless overridden.
package com.sw.basiclib.advertisement.callback.impl;

public class SplashAdCallBackImpls {
    public void onAdShow() {
    }

    public void onAdDismissed() {
    }

    public void onError(String msg) {
    }

    public void onAdClicked() {
    }
}
