/*
 * Declares the SharedPrefKeys singleton object, which has no members.
 */
package com.valvarex.hunted.constants

object SharedPrefKeys {


}
