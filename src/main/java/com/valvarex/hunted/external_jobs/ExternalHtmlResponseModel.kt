/*
 * Holds a status code and ready, expired and cached flags, all defaulting off.
 */
package com.valvarex.hunted.external_jobs

class ExternalHtmlResponseModel
{
    var statusCode = 0
    var ready = false
    var expired = false
    var cached = false
}
