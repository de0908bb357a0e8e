/*
 * Outcome of a third-party sign-in: user info, an error message, or cancellation.
 */
package com.pritania.plugs.login;

public interface ThreePlatformAuthListener {

    void onComplete(ThreePlatformUserInfoEntity userInfo);

    void onError(String message);

    void onCancel();
}
