package com.base.components.interfaces

/**
 * Implementers expose the value of type T through item.
 */
interface AdapterItemInterface<T> {
    val item:T
}
