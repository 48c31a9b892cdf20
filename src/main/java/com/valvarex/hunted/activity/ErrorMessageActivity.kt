/*
 * Shows a full-screen error with an optional message taken from the intent and logs an open event.
 * Tapping the first text finishes this activity and those beneath it with the same affinity.
 */
package com.valvarex.hunted.activity

import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valvarex.hunted.databinding.ErrorMessageLayoutBinding
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.util.Utils

class ErrorMessageActivity : AppCompatActivity() {

    private lateinit var binding: ErrorMessageLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Inflating against the decor view gives the root layout params a parent context; if that
        // throws, plain inflation without a parent is used instead.
        binding = try {
            ErrorMessageLayoutBinding.inflate(layoutInflater, window.decorView as ViewGroup, false)
        } catch (exception: Exception) {
            ErrorMessageLayoutBinding.inflate(layoutInflater)
        }
        setContentView(binding.root)

        // Because getScreenName returns error_screen, the event name becomes
        // error_screen_screen_open.
        val analyticsEventBuilder = AnalyticsBuilder
            .create(
                "${getScreenName()}_screen_open",
                "open",
                getScreenName()
            )

        MixPanelEventManager.sendEvents(analyticsEventBuilder)

        if (Utils.isPresent(intent) &&
            Utils.isPresentTagged(
                intent.getStringExtra("SECURITY_MESSAGE"),
                "SECURITY_MESSAGE key must not be null"
            )
        ) {

            // The second text keeps its layout default unless the intent and its SECURITY_MESSAGE
            // extra pass both Utils checks.
            binding.secondText.text = intent.getStringExtra("SECURITY_MESSAGE")
        }

        binding.firstText.setOnClickListener {

            finishAffinity()
        }


    }

     fun getScreenName(): String {
        return "error_screen"
    }
}
