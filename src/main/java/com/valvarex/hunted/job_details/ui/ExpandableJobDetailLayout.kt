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
        get() = binding.jobDetailLayoutIncluded.readMoreView

    fun bindDetails(jobDetailViewModel: JobDetailViewModel) {
        // This throws if the model has no job, so only models holding a job may be bound.
        val job = jobDetailViewModel.jobViewModel.job!!
        binding.jobDetailLayoutIncluded.apply {
            postedDateText.text = jobDetailViewModel.jobTitle
            postedDateText.visibility = View.VISIBLE
            industryText.text = jobDetailViewModel.salaryText
            // The salary row is hidden when salary is null or empty.
            industryText.visibility = if (job.salary.isNullOrEmpty()) View.GONE else View.VISIBLE
            locationText.text = jobDetailViewModel.contractTypeLabel
            experienceText.text = job.jobDescription
            findViewById<TextView>(R.id.job_address_text).text = jobDetailViewModel.formatAddressLines(job)
            if(TextUtils.isEmpty(findViewById<TextView>(R.id.job_address_text).text.toString())) findViewById<TextView>(R.id.job_address_text).visibility = View.GONE
            findViewById<TextView>(R.id.job_location_text).text = jobDetailViewModel.locationText
            if(TextUtils.isEmpty(findViewById<TextView>(R.id.job_location_text).text.toString())) findViewById<TextView>(R.id.job_location_text).visibility = View.GONE
           readMoreView.apply {
               // Toggles the description between collapsed and fully expanded
               setOnClickListener {
                   // The expanded state is read from the label text rather than a stored flag, so
                   // the label must contain the read_less string for a tap to collapse.
                   val showingReadLess = readMoreView.text.contains(context.getString(R.string.read_less), false)
                   if(showingReadLess){
                       readMoreView.text = context.getString(R.string.read_more)
                       // Collapsed shows three lines; the value 1000 used for the expanded state
                       // leaves the description effectively unlimited.
                       binding.jobDetailLayoutIncluded.experienceText.maxLines = 3
                   } else {
                       readMoreView.text = context.getString(R.string.read_less)
                       binding.jobDetailLayoutIncluded.experienceText.maxLines = 1000
                   }
               }
               visibility = View.VISIBLE
           }
            // The separate read-more container stays hidden; the inline readMoreView above
            // replaces it.
            readMore.readMoreContainer.visibility = View.GONE


        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after inflation, so bindDetails called earlier throws on the
        // uninitialized binding.
        binding = BulkJobExpendableDetailLayoutBinding.bind(this)
    }
}
