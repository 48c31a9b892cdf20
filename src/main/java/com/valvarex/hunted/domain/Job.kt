/*
 * A job record that Gson maps from JSON and that is passed between Android components as a
 * Parcelable; it also serves as a generic feed row. The searchType value decides whether an
 * instance is a real job or a non-job row, such as a header, a total-result count, a commute
 * post-code prompt, a sentiment tracker or a no-result screen. Each time the primary constructor
 * runs, missing salary text, logo URL and link are copied from externalJobDetail. The display
 * getters then pick fallback values for the address, logo, description and salary.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.domain.enums.ContractType
import com.valvarex.hunted.domain.enums.JobStatus
import com.valvarex.hunted.domain.enums.SalaryType
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel
import com.valvarex.hunted.util.ViewUtils
import java.math.BigDecimal
import java.util.Date
import java.util.Random
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Job(
    @SerializedName("link")
    var url: String? = null,
    var id: String? = null,
    var title: String? = null,
    val featuredImageUrl: String? = null,
    val categoryId: String? = null,
    var companyName: String? = null,
    var showMapView: Boolean = false,
    @SerializedName("premium")
    val premium: Boolean? = false,
    val salaryType: SalaryType? = null,
    val minimumSalary: BigDecimal? = null,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var contractType: ContractType? = null,
    var keywords: List<String>? = null,
    var jobDescription: String? = null,
    var htmlJobDescription: String? = null,
    var createdBy: String? = null,
    var publishDateTime: Date? = null,
    var profilePic: String? = null,
    var address: Address? = null,
    var createdDate: Date? = null,
    var lastModifiedDate: Date? = null,
    var status: JobStatus? = null,
    var totalInterestsShown: Int = 0,
    var jobMarkedAsCompletedDate: Long = 0L,
    var source: String? = null,
    var feed: String? = null,
    var groupCategory: String? = null,
    var sectionTitle: String? = null,
    var searchType: String? = null,
    var companyJobLogoURL: String? = null,
    @SerializedName("isSectionHeader")
    var sectionHeader: Boolean? = false,
    @SerializedName("salaryDescription")
    var salaryDescription: String? = null,
    var scope: String? = null,
    var deepLink: String? = null,
    @SerializedName("location")
    var jobLocation: DoubleArray? = null,
    var totalCount: String? = null,
    var totalTime: String? = null,
    var showCampaign: Int = 0,
    var cardType: String? = null,
    var externalJobDetail: ExternalJobDetail? = null,
    @SerializedName("showBookmark")
    var showBookmark: Boolean = false,
    var savedJobExpiryDate: Long = 0L,
    var searchGroup: String? = null,
    var companyLogo: String? = null,
    @SerializedName("header")
    var headerAskPostCodeView: String? = null,
    @SerializedName("description")
    var descriptionAskPostCodeView: String? = null,
    @SerializedName("placeHolder")
    var placeHolderAskPostCodeView: String? = null,
    @SerializedName("buttonText")
    var buttonTextAskPostCodeView: String? = null,
    @SerializedName("score")
    var score: String? = null,
    var localFiltersModel: List<FilterItemModel>? = null,
):Parcelable{
    // The merge runs here so that an instance built through the constructor already holds the
    // fallback values before any getter reads them.
    init {
        updateJob()
    }

    // The set is marked to stay out of the parcel, and each instance builds its own copy. Entries
    // are lowercase because getSalary lowercases its input before checking, so "Unspecified" and
    // "NA" are both hidden.
    @IgnoredOnParcel
    private val ignoredSalaries = hashSetOf("na", "unspecified", "undefined", "not provided")
    // The result is "pinCode, city" when both are set and the city alone when there is no pin
    // code. Pin code "SW1" and city "London" give "SW1, London". A pin code without a city, or a
    // missing address, gives "" rather than null.
    fun getJobAddress(): String? {
        if (address != null && !TextUtils.isEmpty(address!!.city)) {
            var jobAddress = address!!.city
            if (!TextUtils.isEmpty(address!!.pinCode)) {
                jobAddress = address!!.pinCode + ", " + address!!.city
            }
            return jobAddress
        }
        return ""
    }

    // The priority is companyJobLogoURL first, then featuredImageUrl, then companyLogo. Empty
    // strings are skipped like nulls, and the result is null only when all three are empty.
    fun getLogoUrl(): String? {
        return if (!companyJobLogoURL.isNullOrEmpty()) {
            companyJobLogoURL
        }else if (!featuredImageUrl.isNullOrEmpty()) {
            featuredImageUrl
        } else if(!companyLogo.isNullOrEmpty()) companyLogo else null
    }

    // A showCampaign of 0 always returns 0. Any other value rolls nextInt(4), giving 0 to 3. The
    // even rolls 0 and 2 return 1 and the odd rolls return 3, so the answer can change between
    // calls on the same job.
    fun shouldShowFirstApplyLayout() = when (showCampaign) {
        0 -> 0
        else -> {
            if (Random().nextInt(4) % 2 == 0) 1 else 3
        }
    }

    // Only null fields are filled, so a value that is already set, even an empty string, is kept.
    // Calling this again changes nothing once the fields are set.
    fun updateJob() {
        externalJobDetail?.let { externalJob ->
            salaryDescription = salaryDescription ?: externalJob.salaryDescription
            companyJobLogoURL = companyJobLogoURL ?: externalJob.companyJobLogoURL
            url = url ?: externalJob.link
        }
    }

    fun getDisplayJobDescription(): CharSequence? =
        when {
            // Use htmlJobDescription if valid
            !htmlJobDescription.isNullOrEmpty() -> ViewUtils.parseHtml(htmlJobDescription!!)
            // Fallback to jobDescription with trailing newlines trimmed
            else -> jobDescription?.trimEnd('\n')
        }


    // An empty, missing or placeholder description yields "". In practice this never returns null,
    // so callers can show the result directly.
    fun getSalary(): CharSequence? {
        salaryDescription?.takeIf { it.isNotEmpty() }?.let {
            return if (ignoredSalaries.contains(it.lowercase())) "" else it
        } ?: run {
            return ""
        }
    }


    // These checks compare searchType without regard to case, so "job" matches JOB. A null
    // searchType matches none of them.
    fun isAskPostCodeForCommute() = Commute.equals(searchType, true)

    fun isSectionHeader() = SECTION_HEADER.equals(searchType, true)

    fun isTotalResultHeader() = TOTAL_RESULT.equals(searchType, true)

    fun isSavedJobsExpiryHeader() =
        EXPERIMENTAL_SAVED_EXPIRY_JOB_HEADER.equals(searchType, true)

    fun isSentimentTracker() = sentimentTracker.equals(searchType, true)

    // Unlike the other checks, this one reads cardType.
    fun isSonicSourceType() = "organic".equals(cardType, true)

    // Job rows and no-result rows are not counted here, so they still count as clickable.
    fun isNotClickable() =
        (isTotalResultHeader() || isSectionHeader() || isSavedJobsExpiryHeader() || isAskPostCodeForCommute() || isSentimentTracker())

    fun isJob() = JOB.equals(searchType, true)

    fun isNoResultScreen() = noResult.equals(searchType, true)

    companion object {
        const val Commute = "COMMUTE"
        const val SECTION_HEADER = "SECTION_TITLE"
        const val TOTAL_RESULT = "TOTAL_RESULT"
        const val JOB = "JOB"
        const val sentimentTracker = "SENTIMENT_TRACKER"
        const val EXPERIMENTAL_SAVED_EXPIRY_JOB_HEADER = "EXPERIMENTAL_SAVED_EXPIRY_JOB_HEADER"
        const val SONIC_FEATURE_GROUP = "FEATURED_GROUP"
        const val filtersItems = "filtersItems"
        const val noResult = "noResult"
    }

}
