/*
 * Gives the sign-in options screen a root view that maps its buttons to sign-in types and its logo
 * to a back action. The view binds its own children once inflation finishes, so listeners can only
 * be attached after that.
 */
package com.valvarex.hunted.login.no_login.all_login_options

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.databinding.LoginAllOptionsLayoutBinding
import com.valvarex.hunted.login.new_login.signin.SignInType

class AllLoginOptionLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LoginAllOptionsLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here, so calling either setter before inflation completes throws on the
        // lateinit.
        binding = LoginAllOptionsLayoutBinding.bind(this)
    }

    fun setOnBackPressListener(onBackPress: () -> Unit) {
        // The logo image, not a separate button, acts as the back control.
        binding.logoImg.setOnClickListener{
            onBackPress.invoke()
        }
    }

    /**
     * Each call replaces earlier listeners. The mapping is first to EMAIL, third to GOOGLE and
     * second to FACEBOOK, not the order of the names.
     */
    fun setOnSignInButtonClickListener(onSignInButtonClick: (SignInType) -> Unit) {
        binding.firstButton.setOnClickListener {
            onSignInButtonClick.invoke(SignInType.EMAIL)
        }

        binding.thirdButton.setOnClickListener {
            onSignInButtonClick.invoke(SignInType.GOOGLE)
        }

        binding.secondButton.setOnClickListener {
            onSignInButtonClick.invoke(SignInType.FACEBOOK)
        }
    }
}
