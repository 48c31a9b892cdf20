/*
 * Hosts the archived-applications screen. It inflates its layout, sets the toolbar title and back
 * button, and puts a new ArchiveFragment in fragment_container, which does all the loading.
 */
package com.valvarex.hunted.home.applications.archive

import android.os.Bundle
import android.view.View
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.ArchiveApplicationContentLayoutBinding

class ArchiveApplicationActivity : BaseActivity() {

    override fun getScreenName(): String = "archive_applications"
    lateinit var binding: ArchiveApplicationContentLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArchiveApplicationContentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title text comes from the archive_title string resource.
        binding.toolbarSettings.textView.text = hostActivity.getString(R.string.archive_title)
        // The toolbar button calls finish directly rather than going through onBackPressed.
        binding.toolbarSettings.button.setOnClickListener(::onBackButtonClick)

        // This runs on every onCreate, so a fresh ArchiveFragment also replaces any fragment
        // restored after recreation.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, ArchiveFragment.newInstance())
            .commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }
}
