/*
 * Declares an empty class with no members or behaviour.
 */
package com.valvarex.hunted.ui

class MarketingDialogViewModel
