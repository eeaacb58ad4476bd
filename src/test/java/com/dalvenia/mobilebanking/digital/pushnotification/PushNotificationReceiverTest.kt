package com.dalvenia.mobilebanking.digital.pushnotification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.dalvenia.mobilebanking.digital.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push as Firebase hands it to the app's receiver service: the message's "aa" entry is shown as a
 * notification on the GENERAL channel, and tapping it opens MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class PushNotificationReceiverTest {

    @Test
    fun receivedMessageIsShownAndItsTapOpensTheApp() {
        val service = Robolectric.buildService(FirebasePushNotificationReceiverService::class.java).create().get()
        val message = RemoteMessage.Builder("1234@fcm.googleapis.com")
            .addData("aa", """{"title":"Deposit received","text":"Your check was deposited.","actions":[]}""")
            .build()

        service.onMessageReceived(message)

        val manager = service.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("GENERAL", notification.channelId)
        assertEquals("Deposit received", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your check was deposited.", notification.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
    }
}
