/*
 * Binds one job title row: the macro role as the title, the micro role plus an optional location
 * as the subtitle, and an icon loaded with a placeholder. Each holder is built once per inflated
 * row, so the semibold subtitle font set at construction carries over to every later bind.
 */
package com.valvarex.hunted.chatbot.job_title

import android.content.Context
import android.text.TextUtils

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.JobTitleItemLayoutBinding
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class JobTitleViewHolder(private val context: Context, private val binding: JobTitleItemLayoutBinding) {
    fun bind(item: JobTitleAutoCompleteResponse.JobTitleItem) {
        // Example: micro role "Backend" and location "Berlin" give "Backend in Berlin"; an empty
        // or null location shows just "Backend".
        if (!TextUtils.isEmpty(item.getLocation())
        ) {
            binding.subtitleView.text =
                "${item.getMicroRoleValue()} in ${item.getLocation()}"
        } else {
            binding.subtitleView.text = item.getMicroRoleValue()
        }
        binding.titleView.text = item.getMacroRoleValue()
        ImageRequestBuilder()
            .setUrl(item.getIconUrl())
            .setPlaceholderResId(R.drawable.job_title_placeholder)
            .setContext(context)
            .into(binding.imageView)
    }

    init {
        applySemiBoldFont()
    }

    private fun applySemiBoldFont() {
        binding.subtitleView.typeface =
            AppFontHelper.getTypeface(FontType.semiBold)
    }
}
