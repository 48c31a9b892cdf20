/*
 * Wraps any throwable in an unchecked exception that keeps it as the cause.
 */
package com.valvarex.hunted.util

class SecurePreferencesException(e: Throwable) : RuntimeException(e)
