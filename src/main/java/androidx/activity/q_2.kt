/*
 * Runs one deferred action on b, chosen by a, with b cast to the type that action needs. Case 0 is
 * the job r_2 posts to its executor when its pending count reaches zero. Case 8 keeps an event
 * source connecting until it is stopped, and case 10 starts the next queued send. The last case
 * decides whether stored offline messages need a new conversation.
 */
package androidx.activity

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.Z_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface
import com.brarario.feature.enrollments.ui.adapters.OverdraftCoverageAdapter
import com.google.android.material.search.SearchView
import com.launchdarkly.eventsource.ReadyState
import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder
import app.messaging.db.ConversationStore
import app.messaging.db.DialogInfo
import logging.Logger
import resources.ResourceHolder
import messaging.send.PendingSendQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicLong

/**
 * Runnable that performs one of several deferred actions on [b], chosen by [a].
 */
class q_2(@JvmField val a: Int, @JvmField val b: Any?) : Runnable {
	override fun run() {
		when (this.a) {
		0 -> {
			val reporter = this.b as r_2
			// Runs the callback once no reporters are pending and it has not run yet
			synchronized(reporter.c) {
				// Clearing e first lets a later drop to zero schedule this job again.
				reporter.e = false
				// A reporter added after scheduling keeps d above zero, so the callback waits, and
				// f stops a second report.
				if (reporter.d == 0 && !reporter.f) {
					reporter.b.invoke()
					reporter.b()
				}
			}
		}
		1 -> {
			(this.b as Z_2).b(false)
		}
		2 -> {
			(this.b as ResourceHolder).release()
		}
		3 -> {
			(this.b as SurfaceRequest).c()
		}
		4 -> {
			(this.b as DeferrableSurface).a()
		}
		5 -> {
			this.b as androidx.room.w_2
			throw NullPointerException()
		}
		6 -> {
			val adapter = this.b as OverdraftCoverageAdapter
			OverdraftCoverageAdapter.notifyUpdatedAccountsChanged(adapter)
		}
		7 -> {
			(this.b as SearchView).show()
		}
		8 -> {
			val eventSource = this.b as com.launchdarkly.eventsource.a_2
			val lastEventId = AtomicLong()
			var attempts = 0
			try {
				while (true) {
					// This is checked before every pass, so an interrupt or the SHUTDOWN state
					// stops the loop before the next f call.
					if (Thread.currentThread().isInterrupted || eventSource.t.get() == ReadyState.SHUTDOWN) {
						break
					}
					// The first pass calls f at once. Each later pass first calls d with the
					// attempt count and the last event id, then keeps the count d returns.
					if (attempts == 0) {
						attempts++
					} else {
						attempts = eventSource.d(attempts, lastEventId.get())
					}
					eventSource.f(lastEventId)
				}
			} catch (refused: RejectedExecutionException) {
				// A rejected execution ends the loop: w is cleared and the exception is logged,
				// not thrown.
				eventSource.w = null
				eventSource.a.c(refused, "Rejected execution exception ignored: {}")
			}
		}
		9 -> {
			val iconView = (this.b as AmsConsumerViewHolder).q
			if (iconView != null) {
				// 64 is the platform value for both the accessibility-focused event and the focus
				// action, so this moves accessibility focus to the icon.
				iconView.sendAccessibilityEvent(64)
				iconView.performAccessibilityAction(64, null)
			}
		}
		10 -> {
			val sendQueue = this.b as PendingSendQueue
			// Before it runs, the head task is given the queue's current payload and a listener
			// bound to this queue.
			val task = sendQueue.tasks.removeFirst()
			task.payload = sendQueue.payload
			task.listener = PendingSendQueue.QueueListener(sendQueue)
			task.execute()
		}
		else -> {
			val offlineManager = this.b as com.evdedex.messaging.offline.f_2
			val messagingApi = offlineManager.a
			// Each guard returns early with a debug log: offline mode is off, the brand id is
			// empty, or no offline messages are stored for the brand.
			if (!messagingApi.isOfflineEnabled()) {
				Logger.debug("OfflineManager", "Offline mode is disabled. Skipping sending offline messages.")
				return
			}
			val brandId = messagingApi.getBrandId()
			if (brandId.length == 0) {
				Logger.debug("OfflineManager", "Brand id is empty. Skipping sending offline messages.")
				return
			}
			val messagesRepository = offlineManager.d as com.evdedex.messaging.offline.d_2
			val offlineMessagesExists = messagesRepository.a(brandId)
			if (!offlineMessagesExists) {
				Logger.debug("OfflineManager", "No offline messages found. Skipping creation of new conversation.")
				return
			}
			val dialogsRepository = offlineManager.c as com.evdedex.messaging.offline.b_2
			val conversationStore = dialogsRepository.b as ConversationStore
			// An open dialog other than the offline or temporary one is used; otherwise the repository is asked
			var activeDialog: DialogInfo? = conversationStore.getActiveDialog()
			var dialog: DialogInfo? = null
			// An active dialog is kept only if its id is not OFFLINE_DIALOG or TEMP_DIALOG and it
			// is not closed. For example, a TEMP_DIALOG falls back to the repository lookup by
			// brand id.
			if (activeDialog != null) {
				if (activeDialog.dialogId == "OFFLINE_DIALOG") {
					activeDialog = null
				}
				if (activeDialog != null) {
					if (activeDialog.dialogId == "TEMP_DIALOG") {
						activeDialog = null
					}
					if (activeDialog != null) {
						if (activeDialog.state != DialogState.CLOSE) {
							dialog = activeDialog
						}
						if (dialog == null) {
							dialog = dialogsRepository.a(brandId)
						}
					} else {
						dialog = dialogsRepository.a(brandId)
					}
				} else {
					dialog = dialogsRepository.a(brandId)
				}
			} else {
				dialog = dialogsRepository.a(brandId)
			}
			// A new conversation is requested only when neither source gives a dialog.
			if (dialog == null) {
				val conversationTask = com.evdedex.messaging.offline.e_2(offlineManager, 0L)
				val mainLooper = Looper.getMainLooper()
				val handler = Handler(mainLooper)
				val offlineDialog = conversationTask.getResult() as DialogInfo
				Logger.debug("OfflineManager", "Sending new conversation request for offline dialog: $offlineDialog")
				messagingApi.requestNewConversation()
			}
		}
	}
}}
