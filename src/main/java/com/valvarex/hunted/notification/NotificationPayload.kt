/*
 * Declares an abstract NotificationPayload type with no members, for subclasses to extend.
 */
package com.valvarex.hunted.notification

abstract class NotificationPayload
