/*
 * Keeps a process-wide cache of web scripts keyed by name, and builds the clickable terms text
 * shown for job providers. updateAllScripts fills the cache at once and then saves the scripts as
 * JSON in secure preferences under "allScriptKey". The first access to the object starts a
 * background restore from that key. Terms configs are only saved under "tncConfigs" and read back
 * each time through getTncConfigByKey. buildTncSpannable turns a provider list into text whose
 * titles open TncWebActivity, handing REED lists on to buildReedInformationText. All cache access
 * locks on the map itself.
 */
package com.valvarex.hunted.util

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.WebPageScript
import com.valvarex.hunted.domain.WebScript
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.tnc.TncWebActivity
import com.valvarex.hunted.tnc.alert.model.TncApiResponse
import com.valvarex.hunted.tnc.alert.model.TncProviderScript
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ConfigurationSingleton {

    /**
     * Entries are keyed by WebScript.name, so a later script with the same name replaces the
     * earlier one.
     */
    private var scriptCache: HashMap<String, WebScript> = HashMap()

    /**
     * The restore runs on the IO dispatcher, so getScriptByName called right after the first
     * access can return null until the restore finishes.
     */
    init {
        // Restore the cached scripts from preferences unless they are already loaded
        GlobalScope.launch(Dispatchers.IO) {
            // Scripts already stored by updateAllScripts win, and the saved copy is not read.
            if (synchronized(scriptCache) { scriptCache.isNotEmpty() }) {
                return@launch
            }

            val preferences = AndroidHelper.getSecurePreferences()
            val pageScriptJson = preferences.getString(
                "allScriptKey",
                null
            )
            if (!pageScriptJson.isNullOrBlank()) {
                try {
                    val scriptResponse =
                        AndroidHelper.getAppGson().fromJson(
                            pageScriptJson,
                            WebPageScript::class.java
                        ) as WebPageScript

                    synchronized(scriptCache) {
                        // Checked again inside the lock in case updateAllScripts filled the cache
                        // while the JSON was being parsed.
                        if (scriptCache.isEmpty()) {
                            storeScripts(scriptResponse)
                        }
                    }
                } catch (ex: Exception) {
                    // A parse failure is logged with the raw JSON attached, and the cache stays
                    // empty.
                    val exception = Exception("${ex.message} \n - $pageScriptJson")
                    FirebaseCrashlyticsManager.logException(exception)
                }
            }
        }
    }

    private fun isAppcastProvider(str: String?): Boolean {
        // The prefix match ignores case, and null gives false.
        return str?.startsWith("Appcast", true) ?: false
    }

    private fun isReedProvider(str: String?): Boolean {
        return str?.startsWith("REED", true) ?: false
    }

    private fun buildReedInformationText(
        tncConfigList: List<TncProviderScript>,
        context: Context
    ): SpannableStringBuilder {
        val listStringBuilder = mutableListOf<SpannableStringBuilder>()
        // After the loop this holds the last list entry's provider, and that name is used in every
        // sentence below.
        var provider = ""
        for (i in tncConfigList.indices) {
            val script = tncConfigList[i]
            provider = script.provider
            for (j in script.scriptsList.indices) {
                val model = script.scriptsList[j]
                val spannableString = SpannableStringBuilder()
                val title = model.title!!
                spannableString.append(title)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        val intent = Intent(context, TncWebActivity::class.java)
                        // The title is copied into model.key just before the model is passed to
                        // the activity as the "tnc_script" extra.
                        model.key = model.title
                        intent.putExtra("tnc_script", model)
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.o)
                    }
                }
                // The span covers the whole title, which is the builder's full text.
                spannableString.setSpan(
                    clickableSpan,
                    0,
                    model.title!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                listStringBuilder.add(spannableString)
            }
        }
        // R.string.S3 is formatted with the provider name as both arguments.
        val s1 = SpannableString(
            context.getString(R.string.S3, provider, provider)
        )
        val s2 = SpannableString(
            " and acknowledge that your personal data will be transferred to $provider " +
                "and processed by them in accordance with their "
        )
        val applyText = SpannableStringBuilder()
            .append(s1)
        // Only the first two titles across all providers are used: the first after the submission
        // sentence and the second after the data-transfer sentence. Any further titles are
        // dropped.
        if (listStringBuilder.isNotEmpty()) {
            applyText.append(" By submitting this application, you agree to $provider’s  ")
                .append(listStringBuilder[0])
        }
        if (listStringBuilder.size > 1) {
            applyText.append(s2)
                .append(listStringBuilder[1])
        }
        return applyText
    }

    @JvmStatic
    suspend fun getTncConfigByKey(key: String?): List<TncProviderScript>? {
        // The saved JSON is parsed again on every call; nothing is cached in memory.
        val preferences = AndroidHelper.getSecurePreferences()
        val tncConfigsJson = preferences.getString(
            "tncConfigs",
            null
        )
        // Returns null when nothing has been saved, when the response is null, or when the key is
        // not in tncConfigKeyValues.
        if (tncConfigsJson != null) {
            val apiResponse =
                AndroidHelper.getAppGson()
                    .fromJson(tncConfigsJson, TncApiResponse::class.java) as TncApiResponse?
            return apiResponse?.tncConfigKeyValues?.get(key)
        } else {
            return null
        }
    }

    @JvmStatic
    fun updateAllScripts(scriptResponse: WebPageScript) {
        // The memory cache is updated synchronously, so getScriptByName sees the new scripts at
        // once, even before the preferences write runs.
        storeScripts(scriptResponse)
        GlobalScope.launch(Dispatchers.IO) {
            val preferences = AndroidHelper.getSecurePreferences()
            val gson = AndroidHelper.getAppGson()
            val scripts = gson.toJson(scriptResponse)
            preferences.putString("allScriptKey", scripts)
        }
    }

    @JvmStatic
    fun updateAllTncConfigs(scriptResponse: TncApiResponse) {
        // These configs are not cached in memory. getTncConfigByKey only sees them once this
        // coroutine has written them.
        GlobalScope.launch(Dispatchers.IO) {
            val preferences = AndroidHelper.getSecurePreferences()
            val gson = AndroidHelper.getAppGson()
            val scripts = gson.toJson(scriptResponse)
            preferences.putString("tncConfigs", scripts)
        }
    }

    private fun storeScripts(script: WebPageScript) {
        synchronized(scriptCache) {
            // A null scripts list leaves the cache as it is. Old entries are never cleared, only
            // overwritten by name.
            script.scripts?.forEach {
                scriptCache.put(it.name, it)
            }
        }
    }

    @JvmStatic
    fun getScriptByName(scriptName: String?): WebScript? = synchronized(scriptCache) { scriptCache.get(scriptName) }


    fun buildTncSpannable(context: Context, tncConfigList: List<TncProviderScript>?): SpannableStringBuilder? {
        if (tncConfigList == null) {
            return null
        }
            // s gathers the provider names joined by " and ". The prefix checks on it therefore
            // only test the first provider, and the whole string is also used in the final
            // sentence.
            var s = ""
            val stringBuilder = SpannableStringBuilder()
            for (i in tncConfigList.indices) {
                val script = tncConfigList[i]
                val provider = script.provider
                s += provider
                if (!isAppcastProvider(s)) {
                    stringBuilder.append("$provider's ")
                }
                for (j in script.scriptsList.indices) {
                    val model = script.scriptsList[j]
                    // For an Appcast list, "Terms & Conditions" reads "Job Seeker Terms of Use",
                    // with only "Terms of Use" clickable because the prefix is added before start
                    // is taken. For other providers it is shortened to "T&Cs".
                    val title: String? = if (isAppcastProvider(s) && "Terms & Conditions" == model.title) {
                            stringBuilder.append("Job Seeker ")
                        "Terms of Use"
                    } else if ("Terms & Conditions" == model.title) {
                        "T&Cs"
                    } else {
                        model.title
                    }
                    if (title == null) {
                        // One null title discards everything built so far and returns null.
                        return null
                    }
                    val start = stringBuilder.length
                    stringBuilder.append(title)
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            val intent = Intent(context, TncWebActivity::class.java)
                            model.key = title
                            intent.putExtra("tnc_script", model)
                                context.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(context, R.color.o)
                        }
                    }
                    stringBuilder.setSpan(
                        clickableSpan,
                        start,
                        start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Titles from one provider are joined with "/", or with " and " for Appcast,
                    // for example "Acme's T&Cs/Privacy Policy".
                    if (j != script.scriptsList.size - 1) {
                        if (!isAppcastProvider(s)) {
                            stringBuilder.append("/")
                        } else {
                            stringBuilder.append(" and ")
                        }
                    }
                }
                // Providers are joined with " and " both in the visible text and in s.
                if (i != tncConfigList.size - 1) {
                    s += " and "
                    stringBuilder.append(" and ")
                }
            }
            // For a REED list the text built above is thrown away and rebuilt by
            // buildReedInformationText.
            if (isReedProvider(s)) {
            return buildReedInformationText(tncConfigList, context)
            } else if(isAppcastProvider(s)) {
                // R.string.Q3 is formatted with an empty argument, followed by the links and a
                // period.
                val s1 = SpannableString(context.getString(R.string.Q3, ""))
                return SpannableStringBuilder().append(s1).append(stringBuilder).append(".")
            } else {
                // R.string.R3 is formatted with the joined provider names plus " account",
                // followed by a space, the links and " will apply.".
                val s1 = SpannableString(context.getString(R.string.R3, "$s account"))
                val s2 = SpannableString(" will apply.")
                return SpannableStringBuilder().append(s1).append(" ").append(stringBuilder).append(s2)
        }
    }
}
