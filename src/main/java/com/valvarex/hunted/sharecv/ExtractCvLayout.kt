/*
 * A ConstraintLayout for the CV extraction screen, with a title and a bullet list read from
 * ConfigurationManager's configuration plus a progress bar. onFinishInflate sets binding, so it
 * must run before any progress update. startProgressAnimation then drives the bar through
 * updateProgress from a worker thread.
 */
package com.valvarex.hunted.sharecv

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.ExtractCvLayoutBinding

class ExtractCvLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val maxProgress: Int = 100
    lateinit var binding: ExtractCvLayoutBinding

    fun startProgressAnimation() {
        try {
            val view = this
            // Advances the progress by 3 every 600 ms until it reaches the maximum
            Thread {
                // Ticks go 3, 6, … 99, 102, so the loop stops after 34 steps, about 20.4 seconds.
                var progress = 0
                while (progress < maxProgress) {
                    Thread.sleep(600)
                    progress += 3
                    view.updateProgress(progress, maxProgress)
                }
            }.start()
        } catch (e: Exception) {
        }
    }

    fun updateProgress(newProgress: Int, animationDuration: Int, delay: Int = 1) {
        // Only raises the bar, so a lower or repeated value leaves it unchanged.
        if (binding.progressBar.progress < newProgress) {
            binding.progressBar.progress = newProgress
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ExtractCvLayoutBinding.bind(this)
        binding.titleText.text = ConfigurationManager.configuration.extractCvTitle
        // Copied into a mutable list of CharSequence for the ArrayAdapter.
        val points = mutableListOf<CharSequence>()
        for (point in ConfigurationManager.configuration.extractCvPoints) {
            points.add(point)
        }
        val listAdapter = ArrayAdapter(context, R.layout.extract_cv_point_item, R.id.p7, points)
        binding.listView.adapter = listAdapter
    }
}
