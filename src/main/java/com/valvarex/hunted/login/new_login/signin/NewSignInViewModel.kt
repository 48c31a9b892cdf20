/*
 * Declares a ViewModel subclass with no state or methods of its own.
 */
package com.valvarex.hunted.login.new_login.signin

import androidx.lifecycle.ViewModel

class NewSignInViewModel : ViewModel()
