/*
 * Declares BackendConstant, an internal singleton visible only within its module, with no members.
 */
package com.valvarex.hunted.constants

internal object BackendConstant {


}
