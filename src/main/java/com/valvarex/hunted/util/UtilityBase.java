/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.valvarex.hunted.util;

public abstract class UtilityBase {
}
