/*
 * Picks the login screen for a guest and answers feature-flag checks by reading one JSON string
 * stored under "guestUserExperimentsKey" in the guest experiment preferences and parsing it into
 * ExperimentTypes. The experiments list decides the login screen, and the featureFlagList answers
 * hasFeatureFlag and the location check. An empty stored string gives false everywhere, so the
 * email login screen is used.
 */
package com.valvarex.hunted.experiment

import android.content.Intent
import android.text.TextUtils
import com.valvarex.hunted.login.no_login.NoLoginActivity
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils

object GuestExperimentHelper {
    @JvmStatic
    suspend fun getLoginIntent(): Intent {
        // If the no-login experiment is listed, NoLoginActivity opens; otherwise, including when
        // nothing is stored, the email login screen opens.
        return if (hasNoLoginExperiment()) {
            Intent(AndroidHelper.appContext, NoLoginActivity::class.java)
        } else {
            Intent(AndroidHelper.appContext, NewLoginContentActivity::class.java)
        }
    }

    @JvmStatic
    suspend fun hasFeatureFlag(flag: String): Boolean {
        val experiments = getGuestExperiments()
        if (!TextUtils.isEmpty(experiments)) {
            // A null parse result or a null featureFlagList gives false through the == true
            // comparison.
            val types = Utils.fromJson(experiments, ExperimentTypes::class.java) as ExperimentTypes?
            return types?.featureFlagList?.contains(flag) == true
        }
        return false
    }

    @JvmStatic
    suspend fun hasNoLoginExperiment(): Boolean {
        val experiments = AndroidHelper.getGuestExperimentPreferences().getStringOrDefault(
            "guestUserExperimentsKey",
            ""
        )
        if (TextUtils.isEmpty(experiments)) {
            return false
        }

        val experimentTypes = Utils.fromJson(experiments, ExperimentTypes::class.java) as ExperimentTypes?
        return experimentTypes?.experiments?.contains("NO_LOGIN_EXPERIMENT") == true
    }

    /**
     * Guests in this experiment may reach the home screen before choosing a location.
     */
    @JvmStatic
    suspend fun isLoginWithoutLocationExperimentOn(): Boolean = hasFeatureFlag("LOGIN_WITHOUT_LOCATION_EXPERIMENT")

    @JvmStatic
    suspend fun getGuestExperiments(): String? =
        AndroidHelper.getGuestExperimentPreferences().getStringOrDefault(
            "guestUserExperimentsKey",
            ""
        )

}
