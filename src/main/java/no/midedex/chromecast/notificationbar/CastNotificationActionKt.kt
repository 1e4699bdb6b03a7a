/*
 * Turns a skip action into a Cast notification action, using the constant's name as action string
 * and its icon.
 */
@file:JvmName("CastNotificationActionKt")

package no.midedex.chromecast.notificationbar

import com.google.android.gms.cast.framework.media.NotificationAction

fun CastNotificationAction.toNotificationAction(): NotificationAction =
    NotificationAction.Builder()
        .setAction(this.name)
        .setIconResId(this.icon)
        .build()
