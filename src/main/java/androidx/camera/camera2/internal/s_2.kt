/*
 * Packs a set of unrelated deferred actions into one Runnable whose run() picks a branch by the
 * integer kind and casts the single target to the type that branch needs. Branches share no state.
 * Several hand work on by posting another Runnable or by starting DatabaseCommands with result
 * callbacks, so part of their effect happens after run() returns. Any kind above 11 falls to the
 * final else case.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.graphics.Typeface
import androidx.constraintlayout.helper.widget.Carousel
import broadcast.LocalBroadcaster
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.messaging.FirebaseMessaging
import com.evdedex.infra.Infra
import conversations.NotUpdatedConversationsQuery
import database.DatabaseCommand
import app.camera.control.DeferredRunnable
import java.io.InputStream
import java.nio.MappedByteBuffer
import listeners.LogoutListener
import logging.Logger
import app.messages.list.MessagesAdapter
import app.messages.list.MessagesAsListLoader
import messaging.response.AppComponent
import messaging.TokenExpiryNotifier
import metadata.MetadataReader
import app.auth2.PreferenceStore
import queries.ConversationQuery
import streams.StreamUtils
import tasks.RefreshNotUpdatedConversationsTask
import typeface.FontFiles
import typeface.TypefaceFactory
import worker.WorkerTask

class s_2(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 calls q() only for its effect and discards the result.
            0 -> {
                val control = target as w_2
                control.q()
            }

            // Kind 1 applies duration O to t first, then moves to state z when N is below s and to
            // A otherwise. Example: N = 2 and s = 3 selects z.
            1 -> {
                val carousel = target as Carousel
                val t = carousel.t
                val transitionDuration = carousel.O
                t.setTransitionDuration(transitionDuration)
                if (carousel.N < carousel.s) {
                    carousel.t.transitionToState(carousel.z, transitionDuration)
                } else {
                    carousel.t.transitionToState(carousel.A, transitionDuration)
                }
            }

            // Kind 2 returns early when no callback h is registered, and that check is made under
            // lock d.
            2 -> {
                val loader = target as androidx.emoji2.text.g_2.b_2
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontResult = loader.d()
                    val resultCode = fontResult.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                            // Only acquires and releases the lock.
                        }
                    }
                    // Any nonzero code, including 2, lands in the catch below, where it is
                    // reported through callback.a.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        androidx.core.os.j_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val typeface: Typeface? = TypefaceFactory.impl.create(context, arrayOf(fontResult), 0)
                        val buffer: MappedByteBuffer? = FontFiles.map(loader.a, fontResult.uri)
                        // A missing typeface or mapped buffer also goes to the catch, as a
                        // RuntimeException.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        // The two trace sections are nested. Each finally ends one of them in
                        // reverse order, even when MetadataReader.read throws.
                        try {
                            androidx.core.os.j_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            val metadataList = MetadataReader.read(buffer)
                            androidx.emoji2.text.h_2(typeface, metadataList)
                        } finally {
                            androidx.core.os.j_2.a_2.b()
                        }
                    } finally {
                        androidx.core.os.j_2.a_2.b()
                    }
                    // h is read again under the lock instead of reusing the first check, so a
                    // callback cleared in the meantime is not called.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.b(metadataRepo)
                        }
                    }
                    // loader.b() runs after the callback on both the success path and the failure
                    // path.
                    loader.b()
                } catch (th: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.a(th)
                        }
                    }
                    loader.b()
                }
            }

            3 -> {
                target as androidx.room.u_2
                // This branch always fails with a NullPointerException.
                throw NullPointerException()
            }

            4 -> {
                // closeQuietly is called with a nullable stream.
                StreamUtils.closeQuietly(target as InputStream?)
                return
            }

            5 -> CarouselLayoutManager.k(target as CarouselLayoutManager)

            6 -> MaterialTimePicker.v(target as MaterialTimePicker)

            7 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.g.b()) {
                    messaging.e()
                }
            }
            // Kind 8 passes any Exception from the action to handleException. Errors are not
            // caught and propagate.
            8 -> {
                val task = target as WorkerTask
                try {
                    task.action.perform()
                } catch (e: Exception) {
                    task.handleException(e)
                }
            }
            9 -> {
                // Removes trailing welcome and outbound messages from the list
                val messagesAsListLoader = target as MessagesAsListLoader
                val messages = messagesAsListLoader.messages
                // Each check looks at index messages.size - 1, which is read again after every
                // removal, so later checks see the new last item. onItemRemoved receives the size
                // read after removeItem. If removeItem shrinks this same list from 5 to 4, that
                // value equals the removed index 4.
                if (messagesAsListLoader.isItemVisible(messages.size - 1)) {
                    messagesAsListLoader.removeUnreadMessages()
                }
                val lastIsCampaign = messagesAsListLoader.isLastMessageCampaign()
                val adapter = messagesAsListLoader.adapter
                if (lastIsCampaign) {
                    Logger.log("MessagesAsListLoader", "removeFirstOutboundMessage: Removing outbound welcome message")
                    messagesAsListLoader.removeItem(
                        messages.size - 1,
                        "removeFirstOutboundMessage"
                    )
                    (adapter as MessagesAdapter).onItemRemoved(messages.size)
                    messagesAsListLoader.notifyListChanged()
                }
                if (messagesAsListLoader.isQuickRepliesLast()) {
                    Logger.log("MessagesAsListLoader", "removeWelcomeMessage: Removing welcome message quick replies")
                    messagesAsListLoader.removeItem(messages.size - 1, "removeWelcomeMessage")
                    (adapter as MessagesAdapter).onItemRemoved(messages.size)
                }
                if (messagesAsListLoader.isLastTempItem()) {
                    Logger.log("MessagesAsListLoader", "removeWelcomeMessage: Removing welcome message")
                    messagesAsListLoader.removeItem(messages.size - 1, "removeWelcomeMessage")
                    (adapter as MessagesAdapter).onItemRemoved(messages.size)
                    messagesAsListLoader.welcomeModel.reset()
                }
                // This call always runs, even when nothing was removed, so the campaign case
                // notifies twice.
                messagesAsListLoader.notifyListChanged()

                val conversations = AppComponent.instance().messaging.conversations
                val isConversationVisible = conversations.isConversationVisible(messagesAsListLoader.conversationId)
                // The DeferredRunnable is posted to the UI thread only when this loader's
                // conversation is currently visible.
                if (isConversationVisible) {
                    messagesAsListLoader.runOnUi(DeferredRunnable(1, messagesAsListLoader, false))
                }
            }

            // Kind 10 notifies the listener first and then sends the local broadcast, both on the
            // thread running this Runnable.
            10 -> {
                val notifier = target as TokenExpiryNotifier
                notifier.listener.onTokenExpired()
                val applicationContext = Infra.instance.getApplicationContext()
                val intent = Intent("LP_ON_TOKEN_EXPIRED_INTENT_ACTION")
                LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).sendBroadcast(intent)
            }

            // Kind 11 always runs the ConversationQuery command, with an A_2 callback.
            11 -> {
                val task = target as RefreshNotUpdatedConversationsTask
                Logger.log("RefreshNotUpdatedConversationsTask", "run RefreshNotUpdatedConversationsTask")
                val messagingComponents = task.controller
                val conversationRepository = messagingComponents.conversations
                val brandId = task.brandId
                val queryCommand = DatabaseCommand(ConversationQuery(1, conversationRepository, brandId))
                queryCommand.onResult = A_2(7, task)
                queryCommand.execute()
                val conversationRepository2 = messagingComponents.conversations
                val brandId2 = task.brandId
                PreferenceStore.getInstance()
                // The empty defaultSet is returned when the brand key has no stored set. It is
                // then copied into hashSet, so the code below works on its own set.
                val defaultSet = java.util.HashSet<String>()
                val stringSet = PreferenceStore.preferences.getStringSet(
                    PreferenceStore.keyFor("KEY_UMS_CONVERSATION_SET", brandId2), defaultSet)
                val hashSet = java.util.HashSet(stringSet)
                // The second command runs only when that set is non-empty. The set and the
                // separator ", " go to a_2.a, and the result is passed to
                // NotUpdatedConversationsQuery.
                if (hashSet.size != 0) {
                    val str = com.evdedex.messaging.utils.a_2.a(hashSet, ", ")
                    val refreshCommand = DatabaseCommand(NotUpdatedConversationsQuery(conversationRepository2, brandId2, str))
                    refreshCommand.onResult = n_2(13, conversationRepository2)
                    refreshCommand.execute()
                }
            }

            else -> (target as LogoutListener).onLogoutFailed()
        }
    }
}
