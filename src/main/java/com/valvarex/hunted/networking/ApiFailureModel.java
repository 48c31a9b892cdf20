/*
 * Declares an empty model type with no fields or methods.
 */
package com.valvarex.hunted.networking;

public class ApiFailureModel {
}
