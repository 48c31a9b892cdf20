/*
 * Declares PinningException, an exception with no message or cause of its own.
 */
package com.valvarex.hunted.asyncmanager

class PinningException : Exception()
