/*
 * Declares an empty marker interface with no members in the map picker package.
 */
package com.valvarex.hunted.map_picker

interface OnLocationAvailableListener
