/*
 * Fetches experiment assignments for a guest user on the IO dispatcher, stores them as JSON in the
 * guest-experiment preferences, then signals readiness. readyLiveData is posted true whether the
 * request succeeded or failed, so observers can leave the splash either way. Only HTTP errors are
 * logged.
 */
package com.valvarex.hunted.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.experiment.ExperimentRequestData
import com.valvarex.hunted.experiment.ExperimentResponse
import com.valvarex.hunted.experiment.ExperimentTypes
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SplashViewModel : ViewModel() {

  val navigationLiveData = MutableLiveData<Any>()
  val readyLiveData = MutableLiveData<Boolean>()
  val experimentsLiveData = MutableLiveData<Boolean>()

  private suspend fun processExperimentResponse(response: ExperimentResponse) {
    val experimentTypes = response.experimentTypes
    AndroidHelper.getGuestExperimentPreferences().putString(
        key = "guestUserExperimentsKey",
        value = Utils.toJson(experimentTypes, ExperimentTypes::class.java)
    )
  }

  fun fetchGuestUserExperiments() {
    viewModelScope.launch(Dispatchers.IO) {
      var error: HttpException? = null
      // If reading the advertising id throws, the id stays empty and the request is still sent.
      var adId = ""
      try {
        adId = AndroidHelper.advertisingId
      } catch (ignored: Exception) {
      }

      try {
        val apiService = RetrofitSingleton.getInstance().apiService
        val experimentRequestData = ExperimentRequestData()
        val response = apiService.getGuestUserExperiments(adId, experimentRequestData)
        processExperimentResponse(response)
        // Short pause after storing the experiments and before readiness is posted; it is skipped
        // when the call throws.
        delay(200L)
      } catch (e: HttpException) {
        error = e
      } catch (ignored: Exception) {
      }
      // Only HTTP failures are logged, with their status code; other exceptions pass without a
      // trace.
      if (error != null) {
        Logger.logError("Api is throwing error - ${error.code()}")
      }
      // postValue is needed because this coroutine runs off the main thread.
      readyLiveData.postValue(true)
    }
  }
}
