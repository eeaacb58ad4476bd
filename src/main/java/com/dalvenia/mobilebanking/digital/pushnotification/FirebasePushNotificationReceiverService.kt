/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * first makes sure a notification group and the GENERAL channel exist, then routes by content. A
 * data field named payload whose JSON has brandId and conversationId is parsed as a messaging
 * push, handed to NotificationController, tracked, added to the app badge and shown. Any other
 * message has a JSON string read from its intent extras, decoded into a NotificationPayload and
 * shown. Both routes end in showNotification, which posts on the channel created at the start and
 * opens MainActivity when tapped.
 */
package com.dalvenia.mobilebanking.digital.pushnotification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.text.TextUtils
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.digital.R
import com.dalvenia.mobilebanking.digital.pushnotification.models.NotificationPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.messaging_ui.notification.NotificationController
import com.evdedex.infra.messaging_ui.uicomponents.PushMessageParser
import com.evdedex.infra.model.PushMessage
import util.DateComparisons
import kotlinx.serialization.json.JsonObject
import logging.Logger
import androidx.core.app.NotificationCompat

class FirebasePushNotificationReceiverService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val tag = "EvdeDex"
        val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager)
        // The localized string becomes the user-visible channel name, while the channel ID stays
        // the literal GENERAL that showNotification posts to.
        val mainChannelTag = this.getString(R.string.main_channel_tag)

        // Create notification channel
        notificationManager.createNotificationChannelGroup(
            NotificationChannelGroup(
                "MAIN_CHANNEL_GROUP_ID",
                "Main"
            )
        )
        // The channel is rebuilt on every message because the builder in showNotification names it
        // by ID, and it has to exist before notify is called.
        val channel = NotificationChannel(
            "GENERAL",
            mainChannelTag,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.group = "MAIN_CHANNEL_GROUP_ID"
        notificationManager.createNotificationChannel(channel)

        val remoteMessageData = message.data
        // The raw data map is used for the payload check, and the extras of this intent are read
        // only by the fallback route further down.
        val remoteMessage = message.toIntent()
        val firebasePushNotification = remoteMessage.extras

        // decodeFromString is not wrapped in a try here, so payload text that is not valid JSON
        // makes the call throw out of this method.
        val evdeDexPayload = remoteMessageData["payload"]

        // LP check
        if (evdeDexPayload != null) {
            val json = DateComparisons.createJson(false)
            val jsonObject = json.decodeFromString(JsonObject.serializer(), evdeDexPayload)

            // Both keys must be present for the messaging route. For example,
            // {"brandId":"b","conversationId":"c"} is handled here, while a payload with only
            // brandId skips this block and reaches the extras route below.
            if (
                jsonObject.containsKey("brandId") &&
                jsonObject["brandId"] != null &&
                jsonObject.containsKey("conversationId") &&
                jsonObject["conversationId"] != null
            ) {
                val pushData = message.data
                val accountID = "YOUR_EVDEDEX_BRAND_ID"

                Logger.info(tag, "Handling a new Push Message")
                var pushMessage: PushMessage? = null

                if (TextUtils.isEmpty(accountID)) {
                    val errorMsg = "No Brand ID! Ignoring push message."
                    Logger.error(tag, ErrorCode.ERR_00000126, errorMsg)
                    LPAnalyticsFacadeWrapper.trackHandlePush(
                        LPAPIVersion.VERSION_2,
                        this,
                        null,
                        errorMsg
                    )
                    return
                }

                // Every data entry is copied into a Bundle because PushMessageParser.parse takes a
                // Bundle rather than the map. A parse failure is only logged, which leaves
                // pushMessage null.
                try {
                    val extras = Bundle()
                    for (entry in pushData.entries) {
                        extras.putString(entry.key, entry.value)
                    }
                    pushMessage = PushMessageParser.parse(this, extras)
                } catch (logException: Exception) {
                    Logger.errorWithException(
                        "v",
                        ErrorCode.ERR_0000010A,
                        "Push message parsing error",
                        logException
                    )
                }

                // The message is stored and shown through NotificationController under the account
                // ID, with the chat icon as its small icon.
                if (pushMessage != null) {
                    val accountId = accountID

                    NotificationController.instance
                        .addMessageAndDisplayNotification(
                            this,
                            accountId,
                            pushMessage,
                            false,
                            R.drawable.ic_chat_small
                        )
                }

                // Analytics runs whether parsing succeeded or not, so a failed parse is still
                // recorded with a null message.
                LPAnalyticsFacadeWrapper.trackHandlePush(LPAPIVersion.VERSION_2, this, pushMessage, null)

                // build local notification
                if (pushMessage != null) {
                    (application as? MainApplication)?.let { mainApplication ->
                        mainApplication.badgeCounter.updateBadgeCount(
                            mainApplication.badgeCounter.getBadgeCountSync() + 1
                        )
                    }

                    // The badge has already gone up by one at this point, for example from 3 to 4.
                    // The localized body string becomes the title and the pushed text becomes the
                    // body.
                    val contentText =
                        getString(R.string.elh_twomc_push_notification_body)
                    showNotification(
                        notificationManager,
                        contentText,
                        pushMessage.message,
                        displayBigStyle = true,
                    )
                    // Both branches return so that a handled messaging push never also goes
                    // through the extras route.
                    return
                } else {
                    return
                }
            }
        }

        if (firebasePushNotification != null) {
            // If the extras have no string under this key, the method ends without posting
            // anything.
            val notificationPayload = firebasePushNotification.getString("aa") ?: return

            val json = DateComparisons.createJson(false)
            val notification = json.decodeFromString(NotificationPayload.serializer(), notificationPayload)
            showNotification(
                notificationManager,
                notification.title,
                notification.text,
                displayBigStyle = false,
            )
        }
    }

    override fun onNewToken(token: String) {

    }

    /**
     * Builds and posts one notification on the GENERAL channel, using the default notification
     * sound and cancelling itself when tapped.
     */
    fun showNotification(
        notificationManager: NotificationManager,
        title: String,
        text: String,
        displayBigStyle: Boolean,
    ) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Every notification uses request code 0 and the same intent, so they all share one
        // PendingIntent. Tapping opens MainActivity and clears any activities above an existing
        // instance.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION
        )
        val builder = NotificationCompat.Builder(
            this,
            "GENERAL"
        )
            .setSmallIcon(R.drawable.ic_notification_digital_app)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)

        builder.setSound(defaultSoundUri)
        builder.setContentIntent(pendingIntent)

        // In the expanded view the title is shown as the big text and the body as the summary
        // line.
        if (displayBigStyle) {
            val style = NotificationCompat.BigTextStyle()
            style.bigText(title)
            style.setSummaryText(text)
            builder.setStyle(style)
        }
        // The ID is the current time in milliseconds cut down to an Int, so a notification posted
        // in a different millisecond gets its own ID instead of reusing the last one.
        notificationManager.notify(
            System.currentTimeMillis().toInt() /* ID of notification */,
            builder.build()
        )
    }
}
