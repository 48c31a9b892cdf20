/*
 * A generic click callback that carries the position, an optional item of type T and an optional
 * model of type R.
 */
package com.valvarex.hunted.ui

interface ItemClickListener<T, R> {
    fun onItemClick(position: Int, item: T?, model: R?)
}
