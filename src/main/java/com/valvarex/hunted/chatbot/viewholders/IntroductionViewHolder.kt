/*
 * Renders an introduction card with an HTML header, one inflated action item per entry in
 * introductionActions and one HTML text row per entry in multiTexts. Each action view carries its
 * own text as its tag and uses the holder as its click handler. onClick compares the lowercased
 * tag with "yes": a yes records the answer and dismisses the component unless the introduction is
 * enabled. Any other action reveals the header and hides the label of the second action item.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.IntroductionViewModel
import com.valvarex.hunted.databinding.JulieChatIntroductionBinding
import com.valvarex.hunted.util.ViewUtils
import java.util.Locale

class IntroductionViewHolder(private val binding: JulieChatIntroductionBinding,
                             context: Context,
                             listener: ProfileAssessmentListener)
    : BaseProfileAccessViewHolder(context, binding.root, listener), View.OnClickListener {
    private var viewModel: IntroductionViewModel? = null
    private val assessmentListener = listener

    override fun onClick(it: View?) {
        // Locale.ROOT lowercasing lets "Yes" and "YES" both match; for a null view the tag becomes
        // the string "null" and falls to the else branch.
        val tag = it?.tag.toString().lowercase(Locale.ROOT)
        if (tag == "yes") {
            // When isIntroductionEnabled is true, a yes tap does nothing.
            if (!viewModel!!.isIntroductionEnabled) {
                viewModel?.component?.answer = "Yes"
                listener.onComponentDismissed(viewModel)
            }
        } else  {
            binding.headerText.visibility = View.VISIBLE
            // With actions such as "Yes" and "No", tapping "No" hides the label of child index 1,
            // which is the "No" item itself; with one child nothing is hidden.
            if (binding.firstContainer.childCount > 1) {
                val childView: View = binding.firstContainer.getChildAt(1)
                childView.findViewById<TextView>(R.id.J0)!!.visibility = View.GONE
            }
        }
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        viewModel = item as IntroductionViewModel
        viewModel?.let { mModel ->
            mModel.position = position

            // bind header
            binding.headerText.visibility = View.GONE

            viewModel?.introductionActionLabel?.let { header ->
                binding.headerText.text = ViewUtils.parseHtml(header)
            }

            viewModel?.introductionActions?.let { actions ->
                if (actions.isNotEmpty()) {
                    binding.firstContainer.removeAllViews()
                    val inflater = LayoutInflater.from(myContext)
                    actions.forEach { text ->
                        val v = inflater.inflate(R.layout.intro_action_item, binding.firstContainer, false)
                        val item = v.findViewById<TextView>(R.id.J0)!!
                        item.text = text
                        // The tag holds the raw action text that onClick later lowercases and
                        // compares.
                        v.tag = text
                        v.setOnClickListener(this)
                        binding.firstContainer.addView(v)
                    }
                }
            }

            viewModel?.multiTexts?.let { texts ->
                if (texts.isNotEmpty()) {
                    binding.secondContainer.removeAllViews()
                    val inflater = LayoutInflater.from(myContext)
                    texts.forEach { text ->
                        val v = inflater.inflate(R.layout.y1, binding.secondContainer, false)
                        v.findViewById<TextView>(R.id.Ub)!!.text = ViewUtils.parseHtml(text)
                        binding.secondContainer.addView(v)
                    }
                }
            }
        }

    }


}
