/*
 * Callback receiving the selected adapter item, untyped and possibly null.
 */
package com.base.components.interfaces

interface AdapterItemSelectionListener {
    fun onAdapterItemSelected(selectedItem:Any?)
}
