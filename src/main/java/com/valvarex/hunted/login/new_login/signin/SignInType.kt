/*
 * Lists three sign-in methods; their names feed the analytics "Type" property.
 */
package com.valvarex.hunted.login.new_login.signin

enum class SignInType{
    EMAIL,GOOGLE,FACEBOOK
}
