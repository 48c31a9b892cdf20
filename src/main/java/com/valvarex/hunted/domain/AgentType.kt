/*
 * Distinguishes two agent kinds, USER and SYSTEM, with ordinals following declaration order.
 */
package com.valvarex.hunted.domain

enum class AgentType {
    USER,
    SYSTEM
}
