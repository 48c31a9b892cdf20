/*
 * Holds one chatbot UI component as Gson reads it from JSON, where @SerializedName maps the keys
 * "enable", "is_html", "components" and "dictonary" onto differently named properties. Components
 * nest through subComponents, forming a tree that clone copies recursively and that equals and
 * hashCode compare recursively. equals and hashCode use every constructor property, comparing the
 * answers array by content. clone returns an independent copy of the tree with any non-blank
 * script removed. The remaining read-only properties pass tag, answer and two flags through
 * unchanged.
 */
package com.valvarex.hunted.chatbot.api_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so a new property must be
 * added there to survive parcelling.
 */
@Parcelize
data class SubComponent(
    var id: String?,
    var tag: String?,
    var type: String?,
    var text: String?,
    var header: String?,
    var placeHolder: String?,
    var answer: String?,
    var link: String?,
    val jsConfigName: String?,
    var logo: String?,
    var email: String?,
    var boardName: String?,
    var passwordPlaceHolder: String?,
    var forgotPasswordLink: String?,
    @SerializedName("enable")
    var isComponentEnabled: Boolean,
    @SerializedName("is_html")
    var isHtml: Boolean,
    var endpoint: String?,
    var initialStatus: Boolean,
    var mandatory: Boolean,
    var answered: Boolean,
    val source: String?,
    var script: String?,
    val summary: String?,
    var visible: Boolean?,
    var textList: ArrayList<String>?,
    @SerializedName("components")
    var subComponents: ArrayList<SubComponent>?,
    var answers: Array<String>?,
    var options: List<OptionModel>?,
    var validations: List<Validator>?,
    @SerializedName("dictonary")
    var tncList: List<TAndCModel>?
) :
    Parcelable, Cloneable {

    /**
     * Starts from Object.clone, which copies every field by reference, then replaces each
     * collection with a fresh one so that edits to the copy's lists leave the original untouched.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val clonedObject = super.clone() as SubComponent
        // A null, empty or whitespace-only script is kept as it is.
        if (clonedObject.script.isNullOrBlank().not()) {
            // A non-blank script is not carried over to the copy
            clonedObject.script = null
        }
        // To create a deep clone
        clonedObject.options =
            options?.let { options?.map { item -> item.clone() as OptionModel } }
        // Each list goes through item.clone(), and a null list stays null on the copy.
        clonedObject.tncList =
            tncList?.let { tncList?.map { item -> item.clone() as TAndCModel } }
        clonedObject.validations =
            validations?.let { validations?.map { item -> item.clone() as Validator } }
        // Recursion clears scripts at every depth: a parent whose child has a non-blank script
        // yields a cloned child whose script is null.
        clonedObject.subComponents = subComponents?.let {
            it.map { subComponent -> subComponent.clone() as SubComponent }
                .toCollection(ArrayList())
        }
        // Strings are immutable, so copying only the container is enough to separate textList and
        // answers from the original.
        clonedObject.textList = textList?.let {
            it.map { answer -> answer }.toCollection(ArrayList())
        }
        clonedObject.answers = answers?.let {
            it.map { answer -> answer }.toTypedArray()
        }
        return clonedObject
    }

    /**
     * Written out by hand because the data-class default compares Array properties by reference,
     * so two components holding equal answers arrays would count as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubComponent) return false

        if (id != other.id) return false
        if (tag != other.tag) return false
        if (type != other.type) return false
        if (text != other.text) return false
        if (header != other.header) return false
        if (placeHolder != other.placeHolder) return false
        if (answer != other.answer) return false
        if (link != other.link) return false
        if (jsConfigName != other.jsConfigName) return false
        if (logo != other.logo) return false
        if (email != other.email) return false
        if (boardName != other.boardName) return false
        if (passwordPlaceHolder != other.passwordPlaceHolder) return false
        if (forgotPasswordLink != other.forgotPasswordLink) return false
        if (isComponentEnabled != other.isComponentEnabled) return false
        if (isHtml != other.isHtml) return false
        if (endpoint != other.endpoint) return false
        if (initialStatus != other.initialStatus) return false
        if (mandatory != other.mandatory) return false
        if (answered != other.answered) return false
        if (source != other.source) return false
        if (script != other.script) return false
        if (summary != other.summary) return false
        // visible is nullable, so null and false are different values here.
        if (visible != other.visible) return false
        if (textList != other.textList) return false
        // List equality calls equals on each child, so whole subtrees are compared.
        if (subComponents != other.subComponents) return false
        // Arrays are compared by content here
        if (!answers.contentEquals(other.answers)) return false
        if (options != other.options) return false
        if (validations != other.validations) return false
        if (tncList != other.tncList) return false

        return true
    }

    /**
     * Hashes the same properties that equals compares, using the usual multiply-by-31 fold so that
     * equal components hash alike. Example: with every nullable property null and every Boolean
     * false, each step adds 0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (placeHolder?.hashCode() ?: 0)
        result = 31 * result + (answer?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (jsConfigName?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (boardName?.hashCode() ?: 0)
        result = 31 * result + (passwordPlaceHolder?.hashCode() ?: 0)
        result = 31 * result + (forgotPasswordLink?.hashCode() ?: 0)
        // Non-null Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (isComponentEnabled) 1 else 0)
        result = 31 * result + (if (isHtml) 1 else 0)
        result = 31 * result + (endpoint?.hashCode() ?: 0)
        result = 31 * result + (if (initialStatus) 1 else 0)
        result = 31 * result + (if (mandatory) 1 else 0)
        result = 31 * result + (if (answered) 1 else 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (script?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (visible?.hashCode() ?: 0)
        result = 31 * result + (textList?.hashCode() ?: 0)
        result = 31 * result + (subComponents?.hashCode() ?: 0)
        // The content hash matches the contentEquals check in equals, so two copies holding the
        // same answer strings get the same hash.
        result = 31 * result + (answers?.contentHashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (validations?.hashCode() ?: 0)
        result = 31 * result + (tncList?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads tag with no change.
     */
    val tagValue: String?
        get() {
            return tag
        }

    val answerText: String?
        get() {
            return answer
        }

    val isInitialStatus: Boolean
        get() {
            // initialStatus is a non-null Boolean, so comparing it with true just returns the
            // flag.
            return initialStatus == true
        }

    val isMandatory: Boolean
        get() {
            return mandatory == true
        }
}
