/*
 * Parcelable link and job id pair. Its public clone returns Object.clone's shallow copy, which
 * works because the class implements Cloneable.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalJobDto(var link: String? = null, var jobId: String? = null) : Parcelable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
