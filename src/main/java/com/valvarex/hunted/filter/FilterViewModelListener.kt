package com.valvarex.hunted.filter

/**
 * It has no members, so implementing it requires nothing.
 */
interface FilterViewModelListener
