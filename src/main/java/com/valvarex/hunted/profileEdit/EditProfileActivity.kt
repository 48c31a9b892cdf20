/*
 * Hosts the ProfileEdit fragment for the job passed in the "JOB_MODEL" extra. onCreate must read
 * that job before building the fragment, because the fragment's origin and jobId arguments come
 * from it. When the fragment reports that the profile was fetched, the activity submits the chat
 * and stores the returned job seeker. It then sends a profile-complete analytics event and
 * finishes with RESULT_OK, handing the same job model back. Failed responses go to
 * handleResponseError.
 */
package com.valvarex.hunted.profileEdit

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.file_picker.FilePickerActivityNew
import com.valvarex.hunted.chatbot.helpers.JulieAnalyticsEventHelper
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.interfaces.FetchProfileInterface
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

class EditProfileActivity: BaseActivity() {

    private var jobViewModel: JobViewModel? = null
    private var closeButton: AppCompatImageView? = null
    private var currentFragment: Fragment? = null

    override fun getScreenName(): String {
        return "profile"
    }

    /**
     * Given to the fragment in showProfileFragment; the fragment calls it once the profile is
     * fetched.
     */
    private val mFetchProfileInterface = object : FetchProfileInterface{
        override fun onProfileFetched() {
            showProgressDialog("Submitting Chat", "Please wait")
            ChatBotApiManager.previewChatSubmit(hostActivity.lifecycleScope).observe(hostActivity){
                // The dialog is dismissed on every emitted result, success or failure.
                dismissProgressDialog()
                when(it){
                    is ResponseWrapper.Success -> {
                        // Read before storeJobSeeker runs, so nothing that call changes affects
                        // the value sent with the event.
                        val isProfileComplete =  JobSeekerSingleton.isProfileSubmitted()
                        // component1 is the first constructor property of JobSeekerResponse; the
                        // cast throws if the success data has another type.
                        val jobSeeker = (it.data as JobSeekerResponse).component1()
                        DataStoreKeysHelper.storeJobSeeker(
                            jobSeeker
                        )
                        hostActivity.lifecycleScope.launch {
                            JulieAnalyticsEventHelper.sendProfileCompleteEvent(isProfileComplete, null)
                            // Runs after the event call in the same coroutine, so the activity
                            // finishes only once that call returns.
                            returnJobResult(jobViewModel)
                        }
                    }
                    else -> handleResponseError(it,true)
                }
            }
        }

    }

    fun returnJobResult(jobViewModel: JobViewModel?) {
        val result = Intent()

        // Uses the same key that readJobFromIntent reads, so the caller gets back the job it
        // passed in.
        result.putExtra("JOB_MODEL", jobViewModel)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only CV-picker results are passed on to the fragment; all other results reach only
        // super.
        if (FilePickerActivityNew.CHOOSE_CV_REQUEST_CODE == requestCode && currentFragment != null) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.e0)
        readJobFromIntent()
        closeButton = findViewById(R.id.Z0)
        closeButton!!.setOnClickListener {
            finish()
        }
        showProfileFragment()
    }


    fun showProfileFragment(){
        currentFragment = ProfileEdit()
        (currentFragment as ProfileEdit).fetchProfileInterface = mFetchProfileInterface
        val arguments = Bundle()
        // The fragment is told to hide its header; this activity supplies its own close button.
        arguments.putBoolean("hideHeader", true)
        // Both !! calls throw if the intent carried no job or the job has none, so
        // readJobFromIntent must have run first.
        arguments.putString("origin", jobViewModel!!.userSwipeAction)
        arguments.putString("jobId", jobViewModel!!.job!!.id)
        currentFragment!!.arguments = arguments
        replaceFragment(currentFragment)
    }



    fun replaceFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.o4, fragment!!).commit()
    }

    fun readJobFromIntent(){
        jobViewModel = intent.getParcelableExtra("JOB_MODEL")
    }

    override fun onBackPressed() {
        // Back presses go to handleBackPress instead of the default super behaviour.
        handleBackPress()
    }
}
