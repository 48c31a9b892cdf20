/*
 * A sealed marker type for rows in the partner terms list.
 */
package com.valvarex.hunted.tnc.alert

sealed interface TncInterface
