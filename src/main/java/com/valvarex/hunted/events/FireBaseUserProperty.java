/*
 * Declares an empty class with no fields or methods.
 */
package com.valvarex.hunted.events;

public class FireBaseUserProperty {
}
