/*
 * Builds Intents that open screens from the chat flow: CV preview and upload, an email-help
 * screen, a photo tip, a document scanner, a sign-in-link wait screen and an external job web
 * page. Every builder uses the application context from AndroidHelper, so no intent holds an
 * activity reference, and callers start the intents themselves. Most add SINGLE_TOP and CLEAR_TOP
 * and pass options as string-keyed extras. Two builders read the current job seeker from
 * JobSeekerSingleton to supply an email address.
 */
package com.valvarex.hunted.chatbot.helpers

import android.content.Intent
import android.text.TextUtils

import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.chatbot.models.ExternalLinkOpenViewModel
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.external_jobs.external_job_detail.external_page.ExternalEmailJobWebActivity
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.login.new_login.mail_not_received.MailNotReceivedTipActivity
import com.valvarex.hunted.login.new_login.sign_in_link_wait.SignInLinkWaitActivity
import com.valvarex.hunted.login.new_login.sign_in_link_wait.WaitScreenFactory
import com.valvarex.hunted.photo_picker.PictureProTip
import com.valvarex.hunted.sharecv.ShareCv
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.scanlibrary.ScanActivity

object JulieChatIntent {

    @JvmStatic
    fun createCvPreviewIntent(uploadFile: Boolean, onlyViewCvMode: Boolean): Intent {
        val c = AndroidHelper.appContext
        val cvIntent = Intent(c, ShareCv::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, if ShareCv is already in the task, the activities above
        // it are finished. The existing instance then receives this intent instead of a new one
        // being created.
        cvIntent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        cvIntent.putExtra("should_open_filechooser", uploadFile)
        cvIntent.putExtra("onlyviewcvmode", onlyViewCvMode)
        cvIntent.putExtra("redirectFrom", "PREVIEW_CV_FROM_JULIE_CHAT")
        return cvIntent
    }

    @JvmStatic
    fun createTempCvIntent(model: AbstractComponentViewModel): Intent {
        val context = AndroidHelper.appContext
        val cvIntent = Intent(context, ShareCv::class.java)
        // The !! throws a NullPointerException when the model carries no component.
        val component = model.component!!
        // TextUtils.isEmpty is true for a null or zero-length answer, which requests the file
        // chooser. Any answer with text gives false.
        cvIntent.putExtra(
            "should_open_filechooser", TextUtils.isEmpty(component.answer)
        )
        cvIntent.putExtra("should_load_temp_cv", true)
        return cvIntent
    }

    @JvmStatic
    fun createResendEmailIntent(): Intent {
        val context = AndroidHelper.appContext
        val emailIntent = Intent(context, MailNotReceivedTipActivity::class.java)
        emailIntent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // getJobSeeker may return null; the safe call then stores a null emailId extra.
        val model =
            JobSeekerSingleton.getJobSeeker()
        emailIntent.putExtra("emailId", model?.email)
        emailIntent.putExtra("redirectFrom", "RESEND_CV_UPLOAD_EMAIL_ON_EMAIL")
        return emailIntent
    }

    @JvmStatic
    fun createPictureProTipIntent(position: Int): Intent {
        val context = AndroidHelper.appContext
        val tipContentIntent = Intent(context, PictureProTip::class.java)
        // The position is sent as a String, so 3 becomes "3" and the receiver has to read it with
        // getStringExtra.
        tipContentIntent.putExtra("position", position.toString())
        tipContentIntent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return tipContentIntent
    }

    @JvmStatic
    fun createScanIntent(): Intent {
        val context = AndroidHelper.appContext
        val intent = Intent(context, ScanActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        intent.putExtra("selectContent", 4)
        return intent
    }

    @JvmStatic
    fun createCvPhotoUploadIntent(model: AbstractComponentViewModel): Intent {
        val context = AndroidHelper.appContext
        val shareCvIntent = Intent(context, ShareCv::class.java)
        shareCvIntent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // Both false flags keep ShareCv from opening its chooser or loading the temp CV. The
        // photo-upload flag and captured thumbnails go with them instead.
        shareCvIntent.putExtra("should_open_filechooser", false)
        shareCvIntent.putExtra("should_load_temp_cv", false)
        shareCvIntent.putExtra("isRequestedForCvViaPhotoUpload", true)
        shareCvIntent.putExtra(
            "uriArrayOfCapturedPhoto",
            (model as CvChoiceViewModel).thumbnailUrls
        )
        return shareCvIntent
    }

    @JvmStatic
    fun createSignInLinkWaitIntent(): Intent {
        val context = AndroidHelper.appContext
        val shareCvIntent = Intent(context, SignInLinkWaitActivity::class.java)
        shareCvIntent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // redirectFrom carries WaitScreenFactory's CV-upload link type. The email comes from the
        // job seeker, or is null when none is stored.
        shareCvIntent.putExtra("redirectFrom", WaitScreenFactory.cvUploadLinkType)
        val jobSeeker =
            JobSeekerSingleton.getJobSeeker()
        shareCvIntent.putExtra("emailId", jobSeeker?.email)
        return shareCvIntent
    }

    @JvmStatic
    fun createExternalJobIntent(
        screenName: String,
        model: ExternalLinkOpenViewModel,
    ): Intent {
        val context = AndroidHelper.appContext
        val intent = Intent(context, ExternalEmailJobWebActivity::class.java)
        // The link is wrapped as a Job built from linkUrl and titled with string v2. It travels
        // inside a JobViewModel under "JOB_MODEL". putExtra with that object compiles only if
        // JobViewModel is Parcelable or Serializable.
        val jobViewModel = JobViewModel()
        val job: Job = Job(model.linkUrl)
        job.title = context.getString(R.string.v2)
        jobViewModel.job = job
        jobViewModel.selectedPosition = model.position
        // screenName and "link_clicked" become the event source fields, and entryPoint records
        // arrival through a mail link.
        jobViewModel.eventSourceScreen = screenName
        jobViewModel.eventSourceScreenAction = "link_clicked"
        // The dto pairs the new job's id with the same linkUrl, so the job and its external record
        // point at one link.
        val dto = ExternalJobDto()
        dto.jobId = job.id
        dto.link = model.linkUrl
        jobViewModel.externalJobDto = dto
        jobViewModel.entryPoint = "through_link_in_mail"
        intent.putExtra("JOB_MODEL", jobViewModel)
        // The external link component's tag is passed on under scriptTagNameKey.
        intent.putExtra(
            "scriptTagNameKey",
            model.externalLinkComponent.tag,
        )
        return intent
    }
}
