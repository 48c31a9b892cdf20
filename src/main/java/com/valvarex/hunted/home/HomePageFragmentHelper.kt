/*
 * Declares an empty singleton object with no members.
 */
package com.valvarex.hunted.home

object HomePageFragmentHelper
