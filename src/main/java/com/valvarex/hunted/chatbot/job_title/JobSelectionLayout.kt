/*
 * Hosts a job-title picker: a text input whose autocomplete adapter is shared with a ListView
 * below it, so suggestions appear in the list rather than in a dropdown. Callers push suggestion
 * lists through setItems and receive choices through a JobTitleSelectionListener. Typing switches
 * the subtitle to a results label and shows a footer row that offers the typed text as a custom
 * title, while clearing the text removes that footer. setSearchMode toggles the header between
 * browsing and search states, and the subtitle text doubles as the flag telling clicks whether
 * they came from search or the popular list.
 */
package com.valvarex.hunted.chatbot.job_title

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.components.listeners.AbstractKeyHandlerListener
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.JobTitleContentLayoutBinding
import com.valvarex.hunted.util.CustomTextWatcher
import com.valvarex.hunted.util.Utils

/**
 * Views are bound only in onFinishInflate, so every method that touches binding, listView or
 * footerView must run after inflation.
 */
class JobSelectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: JobTitleContentLayoutBinding
    private lateinit var autoItemAdapter: JobTitleAutoItemAdapter
    private lateinit var listView: ListView
    private var selectionListener: JobTitleSelectionListener? = null

    /**
     * Holds the last list passed to setItems, with null replaced by an empty list; it stays null
     * until the first setItems call, which keeps the focus listener from entering search mode
     * before then.
     */
    private var items: List<JobTitleAutoCompleteResponse.JobTitleItem>? = null
    private lateinit var footerView: View
    /**
     * When false, typing no longer re-adds the footer row, though clearing the text still removes
     * it.
     */
    private var shouldAddFooterView: Boolean = true

    /**
     * Property initializers like this one and textWatcher run during construction, so both exist
     * before onFinishInflate attaches them.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus && items != null) {
            setSearchMode(true)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = JobTitleContentLayoutBinding.bind(this)
        binding.topviewLayout.toolbar.button.apply {
            setOnClickListener {
                Utils.hideKeyboardForContext(context)
                // Requires setSelectionListener to have been called first; the same holds for both
                // item-click paths below.
                selectionListener!!.onCancelled()
            }
        }

        with(binding.topviewLayout) {
            actionText.text = resources.getString(R.string.c2)

            titleText.text = resources.getString(R.string.b3)
            subtitleText.visibility = VISIBLE
            divider.visibility = VISIBLE
            filterLayout.visibility = VISIBLE

            with(titleInput) {
                threshold = 1
                addTextChangedListener(textWatcher)
                // The adapter's own click callback does nothing; selection is handled by the
                // ListView's item click listener instead.
                autoItemAdapter = JobTitleAutoItemAdapter(context) { _, _ -> }
                setAdapter(autoItemAdapter)

                // A zero-size dropdown keeps the input's own popup out of sight while its
                // filtering still drives the shared adapter.
                dropDownWidth = 0
                dropDownHeight = 0

                setOnClickListener {
                    setSearchMode(true)
                }

                onFocusChangeListener = focusChangeListener

                listener =
                    object : AbstractKeyHandlerListener() {
                        override fun onBackKeyPressed() {
                            super.onBackKeyPressed()
                            setText("")
                            // Back clears the query and reloads the stored list outside search
                            // mode, which also resets the subtitle so later clicks report
                            // "popular".
                            setItems(items, false)
                        }

                        override fun onImeAction() {
                            super.onImeAction()
                            hideKeyboard()
                        }
                    }
            }
        }

        listView =
            findViewById<ListView>(R.id.W6)!!.apply {
                visibility = View.VISIBLE
                adapter = autoItemAdapter
            }

        // Footer row that offers the typed text as a custom title
        footerView =
            LayoutInflater.from(context).inflate(R.layout.job_title_item_layout, listView, false).apply {
                findViewById<ImageView>(R.id.h5)!!.setImageResource(R.drawable.r)
                tag = "CUSTOM_TITLE_VIEW"
                findViewById<View>(R.id.xb)!!.visibility = View.GONE
                (findViewById<View>(R.id.jc)!!.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
            }
        // The footer is attached from inflation; once a footer is added, ListView wraps its
        // adapter in a HeaderViewListAdapter.
        listView.addFooterView(footerView)
        // No header views are added, so position indexes the adapter directly, and the footer row
        // is told apart by its tag rather than its position.
        listView.setOnItemClickListener { _, view, position, _ ->
            val isCustomView = "CUSTOM_TITLE_VIEW" == view.tag
            if (isCustomView) {
                selectionListener!!.onJobTitleSelected(
                    "Other",
                    footerView.findViewById<TextView>(R.id.jc)!!.text.toString(),
                    "search",
                )
            } else {
                val item = autoItemAdapter.getItem(position) as JobTitleAutoCompleteResponse.JobTitleItem
                val macroRole = item.getMacroRole()
                val microRoles = item.getMicroRoles()
                // The source is "search" when the subtitle shows the results label set by typing,
                // and "popular" after setItems reset it; for example, typing "Nurse" and then
                // tapping a row reports "search".
                selectionListener!!.onJobTitleSelected(
                    macroRole,
                    microRoles,
                    if (!isShowingResults()) "popular" else "search",
                )
            }
        }
    }

    /**
     * Writes the label into the subtitle, which isShowingResults later compares against, and makes
     * the list visible.
     */
    private fun showResultLabel(
        title: String?,
        subTitle: String?,
    ) {
        binding.topviewLayout.subtitleText.text = title
        listView.visibility = VISIBLE
    }

    /**
     * true hides the action text, left-aligns the title and shows the keyboard with cursor and
     * cancel view; false restores the centered browsing header and hides the keyboard.
     */
    private fun setSearchMode(flag: Boolean) {
        when (flag) {
            true -> {
                with(binding.topviewLayout) {
                    actionText.visibility = GONE
                    with(titleText) {
                        gravity = Gravity.START
                        visibility = VISIBLE
                        text = resources.getString(R.string.R2)
                    }
                    divider.visibility = GONE
                    titleInput.run {
                        isCancelViewShown = true
                        isCursorVisible = true
                        Utils.showKeyboardForView(this, context)
                    }
                }
            }

            else -> {
                with(binding.topviewLayout) {
                    actionText.visibility = VISIBLE
                    with(titleText) {
                        gravity = Gravity.CENTER
                        text = resources.getString(R.string.b3)
                    }
                    divider.visibility = VISIBLE
                    with(titleInput) {
                        isCancelViewShown = false
                        isCursorVisible = false
                    }
                }
                // Hiding the keyboard is posted to run 20 ms later on the main thread rather than
                // inline.
                val myHandler = Handler(Looper.getMainLooper())
                myHandler.postDelayed({
                    Utils.hideKeyboardForView(context, binding.topviewLayout.titleInput)
                }, 20L)
            }
        }
    }

    private fun resetViews() {
        with(binding.topviewLayout) {
            actionText.visibility = VISIBLE
            titleText.visibility = VISIBLE
            divider.visibility = VISIBLE
        }
        setSearchMode(false)
    }

    /**
     * The answer depends on which string showResultLabel or setItems last wrote into the subtitle.
     */
    private fun isShowingResults(): Boolean {
        return binding.topviewLayout.subtitleText.text.toString() == context.getString(R.string.I2)
    }

    fun hideKeyboard() {
        Utils.hideKeyboardForContext(context)
    }

    fun setSelectionListener(selectionListener: JobTitleSelectionListener?) {
        this.selectionListener = selectionListener
    }

    /**
     * Resets the header, stores and publishes the items, sets the default subtitle and drops the
     * footer. It then applies the mode immediately and again 200 ms later together with the
     * keyboard change, so the delayed call overrides any search mode the focus listener applied in
     * between.
     */
    fun setItems(
        items: List<JobTitleAutoCompleteResponse.JobTitleItem>?,
        isSearchModeRequired: Boolean,
    ) {
        resetViews()
        // After any setItems call this field is non-null, so the focus listener can enter search
        // mode; the adapter receives the argument unchanged.
        this.items = items ?: ArrayList()
        with(autoItemAdapter) {
            this.items = items
            notifyDataSetChanged()
        }
        listView.visibility = VISIBLE
        binding.topviewLayout.subtitleText.text = resources.getString(R.string.k2)
        // Footer removal is gated on the adapter being the header/footer wrapper that ListView
        // installs once addFooterView has run.
        if (listView.adapter is HeaderViewListAdapter) {
            listView.removeFooterView(footerView)
        }
        setSearchMode(isSearchModeRequired)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isSearchModeRequired) {
                Utils.hideKeyboardForView(context, binding.topviewLayout.titleInput)
            } else {
                binding.topviewLayout.titleInput.requestFocus()
                Utils.showKeyboardForActivity(context)
            }
            setSearchMode(isSearchModeRequired)
        }, 200L)
    }

    /**
     * Forwards the flag to the adapter's own setSearchMode and leaves this layout's header state
     * unchanged.
     */
    fun setAdapterEnabled(enabled: Boolean) {
        autoItemAdapter.setSearchMode(enabled)
    }

    fun clearInput() {
        binding.topviewLayout.titleInput.setText("")
    }

    private val textWatcher: CustomTextWatcher =
        object : CustomTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // when(true) picks the first branch whose condition holds. Non-empty text, such as
                // "Chef", sets the results label and writes "Chef" into the footer row.
                when (true) {
                    (editable != null && !TextUtils.isEmpty(editable.toString())) -> {
                        showResultLabel(context.getString(R.string.I2), "")
                        footerView.findViewById<TextView>(R.id.jc)!!.text = editable.toString()
                        // The footer is re-added only when none is attached, and the removal
                        // before the add is a no-op when the count is zero.
                        if (listView.footerViewsCount == 0 && shouldAddFooterView) {
                            listView.removeFooterView(footerView)
                            listView.addFooterView(footerView)
                        }
                    }

                    else -> {
                        // Empty or null text drops the footer, so a blank custom title cannot be
                        // picked.
                        if (listView.footerViewsCount == 1) {
                            listView.removeFooterView(footerView)
                        }
                    }
                }
            }
        }

    /**
     * The flag takes effect on the next text change; a footer that is already attached stays.
     */
    fun setShouldAddFooterView(shouldAddFooterView: Boolean) {
        this.shouldAddFooterView = shouldAddFooterView
    }
}
