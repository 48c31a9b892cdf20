/*
 * Applies results returned to the chat screen to its view models. parseUploadResponse reads a CV
 * upload response into a CvChoiceViewModel and returns the uploaded file value. The apply
 * functions read a PsychometricChatDto from an Intent, pass its answer to the matching component
 * view model through onValueChanged, and refresh that row in the JulieChatBotAdapter.
 */
package com.valvarex.hunted.chatbot.helpers

import android.content.Intent
import com.valvarex.hunted.chatbot.JulieChatBotAdapter
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.domain.enums.PsychometricChatDto
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JulieActivityResultHelper {

    /**
     * Returns the uploadedFile value from data. Returns an empty string if the response is not
     * valid JSON or has no data object.
     */
    @JvmStatic
    fun parseUploadResponse(response: String?, model: CvChoiceViewModel): String =
        try {
            JSONObject(response).run {
                // These two steps run for any response that parses as JSON, before the data object
                // is checked, so a response without data still marks the CV as uploaded and
                // returns an empty string.
                if (!model.hasFileName()) model.showEmail = true
                model.component!!.isCvUploaded = true
                optJSONObject("data")?.let {
                    model.setOriginalFileName(it.optString("originalFileName"))
                    model.setRequired(it.optBoolean("extractionSuccessful"))
                    model.setThumbnails(it.optJSONArray("thumbnailUrls").toStringList())
                    it.optString("uploadedFile")
                } ?: ""
            }
        } catch (e: JSONException) {
            ""
        }

    private fun JSONArray?.toStringList(): ArrayList<String> {
        val list = ArrayList<String>()
        // A missing thumbnailUrls array yields an empty list rather than null.
        if (this == null) return list
        val length = this.length()
        for (i in 0 until length) {
            list.add(this.get(i).toString())
        }
        return list
    }

    @JvmStatic
    fun applyAnswerAtPosition(data: Intent, adapter: JulieChatBotAdapter): AbstractComponentViewModel {
        val dto = data.getParcelableExtra<PsychometricChatDto>("CHAT_DTO")!!
        val intExtra = data.getIntExtra("ADAPTER_ITEM_POSITION", -1)
        // The row is found by the position stored in the intent, and the item there must be an
        // AbstractComponentViewModel.
        val model = adapter.items[intExtra] as AbstractComponentViewModel
        model.onValueChanged(dto.answer)
        adapter.updateItem(model, intExtra)
        return model
    }

    @JvmStatic
    fun applyLanguageAnswer(data: Intent, adapter: JulieChatBotAdapter, julieChatViewModel: JulieChatNewViewModel): AbstractComponentViewModel {
        val dto = data.getParcelableExtra<PsychometricChatDto>("CHAT_DTO")!!
        // The LANGUAGE component is looked up in the adapter first, then in the chat view model.
        val model = adapter.findComponentByType("LANGUAGE")
            ?: julieChatViewModel.findComponentByType("LANGUAGE") as AbstractComponentViewModel
        model.onValueChanged(dto.answer)
        // When includeProfile is set, the answer is stored on the model but no adapter row is
        // refreshed.
        if (!julieChatViewModel.includeProfile) adapter.updateItem(model, model.position)
        return model
    }

    @JvmStatic
    fun applyAnswerFromResult(data: Intent, adapter: JulieChatBotAdapter): AbstractComponentViewModel {
        val dto = data.getParcelableExtra<PsychometricChatDto>("CHAT_DTO")!!
        val intExtra = data.getIntExtra("ADAPTER_ITEM_POSITION", -1)
        val model = adapter.items[intExtra] as AbstractComponentViewModel
        model.onValueChanged(dto.answer)
        adapter.updateItem(model, intExtra)
        return model
    }
}
