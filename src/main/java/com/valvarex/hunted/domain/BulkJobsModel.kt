/*
 * Adds no members to SearchJobResponse, giving bulk job results their own type.
 */
package com.valvarex.hunted.domain

import kotlinx.parcelize.Parcelize

@Parcelize
class BulkJobsModel : SearchJobResponse()
