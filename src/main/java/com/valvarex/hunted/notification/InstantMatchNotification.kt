/*
 * Builds the custom collapsed layout for an instant job match notification: populateNotification
 * writes fixed HTML promo text, job fields from the payload and an apply-button PendingIntent into
 * remoteViews, then loads the company logo with Glide. NotificationTarget writes the bitmap into
 * remoteViews and re-posts the given Notification under notificationId, so that Notification
 * should be built on these same views.
 */
package com.valvarex.hunted.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.NotificationPayload
import com.valvarex.hunted.util.Logger

class InstantMatchNotification(
    private val context: Context,
    private val payload: NotificationPayload,
    private val jobId: String
) {

    private val remoteViews = RemoteViews(context.packageName, R.layout.instant_match_notification)
    private val bigRemoteViews = RemoteViews(context.packageName, R.layout.notification_headsup_instant_match)

    fun populateNotification(id: Int, notification: Notification, notificationId: Int) {
        // Html.fromHtml(String, Int) exists only from API 24, so older devices use the deprecated
        // one-argument form; both render the bold lead-in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews.setTextViewText(
                R.id.a8,
                Html.fromHtml(
                    "<b>Don’t forget to apply for this new job.</b> We think you might be perfect for it. Apply now and get hired faster!",
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            remoteViews.setTextViewText(
                R.id.a8,
                Html.fromHtml("<b>Don’t forget to apply for this new job.</b> We think you might be perfect for it. Apply now and get hired faster!")
            )
        }

        // Set job logo, title, and other details
        val notificationTarget =
            NotificationTarget(context, R.id.G9, remoteViews, notification, notificationId)
        // Glide requires into() on the main thread, so the load is posted to the main looper; if
        // this method already runs there, the load starts after it returns.
        Handler(Looper.getMainLooper()).post { loadLogoIntoTarget(notificationTarget) }

        remoteViews.setTextViewText(R.id.s5, payload.jobTitle)
        remoteViews.setTextViewText(R.id.fa, payload.jobSalary)
        remoteViews.setTextViewText(R.id.F9, payload.jobCompanyName)
        remoteViews.setTextViewText(R.id.a7, payload.jobLocation)
        remoteViews.setTextViewText(R.id.M5, payload.jobContractType)

        // Create an intent for the Apply button click
        val notificationIntent = Intent(context, NotificationIntentService::class.java).apply {
            action = "com.valvarex.hunted.applyjob"
        }
        Logger.logDebug("1111 notification id sent is $id")
        // The extra and the request code below use id, while the logo target uses notificationId;
        // the service gets this id, jobId and the payload token.
        notificationIntent.putExtra("com.valvarex.hunted.notificationId", id)
        notificationIntent.putExtra("jobId", jobId)
        notificationIntent.putExtra("com.valvarex.hunted.notification.apply.token", payload.token)


        // Request code id keeps PendingIntents of different notifications apart;
        // FLAG_UPDATE_CURRENT refreshes extras on a matching one, and FLAG_IMMUTABLE is required
        // when targeting Android 12 or later.
        val applyButtonPendingIntent = PendingIntent.getService(
            context,
            id,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.U, applyButtonPendingIntent)


    }

    fun getRemoteViews(): RemoteViews {
        return remoteViews
    }

    fun getDecoratedCustomViewStyle(): NotificationCompat.DecoratedCustomViewStyle {
        return NotificationCompat.DecoratedCustomViewStyle()
    }

    fun getBigRemoteViews(): RemoteViews {
        return bigRemoteViews
    }


    /**
     * Scales the logo to 100x100 and shows drawable p while loading and on failure; the
     * application context keeps the request off any activity lifecycle.
     */
    private fun loadLogoIntoTarget(notificationTarget: NotificationTarget) {
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(payload.jobCompanyLogo)
            .override(100, 100)
            .placeholder(com.valvarex.hunted.R.drawable.p)
            .error(com.valvarex.hunted.R.drawable.p)
            .into(notificationTarget)
    }
}
