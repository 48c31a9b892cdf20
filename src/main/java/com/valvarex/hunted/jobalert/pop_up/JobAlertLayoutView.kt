/*
 * Holds the job alert prompt's layout. Once inflated, it binds its children and listens for clicks
 * on its two buttons. bindModel copies the texts from a Model and stores the listener, and each
 * click is passed on as onDismiss or onConfirm. bindModel needs the binding, so it can only run
 * after onFinishInflate.
 */
package com.valvarex.hunted.jobalert.pop_up

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.JobAlertActivityLayoutBinding

class JobAlertLayoutView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    // Set in onFinishInflate; reading it before inflation finishes throws.
    private lateinit var binding: JobAlertActivityLayoutBinding
    var screenListener: JobAlertScreenEventListener? = null

    fun bindModel(model: JobAlertScreenContentModel.ScreenConfig.Model, listener: JobAlertScreenEventListener?) {
        this.screenListener = listener
        binding.permissionHeading.text = model.title
        // The body must not be null, and it is shown as HTML parsed in legacy mode.
        binding.permissionMessage.text = HtmlCompat.fromHtml(model.body!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.enableButton.text = model.alertEnableText
        binding.dontAllowButton.text = model.alertDisableText
    }

    interface JobAlertScreenEventListener {
        fun onDismiss()
        fun onConfirm()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = JobAlertActivityLayoutBinding.bind(this)
        binding.enableButton.setOnClickListener(this)
        binding.dontAllowButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks are routed by comparing view ids, and they are ignored while no listener is set.
        when (v!!.id) {
            binding.dontAllowButton.id -> {
                screenListener?.onDismiss()
            }
            binding.enableButton.id -> {
                screenListener?.onConfirm()
            }
        }
    }
}
