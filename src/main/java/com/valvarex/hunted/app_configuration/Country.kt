/*
 * Enumerates the two supported regions, UK and US.
 */
package com.valvarex.hunted.app_configuration

/**
 * Available countries
 */
enum class Country {
    UK,
    US
}
