/*
 * Enumerates four font style constants: regular, medium, semiBold and bold.
 */
package com.valvarex.hunted.util

enum class FontType {
    regular,
    medium,
    semiBold,
    bold,
}
