/*
 * Maps a link-type string to its listener: CV_UPLOAD_LINK and SING_IN_LINK each get their own
 * class, and any other string yields null.
 */
package com.valvarex.hunted.login.new_login.sign_in_link_wait

class WaitScreenFactory{
    companion object{
        val cvUploadLinkType="CV_UPLOAD_LINK"
        val signInLinkType="SING_IN_LINK"
        fun createListener(type:String) : EmailWaitActivityListener?{
            return if (type==cvUploadLinkType) WaitingForCvUploadEmailLink()
            else if(type ==signInLinkType) WaitingForSignInLink()
            else null
        }
    }
}
