/*
 * Opens a language picker for a chat component and writes the chosen answer back into the chat.
 * getLanguages uses the default configuration saved in the data store to build the picker intent
 * right away. If the helper reports an invalid configuration, it instead waits for
 * languageLiveData to emit. The picker result comes back through the launcher. An OK result is
 * applied to the adapter and sent to the backend, and other result codes only turn the loading
 * indicator off. The two state fields limit the observers, so there is one configuration observer
 * per instance and one pending language observer.
 */
package com.valvarex.hunted.chatbot.julie.observers.language

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.helpers.JulieActivityResultHelper
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.language.helpers.LanguageHelper
import com.valvarex.hunted.chatbot.language.helpers.LanguageIntentHelper
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.domain.ConfigurationResponse
import com.valvarex.hunted.domain.DefaultConfiguration
import com.valvarex.hunted.domain.InterimJsonModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

class LanguageObserver(
    private val fragment: Fragment,
    private val binding: JulieContentLayoutBinding,
    private val julieChatPresenter: JulieNewChatPresenter,
    private val sendOrUpdateAnswerToBackendServer: (AbstractComponentViewModel?) -> Unit
) : LifecycleObserver {

  /**
   * getLanguages uses handleResponseError from BaseActivity, and a host of any other type makes
   * construction throw.
   */
  private val activity = fragment.requireActivity() as BaseActivity
  /**
   * The helper is scoped to the activity through ViewModelProvider, so fragments of the same
   * activity get the same instance.
   */
  private var languageHelper: LanguageHelper =
      ViewModelProvider(activity).get(LanguageHelper::class.java)
  private val chatViewModel: JulieChatNewViewModel = julieChatPresenter.viewModel
  private var chatBotAdapter = binding.chatRecyclerView.julieCharAdapter
  private var configurationObserved = false
  private var pendingLanguageObserver: Observer<InterimJsonModel?>? = null

  /**
   * Registration happens during construction because the Activity Result API requires it before
   * the activity reaches STARTED.
   */
  private val launcher: ActivityResultLauncher<Intent> =
      activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result: ActivityResult? ->
        run {
          onLanguageResult(result)
        }
      }

  private fun handleLanguageResult(intent: Intent, resultCode: Int) {
    // Loading is turned on only for RESULT_OK, while the answer is applied and sent; any other
    // code turns it off.
    chatViewModel.loadingState.postValue(resultCode == Activity.RESULT_OK)
    if (resultCode == Activity.RESULT_OK) {
      val answer =
          JulieActivityResultHelper.applyLanguageAnswer(
              intent, binding.chatRecyclerView.julieCharAdapter, chatViewModel)
      sendOrUpdateAnswerToBackendServer(answer)
    }
  }

  private fun onLanguageResult(result: ActivityResult?) {
    // A null result or missing data leaves the loading state as it was.
    result?.data?.let { safeIntent -> handleLanguageResult(safeIntent, result.resultCode) }
  }

  fun getLanguages(componentViewModel: AbstractComponentViewModel) {
    val languageObserver =
        object : Observer<InterimJsonModel?> {
          override fun onChanged(value: InterimJsonModel?) {
            value?.let {
              languageHelper.languageLiveData.removeObserver(this)
              val intent = LanguageIntentHelper.buildLanguageIntent(value, componentViewModel)
              launcher.launch(intent)
            }
          }
        }

    // Runs in the fragment's lifecycleScope, so the work is cancelled if the fragment is destroyed
    // before it completes.
    fragment.lifecycleScope.launch {
      if (languageHelper.isInvalidConfiguration()) {
        // Using the activity as owner ties both observers to the activity's lifecycle rather than
        // the fragment's.
        // A picker still waiting from an earlier tap is replaced, so one value launches one picker.
        pendingLanguageObserver?.let { languageHelper.languageLiveData.removeObserver(it) }
        pendingLanguageObserver = languageObserver
        languageHelper.languageLiveData.observe(activity, languageObserver)

        // Only the first call adds a configuration observer. A successful response passes its
        // configuration to updateConfiguration, and any other response goes to the activity's
        // error handler.
        if (!configurationObserved) {
          configurationObserved = true
          languageHelper.configuration.observe(activity) { response ->
            if (response is ResponseWrapper.Success<*>) {
              val configuration = (response.data as ConfigurationResponse).configuration
              languageHelper.updateConfiguration(configuration)
            } else {
              activity.handleResponseError(response, true)
            }
          }
        }
      } else {
        // The stored config object is cast to a nullable DefaultConfiguration, so a missing value
        // reaches toInterimJsonModel as null.
        val defaultConfig = DataStoreKeysHelper.getConfigObject() as DefaultConfiguration?
        val interimJsonModel = languageHelper.toInterimJsonModel(defaultConfig)
        val intent = LanguageIntentHelper.buildLanguageIntent(interimJsonModel, componentViewModel)
        launcher.launch(intent)
      }
    }
  }
}
