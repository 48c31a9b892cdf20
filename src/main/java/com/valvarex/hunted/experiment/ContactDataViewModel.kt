/*
 * Loads device contacts that have a phone number, adds alphabetical section header entries and
 * publishes the sorted list through contactsLiveData. extractContactList runs fetchContacts on an
 * IO dispatcher within viewModelScope. fetchContacts queries the contacts provider and passes its
 * list to addSectionHeaders, which adds the headers, sorts and posts. Each run posts a new list,
 * which is empty when the query returns no cursor or finds no contacts.
 */
package com.valvarex.hunted.experiment

import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactDataViewModel : ViewModel() {

    /**
     * Written with postValue from the IO thread, so observers get each new list on the main
     * thread.
     */
    val contactsLiveData: MutableLiveData<ArrayList<ContactDataModel>> = MutableLiveData()

    /**
     * Runs one query on the contacts table plus one phone query per contact that has a number, so
     * it must stay off the main thread.
     */
    private fun fetchContacts() {
        val contactsArrayList: ArrayList<ContactDataModel> = arrayListOf()

        val contentResolver = HunterApplication.getAppContext().contentResolver

        val cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            null
        )

        // With no cursor the user gets a toast, and observers still receive an empty list.
        if (cursor == null) {
            viewModelScope.launch {
                // Toasts must be shown on the main thread, but this code runs on the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    Utils.showToast(
                        HunterApplication.getAppContext(),
                        HunterApplication.getAppContext().getString(R.string.Y0)
                    )
                }
            }

            contactsLiveData.postValue(contactsArrayList)
            return
        }

        cursor.let {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts._ID)
                    )
                    val name = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                    )

                    // HAS_PHONE_NUMBER is a numeric string, and contacts where it is "0" are left
                    // out of the list entirely.
                    val hasPhoneNumber = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                    )

                    if (hasPhoneNumber.toInt() > 0) {
                        val phoneNumbers = arrayListOf<String>()
                        // The ? is bound to contactId, so a contact with three numbers yields
                        // three entries in phoneNumbers.
                        val phones = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                            arrayOf(contactId),
                            null
                        )!!

                        if (phones.count > 0) {
                            while (phones.moveToNext()) {
                                phoneNumbers.add(
                                    phones.getString(
                                        phones.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                        )
                                    )
                                )
                            }
                        }
                        phones.close()

                        contactsArrayList.add(
                            ContactDataModel(
                                name,
                                phoneNumbers,
                                false,
                                false
                            )
                        )
                    }
                }
            } else {
                // When there are no contacts the user gets a toast, and addSectionHeaders below
                // still posts the empty list.
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        Utils.showToast(
                            HunterApplication.getAppContext(),
                            HunterApplication.getAppContext().getString(R.string.H1)
                        )
                    }
                }
            }
        }

        addSectionHeaders(contactsArrayList)

        cursor.close()
    }

    /**
     * Adds one header for each distinct uppercased first letter and groups non-letter initials
     * under "#", then sorts everything and posts it. For example, the names "bob", "Ann" and
     * "7eleven" gain the headers "A", "B" and "#", and the list sorts to #, 7eleven, A, Ann, B,
     * bob.
     */
    private fun addSectionHeaders(contactsArrayList: ArrayList<ContactDataModel>) {
        val uniqueSectionSet = HashSet<String>()

        for (i in 0 until contactsArrayList.size) {
            val startingCharacter = contactsArrayList[i].userName[0].uppercaseChar()
            val nextCharacter = try {
                contactsArrayList[i + 1].userName[0].uppercaseChar().toString()
            } catch (e: IndexOutOfBoundsException) {
                "#"
            }

            if (!startingCharacter.equals(nextCharacter)) {
                if (startingCharacter.isLetter()) {
                    uniqueSectionSet.add(startingCharacter.toString())
                } else {
                    uniqueSectionSet.add("#")
                }
            }
        }

        // Each header has an empty phone list and passes true as the last argument, where contacts
        // pass false.
        uniqueSectionSet.forEach { sectionStartingCharacter ->
            val phoneNumberList = arrayListOf<String>()
            contactsArrayList.add(
                ContactDataModel(
                    sectionStartingCharacter,
                    phoneNumberList,
                    false,
                    true
                )
            )
        }

        // Section headers are sorted in among the contacts by their name.
        contactsArrayList.sortWith(
            Comparator { o1, o2 ->
                compareByName(o1, o2)
            })

        contactsLiveData.postValue(contactsArrayList)
    }

    /**
     * Callers observe contactsLiveData and call this to load the list; the job is cancelled with
     * viewModelScope when the ViewModel is cleared.
     */
    fun extractContactList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchContacts()
            }
        }
    }

    companion object {
        /**
         * The comparison ignores case, and a header such as "A" is a prefix of names starting with
         * a or A, so it sorts just before them.
         */
        private fun compareByName(o1: ContactDataModel, o2: ContactDataModel): Int {
            return o1.userName.compareTo(o2.userName, true)
        }
    }
}
