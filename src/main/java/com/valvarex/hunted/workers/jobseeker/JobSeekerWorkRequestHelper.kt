/*
 * An empty singleton object with no members, state or behaviour.
 */
package com.valvarex.hunted.workers.jobseeker

object JobSeekerWorkRequestHelper
