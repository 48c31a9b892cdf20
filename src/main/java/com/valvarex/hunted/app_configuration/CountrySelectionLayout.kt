/*
 * Custom layout showing the current country with its flag and, on tap, a dropdown of UK and US.
 * Picking an entry logs an analytics event, updates label and flag, switches region through
 * ConfigurationManager, then calls the CountrySelectionLayoutListener. Binding happens in
 * onFinishInflate, so the view must be inflated from XML before setCountrySelectionListener, which
 * also applies the stored country.
 */
package com.valvarex.hunted.app_configuration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.base.components.ui.BaseRelativeLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.SelectCountryLayoutBinding
import com.valvarex.hunted.login.LoginAnalyticsEventHelper
import com.valvarex.hunted.util.data_store.DataStoreSingleton

class CountrySelectionLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseRelativeLayout(
    context,
    attributeSet,
    defStyle
) {
    lateinit var binding: SelectCountryLayoutBinding
    var listener: CountrySelectionLayoutListener? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Rebuilt on each read, ordered UK then US; each label is later passed as countryCode to
     * onCountrySelected.
     */
    private val countryList: List<CountrySpinner>
        get() {
            val countryList = ArrayList<CountrySpinner>()
            countryList.add(CountrySpinner(context.getString(R.string.uk_name), R.drawable.ic_uk_flag))
            countryList.add(CountrySpinner(context.getString(R.string.us_name), R.drawable.ic_us_flag))
            return countryList
        }

    private fun updateCountry(countryName: String) {
        binding.spinnerItem.appCompatTextView.text = countryName
        val countryIcon =
            if ("UK" == countryName) R.drawable.ic_uk_flag else R.drawable.ic_us_flag
        binding.spinnerItem.appCompatImageView.setImageResource(countryIcon)
        if ("UK" == countryName) {
            ConfigurationManager.setUkRegion()
        } else {
            ConfigurationManager.setUsRegion()
        }
    }

    private fun showPopup(view: View) {
        // An open popup is dismissed before showing again; the window is only built on the first
        // call and then reused.
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        if (popupWindow == null) {
            createPopupWindow(view)
        }
        // Shifts the list up by twice the anchor height; e.g. a 48 px anchor gives -96, putting
        // the list's top 48 px above the anchor.
        popupWindow?.showAsDropDown(view, 0, -(view.height * 2))
    }

    private fun onCountrySelected(countryName: String) {
        LoginAnalyticsEventHelper.trackCountrySelected(countryName)
        updateCountry(countryName)
        // Without a listener the region still changes; only the callback is skipped.
        if (listener != null) {
            listener!!.onCountryChanged()
        }
    }

    private fun createPopupWindow(view: View) {
        val inflater = LayoutInflater.from(context)
        // Width is fixed when the window is first built, so later anchor resizes don't affect it.
        val popupWidth = view.width
        // -2 is the WRAP_CONTENT height.
        val window = PopupWindow(popupWidth, -2)
        window.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.country_popup_background
            )
        )
        // Lets a tap outside close the window, together with the background set above.
        window.setOutsideTouchable(true)
        val inflate = inflater.inflate(R.layout.country_list_view, null, false) as ListView
        val countries = countryList
        val spinnerAdapter = CountrySpinnerAdapter(
            context,
            R.layout.country_spinner_item_layout,
            countries
        ) { position ->
            onCountrySelected(
                countries[position].countryCode
            )
            // Closes only after the region and listener have been updated.
            popupWindow?.dismiss()
        }
        inflate.adapter = spinnerAdapter
        window.setContentView(inflate)
        popupWindow = window
    }

    private fun bindClickListeners() {
        binding.spinnerItem.root.setOnClickListener { view: View ->
            showPopup(
                binding.countryLayout
            )
        }
        binding.countryLayout.setOnClickListener { view: View ->
            showPopup(
                binding.countryLayout
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit, so it must be set here before clicks or updateCountry use it.
        binding = SelectCountryLayoutBinding.bind(this)
        bindClickListeners()
    }

    fun setCountrySelectionListener(countrySelectionLayoutListener: CountrySelectionLayoutListener) {
        listener = countrySelectionLayoutListener
        // Re-applies the stored country, which writes the region back again; the listener is not
        // called here.
        updateCountry(DataStoreSingleton.getSelectedCountry())
    }
}
