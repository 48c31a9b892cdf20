/*
 * Declares an internal enum with three constants: Application, Create and Replace.
 */
package com.valvarex.hunted.events.mixpanel

internal enum class CvModeType {
    Application, Create, Replace
}
