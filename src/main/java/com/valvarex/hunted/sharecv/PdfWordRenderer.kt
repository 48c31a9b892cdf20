/*
 * Declares an empty class, marked RequiresApi, with no members.
 */
package com.valvarex.hunted.sharecv

import androidx.annotation.RequiresApi

@RequiresApi
class PdfWordRenderer
