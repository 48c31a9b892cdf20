/*
 * Declares the ApiParamValues singleton object, which has no members.
 */
package com.valvarex.hunted.constants

object ApiParamValues {

}
