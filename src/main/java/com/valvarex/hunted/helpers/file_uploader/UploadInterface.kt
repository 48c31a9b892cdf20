/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.valvarex.hunted.helpers.file_uploader

interface UploadInterface
