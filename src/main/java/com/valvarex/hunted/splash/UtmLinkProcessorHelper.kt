/*
 * Keeps Mixpanel's last-touch UTM super properties in step with the links that open the app, and
 * remembers the latest open in secure preferences under last_app_open. processLastLinkOpen chooses
 * between registering the link's utm_source, utm_medium and utm_campaign values or resetting them
 * to N/A, based on the stored record's age and active flag. Each registration also rewrites the
 * stored record in a background coroutine.
 */
package com.valvarex.hunted.splash

import android.net.Uri
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

object UtmLinkProcessorHelper {

  @JvmStatic
  suspend fun processLastLinkOpen(uri: Uri?) {
    val lastAppOpen = AndroidHelper.getSecurePreferences().getString(
        "last_app_open", ""
    )
    // On a first run there is no stored record, so the link's UTM values are taken and marked
    // inactive, or the properties are reset to defaults when there is no link.
    if (lastAppOpen.isNullOrEmpty()) {
      if (uri != null) {
        updateUtmProperties(uri = uri, activeSet = false)
      } else {
        setDefaultUtmProperties()
      }
      return
    }
    val linkObject = AndroidHelper.getAppGson().fromJson(lastAppOpen, LastLinkOpen::class.java) ?: return
    val startCal = Calendar.getInstance()
    startCal.add(Calendar.DAY_OF_MONTH, -1)
    // Without a link, a record older than one day resets the properties to defaults; a newer
    // record leaves them untouched.
    if (uri == null) {
      if (linkObject.time == null) {
        setDefaultUtmProperties()
        return
      } else if (linkObject.time.before(startCal.time)) {
        setDefaultUtmProperties()
        return
      }
    }
    uri?.let {
      // Moves the cutoff to eight days back. The new values are active only if the stored record
      // was active and is newer than that cutoff; e.g. an active record from three days ago keeps
      // active true.
      startCal.add(Calendar.DAY_OF_MONTH, -7)
      updateUtmProperties(
          uri = it,
          activeSet = linkObject.active && startCal.time.before(linkObject.time)
      )
    }
  }

  @JvmStatic
  private fun setDefaultUtmProperties() {
    try {
      val properties = MixPanelEventManager.mixpanel.superProperties ?: JSONObject()
      for (key in hashSetOf("utm_source", "utm_medium", "utm_campaign")) {
        properties.put("$key[last touch]", "N/A")
      }
      properties.put("active", true)
      MixPanelEventManager.mixpanel.registerSuperProperties(properties)
      GlobalScope.launch(Dispatchers.IO) {
        val json =
          AndroidHelper.getAppGson().toJson(LastLinkOpen(Calendar.getInstance().time, false, true))
        AndroidHelper.getSecurePreferences().putString("last_app_open", json)
      }
    } catch (ignored: Exception) {
    }
  }

  @JvmStatic
  private fun updateUtmProperties(
    uri: Uri?,
    activeSet: Boolean
  ) {
    try {
      val jsonObject = JSONObject()
      val utm = hashSetOf("utm_source", "utm_medium", "utm_campaign")
      var updated = false
      if (uri != null) {
        for (key in uri.queryParameterNames) {
          if (utm.contains(key)) {
            jsonObject.put("$key[last touch]", uri.getQueryParameter(key))
            updated = true
          }
        }
      }
      // A link with no UTM query parameters resets the properties to defaults instead.
      if (updated) {
        jsonObject.put("active", activeSet)
        MixPanelEventManager.mixpanel.registerSuperProperties(jsonObject)
        GlobalScope.launch(Dispatchers.IO) {
          val json: String = AndroidHelper.getAppGson().toJson(
              LastLinkOpen(
                  Calendar.getInstance().time,
                  true,
                  activeSet
              )
          )
          AndroidHelper.getSecurePreferences().putString(
              key = "last_app_open",
              value = json
          )
        }
      } else {
        setDefaultUtmProperties()
      }
    } catch (ignored: Exception) {
    }
  }
}
