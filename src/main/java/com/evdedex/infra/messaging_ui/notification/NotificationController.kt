package com.evdedex.infra.messaging_ui.notification

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evdedex.infra.model.PushMessage
import com.evdedex.infra.preferences.PushMessagePreferences

/** Keeps received chat pushes (the brand's latest message, read by the conversation screen) and shows them on request. */
class NotificationController private constructor() {

    fun addMessageAndDisplayNotification(
        context: Context,
        brandId: String,
        pushMessage: PushMessage,
        showNotification: Boolean,
        @DrawableRes smallIcon: Int
    ) {
        PushMessagePreferences.savePushMessage(pushMessage)
        if (showNotification && NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            val notification = NotificationCompat.Builder(context, "GENERAL")
                .setSmallIcon(smallIcon)
                .setContentTitle(pushMessage.title ?: brandId)
                .setContentText(pushMessage.message)
                .setAutoCancel(true)
                .build()
            try {
                NotificationManagerCompat.from(context).notify(pushMessage.pushMessageId.hashCode(), notification)
            } catch (e: SecurityException) {
                // POST_NOTIFICATIONS not granted: the message stays stored.
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: NotificationController by lazy { NotificationController() }
    }
}
