/*
 * Holds the recipient, subject and header text for a support email.
 */
package com.valvarex.hunted.account.contact_us

data class ContactUsDataModel(val emailTo: String, val subject: String, val mailHeader: String)
