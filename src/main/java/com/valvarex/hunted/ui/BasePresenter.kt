/*
 * Declares an empty open class for presenter types to extend.
 */
package com.valvarex.hunted.ui

open class BasePresenter
