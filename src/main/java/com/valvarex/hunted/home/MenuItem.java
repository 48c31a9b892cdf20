/*
 * Destinations that getMenuItem in HomeIntent chooses from; HOME is its fallback.
 */
package com.valvarex.hunted.home;

public enum MenuItem {
    HOME,
    PROFILE,
    COMMUNITY,
    APPLICATIONS
}
