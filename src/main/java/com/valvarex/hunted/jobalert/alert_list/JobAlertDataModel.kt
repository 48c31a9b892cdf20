/*
 * Holds the server's job alert list. Both the wrapper and each JobAlert compare, hash and print by
 * value. In a JobAlert only alertEnable can change. It is flipped in place when a row's checkbox
 * is clicked, so the list, the adapter and the data source all see the new value at once.
 */
package com.valvarex.hunted.jobalert.alert_list

import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.places.location_search.LocationSearchDto
import java.io.Serializable

class JobAlertDataModel : BaseModel() {
    /**
     * Starts null and has a private setter, so outside code only reads it. Readers in this package
     * use !! on it.
     */
    var data: ArrayList<JobAlert>? = null
        private set

    override fun toString(): String {
        return "JobAlertDataModel(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobAlertDataModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    class JobAlert : Serializable {
        /**
         * The one non-nullable field, defaulting to an empty string. hashCode hashes it directly,
         * while the nullable fields count as 0 when null.
         */
        val searchType: String = ""
        val name: String? = null
        val microRole: String? = null
        val macroRole: String? = null
        val geoLocationDto: LocationSearchDto? = null

        /**
         * Part of equals and hashCode, so toggling an alert changes both.
         */
        var alertEnable: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JobAlert) return false

            if (searchType != other.searchType) return false
            if (name != other.name) return false
            if (microRole != other.microRole) return false
            if (macroRole != other.macroRole) return false
            if (geoLocationDto != other.geoLocationDto) return false
            if (alertEnable != other.alertEnable) return false

            return true
        }

        /**
         * Combines the fields in declaration order, each step multiplying by 31. For example, take
         * an empty searchType, all nullable fields null and alertEnable true. Every step stays 0
         * until the last one adds 1, so the result is 1.
         */
        override fun hashCode(): Int {
            var result = searchType.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (microRole?.hashCode() ?: 0)
            result = 31 * result + (macroRole?.hashCode() ?: 0)
            result = 31 * result + (geoLocationDto?.hashCode() ?: 0)
            result = 31 * result + (if (alertEnable) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "JobAlert(searchType=$searchType, name=$name, microRole=$microRole, macroRole=$macroRole, geoLocationDto=$geoLocationDto, alertEnable=$alertEnable)"
        }
    }
}
