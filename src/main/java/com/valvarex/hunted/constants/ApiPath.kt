/*
 * Nests ten singleton objects inside ApiPath, from AuthPath to FileUpload; none of them declares
 * any members.
 */
package com.valvarex.hunted.constants

object ApiPath {
    object AuthPath {

    }
/**
 * CommunityServiceEndPoint sits inside ApiPath despite its indentation, because the ApiPath brace
 * stays open until the end.
 */
object CommunityServiceEndPoint {

}
    object JobSeekerPath {


    }

    object Job {


    }

    object InterestPath {


    }

    object JobAlert {

    }

    object SmartApply {


    }

    object Notifications {

    }

    object ChatPath {


    }

    object FileUpload {

    }
}
