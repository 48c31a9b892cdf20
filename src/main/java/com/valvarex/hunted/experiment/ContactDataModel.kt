package com.valvarex.hunted.experiment

/**
 * One row of the contact list: a contact with its numbers, or (sectionHeader) the letter heading
 * a group of contacts, held in userName.
 */
data class ContactDataModel(
    val userName: String,
    val userMobileNumbers: List<String>,
    var shouldShareWith: Boolean,
    val sectionHeader: Boolean
)
