/*
 * Holds one chat component read by Gson, where @SerializedName maps JSON keys such as "enable",
 * "is_html" or "ids" onto differently named properties. It is passed between Android components as
 * a Parcelable. Most fields are nullable with defaults, so a given component fills only the ones
 * its type uses. clone builds a copy whose list, map and array fields are new containers, cloning
 * elements where they are model objects. Because of this, editing the copy's collections leaves
 * the source untouched. Two computed properties report message position and answer state.
 */
package com.valvarex.hunted.chatbot.api_model

import android.net.Uri
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.tnc.alert.model.TncProviderScript
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A component can nest another component through questionModel, which the JSON key "component"
 * fills.
 */
@Keep
@Parcelize
data class JulieChatComponent(
    var disclaimer: String? = null,
    var id: String? = null,
    var type: String? = null,
    var text: String? = null,
    var tag: String? = null,
    var header: String? = null,
    var index: Int = 0,
    var messagePosition: String? = null,
    var progress: Int = 0,
    var answer: String? = null,
    @SerializedName("answered") var isAnswered: Boolean = false,
    @SerializedName("updatingAnswer") var isUpdatingAnswer: Boolean = false,
    var link: String? = null,
    val jsConfigName: String?=null,
    var logo: String? = null,
    var email: String? = null,
    var boardName: String? = null,
    var passwordPlaceHolder: String? = null,
    var forgotPasswordLink: String? = null,
    @SerializedName("enable")
    var componentEnabled: Boolean = false,
    @SerializedName("is_html")
    var html: Boolean = false,
    var placeHolder: String? = null,
    var questionLeft: Int = 0,
    @SerializedName("cvUploaded") var isCvUploaded: Boolean = false,
    var originalFileName: String? = null,
    var extractionSuccessful: Boolean = false,
    var jobId: String? = null,
    var endpoint: String? = null,
    @SerializedName("cvCreated") var isCvCreated: Boolean = false,
    @SerializedName("ids") var bulkJobIds: List<String> = mutableListOf(),
    @SerializedName("component") var questionModel: JulieChatComponent? = null,
    var legals: Map<String, List<TncProviderScript>>? = null,
    var components: MutableList<SubComponent>? = null,
    @SerializedName("jobIds") var tncJobIds: MutableList<String>? = null,
    @SerializedName("dictionary") var tncList: MutableList<TAndCModel>? = null,
    var answers: Array<String>? = null,
    var options: MutableList<OptionModel>? = null,
    var validations: MutableList<Validator>? = null,
    var photoTakenURiPath: ArrayList<Uri> = ArrayList<Uri>(),
    var thumbnailUrls: ArrayList<String>? = null,
    @SerializedName("hidden") var isHidden: Boolean = false,
    var changed: Boolean = false,
    var value: String? = null,
    var url: String? = null
) : Parcelable, Cloneable, Serializable {

    // This block runs on every constructor call, so copy() also drops photo URIs, while clone
    // keeps them because Object.clone runs no constructor.
    init {
        // Taken photo paths always start out empty, whatever was passed in
        photoTakenURiPath = ArrayList()
    }

    // A null or any other value gives false; for example "firstLast" gives true and "Last" gives
    // false.
    val isFirstPosition: Boolean
        get() = ("First".equals(messagePosition, ignoreCase = true)
                || "FirstLast".equals(messagePosition,ignoreCase = true))

    public override fun clone(): Any {
        // super.clone copies every field by reference; the steps below swap in fresh collections.
        // questionModel is not replaced, so the copy still points at the same nested component.
        val t = super.clone() as JulieChatComponent
        if (components != null) {
            val cList: MutableList<SubComponent> = mutableListOf()
            for (item in components!!) {
                cList.add(item.clone() as SubComponent)
            }
            t.components = cList
        }
        // The copied map is a new HashMap; keys are reused and each list is rebuilt with cloned
        // TncProviderScript items.
        if(legals != null) {
            val cList: MutableMap<String, List<TncProviderScript>> = HashMap()
            for ((key, list) in legals!!.entries) {
                val cLisT: MutableList<TncProviderScript> = mutableListOf()
                for (item in list) {
                    cLisT.add(item.clone() as TncProviderScript)
                }
                cList[key] = cLisT
            }
            t.legals = cList
        }
        // Strings cannot change, so copying the references into a new list is enough to separate
        // the copies.
        if (bulkJobIds != null) {
            val cList: MutableList<String> = mutableListOf()
            for (item in bulkJobIds) {
                cList.add(item)
            }
            t.bulkJobIds = cList
        }
        if (tncJobIds != null) {
            val cList: MutableList<String> = mutableListOf()
            for (item in tncJobIds!!) {
                cList.add(item)
            }
            t.tncJobIds = cList
        }
        if (tncList != null) {
            val cList: MutableList<TAndCModel> = mutableListOf()
            for (item in tncList!!) {
                cList.add(item.clone() as TAndCModel)
            }
            t.tncList = cList
        }
        if (thumbnailUrls != null) {
            val cList: MutableList<String> = mutableListOf()
            for (item in thumbnailUrls!!) {
                cList.add(item)
            }
            // mutableListOf creates an ArrayList on the JVM, so this cast succeeds.
            t.thumbnailUrls = cList as ArrayList<String>
        }
        // This keeps the URIs of already taken photos, which a copy built through the constructor
        // would lose.
        if (photoTakenURiPath != null) {
            val cList: MutableList<Uri> = mutableListOf()
            for (item in photoTakenURiPath) {
                cList.add(item)
            }
            t.photoTakenURiPath = cList as ArrayList<Uri>
        }
        if (options != null) {
            val cList: MutableList<OptionModel> = mutableListOf()
            for (item in options!!) {
                cList.add(item.clone() as OptionModel)
            }
            t.options = cList
        }
        if (validations != null) {
            val cList: MutableList<Validator> = mutableListOf()
            for (item in validations!!) {
                cList.add(item.clone() as Validator)
            }
            t.validations = cList
        }
        if (answers != null) {
            val cList: MutableList<String> = mutableListOf()
            for (item in answers!!) {
                cList.add(item)
            }
            // The result is a new array with the same strings in the same order, so writes to
            // either array do not reach the other.
            t.answers = cList.toTypedArray()
        }
        return t
    }

    // For example, answered and still updating gives false, while answered and not updating gives
    // true.
    val isAnswerComplete: Boolean get() = !isUpdatingAnswer && isAnswered
}
