/*
 * Marker interface with no members, implemented by GetUserPhoneNumberActivity.
 */
package com.valvarex.hunted.onboarding.get_number

interface OnGetPhoneNumberAction
