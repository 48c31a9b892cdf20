package com.valvarex.hunted.chatbot.julie

import android.content.Intent
import android.os.Bundle
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.FragmentContainerLayoutBinding

/**
 * Hosts the Julie chat. The intent's extras become the fragment's arguments; the chat sets this
 * activity's result and finishes it.
 */
class JulieNewChatActivity : BaseActivity() {
    private lateinit var binding: FragmentContainerLayoutBinding

    override fun getScreenName() = "profile_access"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, JulieChatFragment.newInstance(intent.extras))
                .commit()
        }
    }

    /**
     * Sign-in results come back to this activity; the chat's guest sign-in handles them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(binding.container.id)
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
