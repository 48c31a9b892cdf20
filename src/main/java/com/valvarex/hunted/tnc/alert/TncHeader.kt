package com.valvarex.hunted.tnc.alert

/**
 * Partner name shown above that partner's documents in the T&C alert list.
 */
class TncHeader(val text: String?) : TncInterface
