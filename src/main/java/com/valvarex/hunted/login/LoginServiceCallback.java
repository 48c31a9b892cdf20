/*
 * Callbacks reporting login success, login errors with a status, and progress visibility.
 */
package com.valvarex.hunted.login;

public interface LoginServiceCallback {

    void onLoginSuccess();
    void onLoginError(String message, int status);
    void onProgressChanged(boolean show);
}
