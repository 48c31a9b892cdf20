/*
 * Holds two splash-time helpers: one maps an intent's notification extra to a NotificationType,
 * and one resets preference flags before loading the region configuration.
 */
package com.valvarex.hunted.splash

import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.launch

object SplashScreenHelper {

  @JvmStatic
  fun getNotificationType(intent: Intent): NotificationType? {
    val notificationType = intent.getIntExtra("notificationType", 0)
    // Indices at or above the constant count fall back to the first constant, e.g. 7 with five
    // constants yields values()[0]; a missing extra reads as 0.
    return if (NotificationType.values().size > notificationType) NotificationType.values()[notificationType] else NotificationType.values()[0]
  }

  @JvmStatic
  fun updateInitialConfigurations(
    lifecycleScope: LifecycleCoroutineScope,
    onUpdateConfiguration: () -> Unit
  ) {
    lifecycleScope.launch {
      AndroidHelper.getSecurePreferences().putBoolean("IS_RECOMMENDATION_SCREEN_VISIBLE", false)
      AndroidHelper.getSecurePreferences().putBoolean("removeCaching", true)
      ConfigurationManager.initializeAppRegionConfiguration()
      // Runs in the same coroutine after initializeAppRegionConfiguration returns, so it is
      // cancelled along with the lifecycle.
      onUpdateConfiguration()
    }
  }
}
