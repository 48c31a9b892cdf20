/*
 * Declares an interface for bulk jobs that has no members.
 */
package com.valvarex.hunted.external_jobs

interface BulkJobViewModelListener
