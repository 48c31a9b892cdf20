/*
 * Hosts the work-responsibility screens. It reads the chat item, micro role, list position and any
 * earlier chosen responsibilities from the launching intent, then seeds the shared view model that
 * its fragments read. finishWithResponsibilities is the exit path. It writes the final list into
 * the result intent and into the chat item's JSON answer, and echoes the position back so the
 * caller can match the result to its row.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.google.gson.Gson
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.ActivityWorkResponsibilityBinding
import com.valvarex.hunted.domain.JobTitleResponse
import com.valvarex.hunted.domain.enums.PsychometricChatDto
import com.valvarex.hunted.util.Utils

class WorkResponsibilityActivity : BaseActivity() {
    lateinit var workResponsibilityBinding: ActivityWorkResponsibilityBinding
    private val viewModel: WorkResponsibilityViewModel by viewModels()
    /**
     * Stays -1 when the launcher passed no position, and is returned unchanged in the result.
     */
    private var adapterItemPosition = -1
    private var selectedResponsibilities: java.util.ArrayList<String> = arrayListOf()
    private fun populateViewModel(
    ) {
        chatDto?.let {
            // Without a company name or micro role the screen cannot run, so it closes; a missing
            // chat item also closes it through the elvis branch.
            if (it.companyName == null || microRole == null) {
                finish()
                return
            }
            viewModel.setCompanyName(it.companyName!!)
            viewModel.setMicroRole(microRole!!)
            viewModel.setEditingResponsibility(it.isEditingExistingResponsibility)
            viewModel.setSelectedResponsibilities(selectedResponsibilities)
        } ?: finish()
    }

    private var chatDto: PsychometricChatDto? = null
    private var microRole: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatDto = intent.getParcelableExtra<PsychometricChatDto>("CHAT_DTO")
        microRole = intent.getStringExtra("micro_role")
        adapterItemPosition = intent.getIntExtra("ADAPTER_ITEM_POSITION", -1)
        // A copy is kept so that later changes do not touch the list held in the intent extras.
        intent.getStringArrayListExtra("SELECTED_RESPONSIBILITIES_EXTRA")?.let {
            selectedResponsibilities = ArrayList(it)
        }
        workResponsibilityBinding = ActivityWorkResponsibilityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        populateViewModel()
    }

    override fun onPause() {
        Utils.hideKeyboardForActivity(this)
        super.onPause()
    }

    override fun getScreenName(): String {
        return "julie_work_responsibility"

    }

    fun finishWithResponsibilities(listOfResponsibility: List<String>) {
        val resultIntent = Intent()
        resultIntent.putStringArrayListExtra("SELECTED_RESPONSIBILITIES_EXTRA", ArrayList(listOfResponsibility))
        resultIntent.putExtra("ADAPTER_ITEM_POSITION", adapterItemPosition)
        // The answer is parsed as a JobTitleResponse, its selected list is replaced, and it is
        // serialised again so the chat item carries the new choice. An empty answer is left as it
        // is.
        chatDto?.let { chatDto ->
            if (!TextUtils.isEmpty(chatDto.answer)) {
                val gson = Gson()
                val jobTitleResponse = gson.fromJson(chatDto.answer, JobTitleResponse::class.java)
                jobTitleResponse.selectedResponsibilities = listOfResponsibility
                chatDto.answer = Gson().toJson(jobTitleResponse)
            }
        }
        resultIntent.putExtra("CHAT_DTO", chatDto)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
