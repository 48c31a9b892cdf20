/*
 * Declares an empty class with no fields or methods.
 */
package com.valvarex.hunted.firebase;

public class FirebaseRemoteConfigManager {

}
