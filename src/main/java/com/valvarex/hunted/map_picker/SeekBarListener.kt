/*
 * Gives SeekBar's touch-start callback an empty default, so implementers must supply only the
 * progress-change and stop-tracking callbacks.
 */
package com.valvarex.hunted.map_picker

import android.widget.SeekBar

interface SeekBarListener : SeekBar.OnSeekBarChangeListener{
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

}
