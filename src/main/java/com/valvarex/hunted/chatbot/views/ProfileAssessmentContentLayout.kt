/*
 * Hosts a chat list, a progress seek bar, loading dots and a CV-extraction overlay, all reached
 * through the view binding created in onFinishInflate, so every method that touches them needs
 * inflation to have finished first. updateItems appends only the unseen tail of a full item list,
 * animates progress toward the last item's value, then scrolls: immediately for text questions, or
 * after a one-second delay through handleComponent, which picks a scroll target and hides the
 * loading dots. The two observer methods let view-model loading flags toggle the same loading
 * dots.
 */
package com.valvarex.hunted.chatbot.views

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.JulieChatContentViewModel
import com.valvarex.hunted.chatbot.helpers.ProfileAccessFactory
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.ProfilePictureViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.ui.LoadingDotView
import com.valvarex.hunted.util.Logger

class ProfileAssessmentContentLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: JulieContentLayoutBinding
    private var loadingDotView: LoadingDotView? = null
    private var seekBar: SeekBar? = null

    private var profileAssessListener: ProfileAssessmentListener? = null

    /**
     * Picks one of three scroll targets. A "CUSTOM_QUESTION" type (case-insensitive) scrolls back
     * to the top. A component whose first nested component is a choice type scrolls to the
     * adapter's last item. Everything else falls through to scrollToEnd. The loading dots are
     * hidden in every case.
     */
    private fun handleComponent(abstractComponentViewModel: AbstractComponentViewModel) {
        var done = false
        val component = abstractComponentViewModel.component
        if (component != null) {
            val hasNestedComponent = !component.components.isNullOrEmpty()
            if ("CUSTOM_QUESTION".equals(
                    component.type,
                    ignoreCase = true
                )
            ) {
                // With target (0, 0), scrollToOffset scrolls by minus the current offsets, which
                // lands on the top-left.
                scrollToOffset(0, 0)
                done = true
            } else if (hasNestedComponent) {
                // Choice questions scroll to their last item instead of the end
                if (supportedChoiceTypes.contains(component.components!![0].type)) {
                    scrollToPosition(binding.chatRecyclerView.mAdapter!!.itemCount - 1)
                    done = true
                }
            }
        }

        if (!done) {
            scrollToEnd()
        }
        setLoadingDotsVisible(false)
    }

    private fun setProgressBar(abstractComponentViewModel: AbstractComponentViewModel) {
        // A progress of zero or less leaves the seek bar untouched. Otherwise the bar animates
        // from its current value, for example 20 to 60, through every intermediate integer over
        // 1000 ms.
        if (abstractComponentViewModel.component!!.progress > 0) {
            ValueAnimator.ofInt(
                seekBar!!.progress, abstractComponentViewModel.component!!.progress
            ).apply {
                duration = 1000
                addUpdateListener { animation: ValueAnimator ->
                    val progress = animation.animatedValue as Int
                    seekBar!!.progress = progress
                }
            }.start()
        }
    }

    fun updateItems(allItems: List<Any?>) {
        // This assumes the adapter's items are a prefix of allItems. For example, with 5 items
        // shown and 7 passed in, only indices 5 and 6 are taken. At least one new item is
        // required, because the last element is read next.
        val items =
            allItems.subList(
                binding.chatRecyclerView.julieCharAdapter.itemCount,
                allItems.size
            )

        // The last new item must be a component model; it alone drives the progress value and the
        // scroll decision.
        val abstractComponentViewModel = items[items.size - 1] as AbstractComponentViewModel
        setProgressBar(abstractComponentViewModel)
        // Several new items go in as one batch; a single item is inserted at the current end
        // position.
        if (items.size > 1) {
            binding.chatRecyclerView.julieCharAdapter!!.addItems(items)
        } else {
            binding.chatRecyclerView.julieCharAdapter!!.addItem(
                items[items.size - 1],
                binding.chatRecyclerView.julieCharAdapter!!.itemCount
            )
        }
        if (ProfileAccessFactory.isTextQuestion(abstractComponentViewModel.component!!)) {
            binding.contentLayout.scrollToEnd()
        } else {
            // Non-text components wait 1000 ms on the main looper before the contentLayout in the
            // binding chooses where to scroll.
            Handler(Looper.getMainLooper()).postDelayed(
                { binding.contentLayout.handleComponent(abstractComponentViewModel) },
                1000
            )
        }
    }

    fun setOnCloseListener(onCloseViewClick: () -> Unit) {
        binding.toolbarBinding.button.setOnClickListener {
            onCloseViewClick.invoke()
        }
    }

    /**
     * Replaces the adapter's items with an empty list, then reattaches the same adapter to the
     * list.
     */
    fun resetAdapter() {
        val component = ArrayList<AbstractComponentViewModel>()
        binding.chatRecyclerView.julieCharAdapter.setItems(component)
        if (binding.chatRecyclerView != null) {
            binding.chatRecyclerView.adapter = binding.chatRecyclerView.julieCharAdapter
        }
    }

    /**
     * Looks up the "PICTURE" component, which must be a ProfilePictureViewModel. It is marked
     * answered only while its answer is incomplete, and then only that row is refreshed at its
     * stored position.
     */
    fun handlePictureIntent(data: Intent?) {
        val abstractComponentViewModel =
            binding.chatRecyclerView.julieCharAdapter!!.findComponentByType("PICTURE")
        val profilePictureViewModel =
            abstractComponentViewModel as ProfilePictureViewModel
        if (!profilePictureViewModel.component!!.isAnswerComplete) {
            profilePictureViewModel.component!!.isAnswered = true
            binding.chatRecyclerView.julieCharAdapter!!.updateItem(
                profilePictureViewModel,
                profilePictureViewModel.position
            )
        }
    }

    fun showItem(model: AbstractComponentViewModel) {
        binding.chatRecyclerView.julieCharAdapter.updateItem(model, model.position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = JulieContentLayoutBinding.bind(this)
        loadingDotView = binding.chatBottomBinding.loadingDots
        seekBar = binding.progressBarBinding.seekBar
    }

    fun setLoadingDotsVisible(show: Boolean) {
        // Auto-play follows visibility, so the dots animate only while they are shown.
        loadingDotView?.setAutoPlay(show)
        loadingDotView?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Stores the answer on the component, then redraws the whole list rather than a single row.
     */
    fun setAnswer(
        model: AbstractComponentViewModel,
        answer: String
    ) {
        Logger.logDebug("Hash code for " + model.component!!.originalFileName)
        model.component!!.answer = answer
        binding.chatRecyclerView.julieCharAdapter?.notifyDataSetChanged()
    }

    /**
     * Hiding uses INVISIBLE, which keeps the content's layout space while the CV loader shows.
     */
    fun setContentVisible(show: Boolean) {
        if (show) {
            binding.relativeLayout.visibility = VISIBLE
            // The overlay's visibility is always the opposite of the main content's.
            binding.extractCvBinding.contentLayout.visibility = GONE
        } else {
            binding.relativeLayout.visibility = INVISIBLE
            binding.extractCvBinding.contentLayout.visibility = VISIBLE
        }
    }

    /**
     * Showing the dots has no delay, while hiding waits 1200 ms. This keeps the dots up briefly
     * after loading ends.
     */
    fun setNewObserver(fragment: Fragment) {
        val viewModel: JulieChatNewViewModel = ViewModelProvider(fragment)[JulieChatNewViewModel::class.java]
        viewModel.loadingState.observe(fragment) { show: Boolean ->
            Handler(Looper.getMainLooper()).postDelayed(
                { setLoadingDotsVisible(show) },
                if (show) 0L else 1200L
            )
        }
    }

    fun setObserver(activity: AppCompatActivity) {
        val viewModel: JulieChatContentViewModel = ViewModelProvider(activity)[JulieChatContentViewModel::class.java]
        // The observed value is cast to Boolean, so any other type emitted here would throw.
        viewModel.getMessages().observe(activity) { show: Any ->
            setLoadingDotsVisible(show as Boolean)
        }
    }

    /**
     * scrollBy takes a distance, not a position, so the current offsets are subtracted to reach an
     * absolute target. For example, a current vertical offset of 300 with a target of 0 gives
     * scrollBy(0, -300).
     */
    private fun scrollToOffset(xOffset: Int, yOffset: Int) {
        binding.chatRecyclerView.scrollBy(
            xOffset - binding.chatRecyclerView.computeHorizontalScrollOffset(),
            yOffset - binding.chatRecyclerView.computeVerticalScrollOffset()
        )
    }

    fun setProfileAssessListener(profileAssessListener: ProfileAssessmentListener?) {
        this.profileAssessListener = profileAssessListener
        this.binding.chatRecyclerView.profileAssessmentListener = profileAssessListener
        // Keeps up to 200 off-screen item views cached alongside installing the listener.
        this.binding.chatRecyclerView.setItemViewCacheSize(200)
    }

    private fun scrollToPosition(position: Int) {
        binding.chatRecyclerView.scrollToPositionWithOffset(position)
    }

    fun scrollToEnd() {
        binding.chatRecyclerView.scrollToLastItem()
    }

    companion object {
        /**
         * These are matched case-sensitively against the first nested component's type in
         * handleComponent.
         */
        private val supportedChoiceTypes: MutableSet<String> = mutableSetOf(
            "MULTIPLE_CHOICE",
            "SINGLE_CHOICE_MULTIPLE_OPTION"
        )
    }
}
