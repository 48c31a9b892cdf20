/*
 * Answers whether experiments and feature flags are on for the current user. getExperiments reads
 * a JSON string from secure preferences and parses it into a DynamicConfigurationModel; a parse
 * failure is reported to Crashlytics and gives null. The boolean checks instead read
 * DataStoreSingleton.getUserExperiments and look for a key in either experimentTypes or
 * featureFlagList, treating a missing record, data or list as off. The native-card checks try the
 * user's feature flags first and fall back to GuestExperimentHelper.
 */
package com.valvarex.hunted.experiment

import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreSingleton

object ExperimentUtils {

    @JvmStatic
    suspend fun getExperiments(): DynamicConfigurationModel? {
        val preference = AndroidHelper.getSecurePreferences()
        val data = preference.getString("experiments_model", null)
        Logger.logDebug("Experiment data - $data")
        val dynamicConfigurationModel = try {
            Utils.fromJson(data, DynamicConfigurationModel::class.java) as DynamicConfigurationModel?
        } catch (e: Exception) {
            // The report joins the exception message with the raw stored string, so the failing
            // payload can be seen in the crash log.
            FirebaseCrashlyticsManager.logException(Exception("${e.message} \n - $data"))
            null
        }

        return dynamicConfigurationModel
    }

    @JvmStatic
    suspend fun isShowCustomerInsightExperimentOn() = isExperimentOn("SHOW_CUSTOMER_INSIGHT_EXPERIMENT")

    @JvmStatic
    suspend fun isShareJobMultiContactsOn() = isExperimentOn("SHARE_JOB_MULTI_CONTACTS")

    @JvmStatic
    suspend fun isLogoExperimentJuly22On() = isExperimentOn("LOGO_EXPERIMENT_JULY_22")

    @JvmStatic
    suspend fun isLastJobOpenCardExperimentOn() = isExperimentOn("LAST_JOB_OPEN_CARD_EXPERIMENT")

    @JvmStatic
    suspend fun isShortOnBoardingExperimentOn() = isExperimentOn("SHORT_ON_BOARDING_EXPERIMENT")

    @JvmStatic
    suspend fun isGetNumberDuringOnboardingOn() = isFeatureFlagsOn("GET_NUMBER_DURING_ONBOARDING")

    @JvmStatic
    private suspend fun isExperimentOn(experiment: String): Boolean {
        // Any null along the chain (no stored experiments, no data, no list) ends as false through
        // the elvis operator.
        return DataStoreSingleton.getUserExperiments()?.run {
            data?.experimentTypes?.contains(experiment)
        } ?: false
    }

    @JvmStatic
    private suspend fun isFeatureFlagsOn(experiment: String): Boolean {
        return DataStoreSingleton.getUserExperiments()?.run {
            data?.featureFlagList?.contains(experiment)
        } ?: false
    }

    @JvmStatic
    suspend fun showCaterersNativeCard(): Boolean {
        // A user flag is enough on its own; the guest assignment is only consulted when this
        // returns false.
        if (isFeatureFlagsOn("SHOW_CATERER_NATIVE_CARD")) {
            return true
        }

        // Falls back to the guest experiment assignment.
        return GuestExperimentHelper.hasFeatureFlag("SHOW_CATERER_NATIVE_CARD")
    }

    @JvmStatic
    suspend fun showReedNativeCard(): Boolean {
        if (isFeatureFlagsOn("SHOW_REED_NATIVE_CARD")) {
            return true
        }
        return GuestExperimentHelper.hasFeatureFlag("SHOW_REED_NATIVE_CARD")
    }

    @JvmStatic
    suspend fun showTotalJobsNativeCard(): Boolean {
        if (isFeatureFlagsOn("SHOW_TOTAL_JOBS_NATIVE_CARD")) {
            return true
        }
        return GuestExperimentHelper.hasFeatureFlag("SHOW_TOTAL_JOBS_NATIVE_CARD")
    }

    @JvmStatic
    fun isAlwaysEnabled() = true
}
