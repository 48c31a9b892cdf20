package com.valvarex.hunted.filter

enum class FilterWidget {
    SINGLE_SELECT_CHECKBOX,
    RADIO,
    CHECKBOX
}
