/*
 * LinearLayout that fills its included details layout from a JobDetailViewModel. It shows title,
 * salary, contract type, description, address and location, and adds a read-more toggle on the
 * description. The binding is created in onFinishInflate, so calling bindDetails earlier fails on
 * the uninitialized lateinit. Address and location rows are hidden when their text is empty.
 */
package com.valvarex.hunted.job_details.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.BulkJobExpendableDetailLayoutBinding
import com.valvarex.hunted.job_details.JobDetailViewModel

class ExpandableJobDetailLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: BulkJobExpendableDetailLayoutBinding

    private val readMoreView: TextView
        get() = binding.detailsBinding.secondDetailText

    fun bindDetails(jobDetailViewModel: JobDetailViewModel) {
        // Precondition: jobViewModel.job must be set. A null job throws here.
        val job = jobDetailViewModel.jobViewModel.job!!
        binding.detailsBinding.apply {
            headerText.text = jobDetailViewModel.jobTitle
            headerText.visibility = View.VISIBLE
            subtitleText.text = jobDetailViewModel.salaryText
            // Visibility is decided by the raw job.getSalary(), not by the formatted salaryText.
            subtitleText.visibility = if (job.getSalary().isNullOrEmpty()) View.GONE else View.VISIBLE
            firstDetailText.text = jobDetailViewModel.contractTypeLabel
            descriptionText.text = job.jobDescription
            findViewById<TextView>(R.id.job_address_text)!!.text = jobDetailViewModel.formatAddressLines(job)
            // Both branches set visibility, so binding new data to the same view resets any state
            // left by earlier data.
            if(TextUtils.isEmpty(findViewById<TextView>(R.id.job_address_text)!!.text.toString())) findViewById<TextView>(R.id.job_address_text)!!.visibility = View.GONE
            else findViewById<TextView>(R.id.job_address_text)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.job_location_text)!!.text = jobDetailViewModel.locationText
            if(TextUtils.isEmpty(findViewById<TextView>(R.id.job_location_text)!!.text.toString())) findViewById<TextView>(R.id.job_location_text)!!.visibility = View.GONE
            else findViewById<TextView>(R.id.job_location_text)!!.visibility = View.VISIBLE
           secondDetailText.apply {
               // Toggles the description between collapsed and fully expanded
               setOnClickListener {
                   // The state is read from the label itself. If the label contains read_less, the
                   // description collapses to 3 lines and the label becomes read_more. Otherwise
                   // it expands to 1000 lines and the label becomes read_less.
                   val showingReadLess = secondDetailText.text.contains(context.getString(R.string.read_less), false)
                   if(showingReadLess){
                       secondDetailText.text = context.getString(R.string.read_more)
                       binding.detailsBinding.descriptionText.maxLines = 3
                   } else {
                       secondDetailText.text = context.getString(R.string.read_less)
                       binding.detailsBinding.descriptionText.maxLines = 1000
                   }
               }
               visibility = View.VISIBLE
           }
            readMoreView.root.visibility = View.GONE


        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind(this) resolves child views by id, so it must run after inflation, when the children
        // exist.
        binding = BulkJobExpendableDetailLayoutBinding.bind(this)
    }
}
