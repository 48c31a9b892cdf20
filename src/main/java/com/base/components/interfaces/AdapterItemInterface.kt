package com.base.components.interfaces

/**
 * Implementers expose the value of type T through getItemType().
 */
interface AdapterItemInterface<T> {
    fun getItemType(): T
}
