/*
 * Declares the JobSeekerCommandType singleton object, which has no members.
 */
package com.valvarex.hunted.constants

object JobSeekerCommandType {
}
