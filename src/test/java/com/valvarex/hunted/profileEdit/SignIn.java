package com.valvarex.hunted.profileEdit;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.login.LoginResponse;
import com.valvarex.hunted.login.new_login.account_details.AccountApiManager;
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel;
import com.valvarex.hunted.networking.ResponseWrapper;
import com.valvarex.hunted.util.Utils;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Signs the seed account in through the app's own sign-in call and stores the session as the app does. */
public final class SignIn {
    private SignIn() {
    }

    public static void sam() {
        as("sam@example.com", "Password1");
    }

    /** An unknown e-mail address signs up a new account. */
    public static void as(String email, String password) {
        Object[] got = new Object[1];
        AccountApiManager.INSTANCE.setPassword2(new UserPasswordModel(email, password, "ANDROID", null),
                r -> { got[0] = r; return Unit.INSTANCE; });
        TestSupport.waitUntil("sign-in", () -> got[0] != null);
        LoginResponse.LoginData data = ((ResponseWrapper.Success<LoginResponse>) got[0]).getData().getLoginData();
        TestSupport.onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> Utils.handleLoginResponse(data, cont)));
    }
}
