/*
 * A bottom-sheet option carrying a reminder offset in minutes and hours, on top of its inherited
 * selection state.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import com.valvarex.hunted.domain.ProfileBottomSheetModelView

class ReminderOptionBottomSheetModel(val minutes: Int, val hour: Int) :
    ProfileBottomSheetModelView() {

    /**
     * Equality and hashing use only minutes and hour, so the inherited name and isSelected are
     * ignored; for example, (20, 0) hashes to 620.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReminderOptionBottomSheetModel) return false

        if (minutes != other.minutes) return false
        if (hour != other.hour) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minutes
        result = 31 * result + hour
        return result
    }

    override fun toString(): String {
        return "ReminderOptionBottomSheetModel(minutes=$minutes, hour=$hour)"
    }


}
