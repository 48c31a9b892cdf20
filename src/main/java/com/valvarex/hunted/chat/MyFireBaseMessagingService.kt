/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications and records new
 * messaging tokens. onMessageReceived skips uninstall-tracking pings and hands the data map to
 * handleMessageReceived on a background coroutine. That method parses the "message" field into a
 * PushMessage, drops messages meant for another user, and picks a target activity intent by
 * notification type; if parsing fails it falls back to raw JSON, then to plain title and message
 * keys. showNotification prepares the PendingIntent and channel, then waits for an EmojiCompat
 * init callback, which sets the shared companion notificationId and calls postNotification to
 * style and post the notification.
 */
package com.valvarex.hunted.chat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.emoji.text.EmojiCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.SplashActivity
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity
import com.valvarex.hunted.domain.PushMessage
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.events.FireBaseEventHelper
import com.valvarex.hunted.events.appsflyer.AppsFlyerSetupManager
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.notification.InstantMatchNotification
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.EmojiHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The last built notification is kept in a field, but the id it is posted under lives in the
 * companion object, so every instance shares it.
 */
class MyFireBaseMessagingService : FirebaseMessagingService() {
    private var notification: Notification? = null

    /**
     * Carries the title, subtitle and parsed PushMessage from the handlers into postNotification.
     * Each setter returns the same builder so calls can chain, and the public getters cannot be
     * assigned from outside.
     */
    class NotificationDataBuilder {
        var title: String? = null
            private set
        var subTitle: String? = null
            private set
        private var from: String? = null
        var pushMessage: PushMessage? = null
            private set

        fun from(from: String?): NotificationDataBuilder {
            this.from = from
            return this
        }

        fun pushMessage(pushMessage: PushMessage?): NotificationDataBuilder {
            this.pushMessage = pushMessage
            return this
        }

        fun subTitle(subTitle: String?): NotificationDataBuilder {
            this.subTitle = subTitle
            return this
        }

        fun title(title: String?): NotificationDataBuilder {
            this.title = title
            return this
        }
    }

    /**
     * Used whenever the structured PushMessage path throws. It builds a GLOBAL_NOTIFICATION from
     * flat string keys in the data map.
     */
    private fun showFallbackNotification(from: String?, data: Map<*, *>?) {
        try{
            //Prefer the mp_title / mp_message keys, else title / message
            val titleKey = if (data!!["mp_title"] != null) { "mp_title"} else { "title" }
            val messageKey = if (data["mp_message"] != null) { "mp_message"} else { "message" }
            val title = data[titleKey]
            val message = data[messageKey]
            if (title == null || message == null || TextUtils.isEmpty(title.toString()) || TextUtils.isEmpty(message.toString())) {
                ////If the title or the message is empty, no notification is generated
                return;
            }
            val pushMessage = PushMessage()
            pushMessage.message = message.toString()
            pushMessage.notificationType = NotificationType.GLOBAL_NOTIFICATION
            val notificationDataBuilder = NotificationDataBuilder()
            notificationDataBuilder.title(title.toString())
            notificationDataBuilder.pushMessage(pushMessage)
            notificationDataBuilder.from(from)
            // The plain fallback path attaches no extras besides the type, so the splash screen
            // receives only the GLOBAL_NOTIFICATION ordinal.
            showNotification(buildTypedIntent(SplashActivity::class.java, pushMessage.notificationType), pushMessage.message, notificationDataBuilder)
        }catch (ex:Exception){
            ////Let's not do anything
        }
    }


    /**
     * Runs inside the coroutine started by onMessageReceived. Each exit path either shows one
     * notification, shows nothing, or delegates to showFallbackNotification.
     */
    private suspend fun handleMessageReceived(from: String?, data: Map<*, *>?) {
        try {
            // A "custom" key marks the message as tracking-only. It is reported as an event and
            // never shown.
            if(data!=null&&data.containsKey("custom")){
                //appsflyer Notification
                MixPanelEventManager.sendReportToMixPanelAccount(
                    "appsFlyerUninstallTracking", JSONObject()
                )
                return ;
            }
        } catch (ignored: Exception) {
        }
        try{
            // The "message" value is expected to be a JSON string. The PushMessage parse below and
            // the JSONObject retry in the catch both read this same text.
            var message: String? = data!!["message"].toString()
            val notificationDataBuilder = NotificationDataBuilder()
            notificationDataBuilder.title(data["title"]?.toString())
           if (data.get("subTitle") != null) {
                notificationDataBuilder.subTitle(data.get("subTitle").toString())
            }
            // With no signed-in job seeker, jobSeekerId stays null, so a message that carries a
            // userId is dropped by the check below.
            val jobSeeker = JobSeekerSingleton.getJobSeeker()
            var jobSeekerId: String? = null
            if (jobSeeker != null) jobSeekerId = jobSeeker.id
            try {
                val pushMessage = AndroidHelper.getAppGson().fromJson(message, PushMessage::class.java)
                notificationDataBuilder.pushMessage(pushMessage)
                // Compares ids ignoring case. The token on this device may still receive pushes
                // addressed to an account that signed in here earlier.
                if (!pushMessage.userId.equals(jobSeekerId, ignoreCase = true)) {
                    Logger.logDebug("notification is for different user registered on this device before")
                    return;
                }
                // When this preference is true, a successfully parsed message produces no
                // notification at all. The when block is skipped and no fallback runs.
                val openCardEnable = AndroidHelper.getSecurePreferences().getBooleanOrDefault(
                    "IS_RECOMMENDATION_SCREEN_VISIBLE",
                    false
                )
                if (!openCardEnable) {
                    when (pushMessage.notificationType) {
                        NotificationType.NEW_JOB -> {
                            val intent = buildTypedIntent(
                                SplashActivity::class.java,
                                NotificationType.NEW_JOB
                            )
                            // NEW_JOB and INSTANT_JOB_MATCH send interestId under "JOB_ID", while
                            // JOB_REMINDER_NOTIFICATION sends jobId under the same key.
                            intent.putExtra("JOB_ID", pushMessage.interestId)
                            showNotification(intent, pushMessage.message, notificationDataBuilder)
                        }

                        // These types carry no extra beyond the notificationType ordinal, so the
                        // splash screen must route on the ordinal alone.
                        NotificationType.NEW_INTEREST_NOTIFICATION, NotificationType.NEW_MATCH_NOTIFICATION, NotificationType.JOB_COMPLETE_NOTIFICATION, NotificationType.HIRING_NOTIFICATION, NotificationType.GLOBAL_NOTIFICATION, NotificationType.VIDEO_NOTIFICATION, NotificationType.DAILY_RECOMMENDATION, NotificationType.FEEDBACKLOOP_NOTIFICATION, NotificationType.SMART_APPLY -> showNotification(
                            buildTypedIntent(
                                SplashActivity::class.java,
                                pushMessage.notificationType
                            ), pushMessage.message, notificationDataBuilder
                        )

                        NotificationType.NEW_COMMUNITY_ARTICLE_NOTIFICATION -> {
                            // Opens the article screen directly without task-clearing flags. The
                            // "redirect_from_notification" extra lets that screen know how it was
                            // reached.
                            val intent = buildTypedIntentPlain(
                                ArticleExtendedCardActivity::class.java,
                                NotificationType.NEW_COMMUNITY_ARTICLE_NOTIFICATION
                            )
                            intent.putExtra("articleId", pushMessage.interestId)
                            intent.putExtra("redirect_from_notification", true)
                            showNotification(intent, pushMessage.message, notificationDataBuilder)
                        }

                        NotificationType.JOB_REMINDER_NOTIFICATION -> {
                            val intent = buildTypedIntent(
                                SplashActivity::class.java,
                                NotificationType.JOB_REMINDER_NOTIFICATION
                            )
                            intent.putExtra("JOB_ID", pushMessage.jobId)
                            showNotification(intent, pushMessage.message, notificationDataBuilder)
                        }
                        NotificationType.JOB_SEARCH_NOTIFICATION -> {
                            // Uses only FLAG_ACTIVITY_SINGLE_TOP, so an existing HomeActivity on
                            // top receives the payload without its task being cleared.
                            val intent = buildTypedIntentSingleTop(
                                HomeActivity::class.java,
                                NotificationType.JOB_SEARCH_NOTIFICATION
                            )
                            intent.putExtra(
                                "jobSearchNotificationDto",
                                pushMessage.payload
                            )
                            showNotification(intent, pushMessage.message, notificationDataBuilder)
                        }
                        NotificationType.INSTANT_JOB_MATCH -> {
                            val intent = buildTypedIntent(
                                SplashActivity::class.java,
                                NotificationType.INSTANT_JOB_MATCH
                            )
                            intent.putExtra("JOB_ID", pushMessage.interestId)
                            showNotification(intent, pushMessage.message, notificationDataBuilder)
                        }
                        else -> {
                            // Covers types not listed above, including null; buildIntent attaches
                            // no notificationType extra.
                            showNotification(
                                buildIntent(
                                    SplashActivity::class.java
                                ), pushMessage.message, notificationDataBuilder
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached when Gson cannot map the text to PushMessage, or when any step above
                // throws. No PushMessage was stored in that case, so postNotification later hits
                // its catch branch.
                e.printStackTrace()
                try {
                    // Accepts a JSON object that fails the PushMessage mapping and shows only its
                    // inner "message" field, typed NONE.
                    val json = JSONObject(message)
                    message = json.optString("message")
                    showNotification(
                        buildTypedIntent(
                            SplashActivity::class.java,
                            NotificationType.NONE
                        ), message, notificationDataBuilder
                    )
                } catch (ignored: Exception) {
                    //Fall back to the plain title and message fields
                   showFallbackNotification(from, data)
                }
            }
        }catch (e:Exception){
            //Fall back to the plain title and message fields
            showFallbackNotification(from, data)
        }

    }

    /**
     * Returns at once; all parsing and posting happen in the launched coroutine.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val from = remoteMessage.from
        val data = remoteMessage.data
        Logger.logDebug("Notification has received")
        // Both spellings of the uninstall-tracking key are checked literally. Either one
        // suppresses the message completely.
        if (!data.containsKey("af-uinstall-tracking") && !data.containsKey("af-uinstall\\-tracking")) {
            // GlobalScope.launch without a dispatcher runs on Dispatchers.Default. The coroutine
            // is not tied to the service lifecycle.
            GlobalScope.launch {
                handleMessageReceived(from, data)
            }
        }
    }

    /**
     * Clears any existing task and starts the activity in a new one. No notification type is
     * attached.
     */
    private fun buildIntent(activity: Class<*>): Intent {
        val intent = Intent(this@MyFireBaseMessagingService, activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun buildTypedIntent(activity: Class<*>, type: NotificationType?): Intent {
        val intent = Intent(this@MyFireBaseMessagingService, activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The type travels as its enum ordinal, so reordering NotificationType entries changes how
        // already-posted notifications are read. A null type throws here.
        intent.putExtra("notificationType", type!!.ordinal)
        return intent
    }

    /**
     * Adds no flags, unlike the other builders.
     */
    private fun buildTypedIntentPlain(activity: Class<*>, type: NotificationType): Intent {
        val intent = Intent(this@MyFireBaseMessagingService, activity)
        intent.putExtra("notificationType", type.ordinal)
        return intent
    }

    private fun buildTypedIntentSingleTop(activity: Class<*>, type: NotificationType): Intent {
        val intent = Intent(this@MyFireBaseMessagingService, activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("notificationType", type.ordinal)
        return intent
    }

    /**
     * The intent is mutated here: its action is overwritten before it is wrapped.
     */
    private fun showNotification(	intent: Intent, message: String?,
        notificationDataBuilder: NotificationDataBuilder
    ) {
        // Keeps the low 28 bits of the clock, so the id is non-negative and fits in an Int. For
        // example, millis 0x18F23456789 gives 0x3456789. The same id serves as the request code
        // and the action suffix.
        val id = (System.currentTimeMillis() and 0x0FFFFFFFL).toInt()
        // A distinct action and request code keep this PendingIntent from matching an earlier one,
        // so FLAG_ONE_SHOT and the extras of one notification do not affect another.
        intent.action = "notification$id"
        val pendingIntent = PendingIntent.getActivity(
            this,
            id,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder
        // On Android O and later, sound and vibration are set on the channel; on older versions
        // they are set on the builder itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel: NotificationChannel =
                NotificationChannel(
                    "SONICJOBSIDSEEKER",
                    "EXAMPLECO-JOBSEEKER",
                    importance
                )
            // The builder must use the same channel id string as the channel created above.
            builder =
                NotificationCompat.Builder(this, "SONICJOBSIDSEEKER")
            // Vibration and sound are exclusive: vibrating accounts get the pattern and the
            // default channel sound, and others get the explicit notification sound.
            val vibrate =
                JobSeekerSingleton.getJobSeeker()?.preferences?.accountSettings?.appViabration == true
            if (vibrate) {
                // No delay, then a 500 ms vibration.
                val pattern =
                    longArrayOf(0, 500)
                channel.setVibrationPattern(pattern)
                channel.enableVibration(true)
            } else {
                channel.setSound(
                    defaultSoundUri,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
            }
            // Once a channel with this id exists, the platform keeps its sound and vibration
            // settings. These branches therefore shape the channel only when it is first created.
            notificationManager.createNotificationChannel(channel)
        } else {
            builder = NotificationCompat.Builder(this)
            try {
                // Any missing link in the chain throws and is swallowed. The notification then
                // gets neither an explicit sound nor a vibration pattern.
                val vibrate =
                    JobSeekerSingleton.getJobSeeker()!!.preferences!!.accountSettings!!.appViabration!!
                if (!vibrate) {
                    builder.setSound(defaultSoundUri)
                } else {
                    val pattern =
                        longArrayOf(0, 500)
                    builder.setVibrate(pattern)
                }
            } catch (ignored: Exception) {
            }
        }
        // Priority and visibility govern heads-up display before Android O; on later versions the
        // channel importance applies.
        builder.setPriority(NotificationCompat.PRIORITY_MAX).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val notificationBuilder = builder
        // Posting waits for EmojiCompat. Both callbacks post the notification, differing only in
        // whether emoji processing runs.
        EmojiCompat.get().registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onFailed(throwable: Throwable?) {
                super.onFailed(throwable)
                // notificationId must be set before postNotification runs, because that method
                // reads the shared field, not the local id.
                notificationId = id
                postNotification(notificationBuilder,notificationDataBuilder,message,pendingIntent,notificationManager,false)
            }
            override fun onInitialized() {
                super.onInitialized()
                notificationId = id
                postNotification(notificationBuilder,notificationDataBuilder,message,pendingIntent,notificationManager,true)
            }
        })
    }

    /**
     * Called only from the EmojiCompat callbacks. The notification is built into the field, then
     * posted under the companion id or a fixed one.
     */
    fun postNotification(
         notificationBuilder:NotificationCompat.Builder,
         notificationDataBuilder:NotificationDataBuilder,
         message: CharSequence?,
         intent:PendingIntent?,
         notificationManager: NotificationManager,
        emojiSupported:Boolean
    ){
        var message = message
        var title: CharSequence? = notificationDataBuilder.title
        var subTitle: CharSequence? = notificationDataBuilder.subTitle
        if(emojiSupported){
            // Null text becomes an empty string before processing. An absent subtitle therefore
            // ends up empty, and the content text below falls back to message.
            title = EmojiCompat.get().process(EmojiHelper.convertUnicodeToEmoji(title) ?: "")
            subTitle = EmojiCompat.get().process(EmojiHelper.convertUnicodeToEmoji(subTitle) ?: "")
            message = EmojiCompat.get().process(EmojiHelper.convertUnicodeToEmoji(message) ?: "")
        }
        notificationBuilder
                .setSmallIcon(notificationIcon)/*smallIcon*/
                .setColor(ContextCompat.getColor(this, R.color.f))
                .setContentTitle(title)
                .setAutoCancel(true)
        // The collapsed view shows the subtitle when present, otherwise the message.
        notificationBuilder.setContentText(if (TextUtils.isEmpty(subTitle)) message else subTitle)
        notificationBuilder.setContentIntent(intent)
        // The custom instant-match layout is used only when a payload exists; interestId must then
        // be non-null, or the !! throws.
        if (NotificationType.INSTANT_JOB_MATCH == notificationDataBuilder.pushMessage?.notificationType && notificationDataBuilder.pushMessage!!.payload != null) {
            val instantMatchNotification = InstantMatchNotification(
                this,
                notificationDataBuilder.pushMessage!!.payload!!,
                notificationDataBuilder.pushMessage!!.interestId!!
            )
            notificationBuilder.setStyle(instantMatchNotification.getDecoratedCustomViewStyle())
            notificationBuilder.setCustomBigContentView(instantMatchNotification.getBigRemoteViews())
            notificationBuilder.setCustomContentView(instantMatchNotification.getRemoteViews())
            notification = notificationBuilder.build()
            // The remote views are filled in after build, using the same id the notification will
            // be posted under.
            instantMatchNotification.populateNotification(notificationId, notification!!, notificationId)
        } else {
            // Lets the full message expand beyond one line.
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            notification = notificationBuilder.build()
        }
        try {
            // Daily recommendations always post under one fixed id, so each new one replaces the
            // previous one instead of stacking.
            if (NotificationType.DAILY_RECOMMENDATION == notificationDataBuilder.pushMessage!!.notificationType) {
                notificationManager.notify(100101, notification)
            } else {
                notificationManager.notify(notificationId, notification)
            }
        } catch (e: Exception) {
            // Reached when pushMessage is null, as on the raw-JSON path; the notification is then
            // posted under the normal id.
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Token storage is launched without being awaited, so the backend send and the uninstall-token
     * update do not wait for it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        GlobalScope.launch(Dispatchers.Default){
            AndroidHelper.getSecurePreferences().putEncryptedString("FCM_TOKEN", token)
        }
        FireBaseEventHelper.sendTokenToBackendServer(this)
        AppsFlyerSetupManager.updateUninstallToken(token)
    }
    /**
     * Supplies the small icon for every notification.
     */
    private val notificationIcon: Int
        private get() = R.drawable.ic_notification

    companion object {
        /**
         * Shared by all instances and written by each EmojiCompat callback just before it posts.
         */
        private var notificationId = 0
    }
}
