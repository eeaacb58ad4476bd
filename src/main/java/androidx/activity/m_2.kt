/*
 * Runs one deferred action on b, where a picks both the action and the type b is cast to, so each
 * a must be paired with a matching object or the cast throws ClassCastException. The longer cases
 * show the soft keyboard, redraw a Lottie composition while holding its semaphore, and drop a
 * history loading row from the message list. Any a above ten is treated as a CsdsTask and reports
 * a CSDS error.
 */
package androidx.activity

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.camera2.internal.Z_2
import androidx.camera.camera2.internal.i1_2
import androidx.camera.core.X_2
import com.airbnb.lottie.LottieDrawable
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import logging.Logger
import app.messages.list.MessagesAdapter
import app.messages.list.MessagesAsListLoader
import app.task.CsdsTask
import pending.PendingAction

/**
 * Runnable that performs one of several deferred actions on [b], chosen by [a].
 */
class m_2(@JvmField val a: Int, @JvmField val b: Any?) : Runnable {
	override fun run() {
		when (this.a) {
		0 -> {
			p_2.a(this.b as p_2)
		}
		1 -> {
			(this.b as Z_2.d_2).c()
		}
		2 -> {
			i1_2.u(this.b as i1_2)
		}
		3 -> {
			(this.b as X_2).o()
		}
		4 -> {
			(this.b as PendingAction).perform()
		}
		5 -> {
			val view = this.b as View
			val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
			inputMethodManager.showSoftInput(view, 0)
		}
		6 -> {
			o_2.e(this.b)
			throw NullPointerException()
		}
		7 -> {
			this.b as androidx.room.w_2
			throw NullPointerException()
		}
		8 -> {
			val lottieDrawable = this.b as LottieDrawable
			val semaphore = lottieDrawable.W
			val compositionLayer = lottieDrawable.s
			// With no composition there is nothing to draw, so the semaphore is never taken.
			if (compositionLayer == null) {
				return
			}
			try {
				semaphore.acquire()
			} catch (e: InterruptedException) {
				Thread.currentThread().interrupt()
				return
			}
			try {
				compositionLayer.r(lottieDrawable.b.e())
			} finally {
				semaphore.release()
			}
		}
		9 -> {
			val messagesAdapter = this.b as MessagesAdapter
			messagesAdapter.isUpdatePending = false
		}
		10 -> {
			val loadingState = this.b as MessagesAsListLoader.LoadingState2
			n_2.i(StringBuilder("remove loading for history =  indexLoadingHistory = "), loadingState.lastHistoryIndex,
				"MessagesAsListLoader_LOAD")
			val loader = loadingState.loader
			val messagesSize = loader.messages.size
			val lastHistoryIndex = loadingState.lastHistoryIndex
			val items = loadingState.queuedItems
			// Goes ahead when the stored index is inside the list or loads are still queued: 5
			// messages with index 2 proceeds, but index -1 with an empty queue does nothing.
			if (messagesSize > lastHistoryIndex && lastHistoryIndex > -1 || items.size > 0) {
				Logger.debug("MessagesAsListLoader_LOAD", "remove loading for history")
				val messages = loader.messages
				var index = messages.indexOf(items.peek())
				// If the queued row is not found, row 0 is removed only when it is a LOADING row.
				// A null first row counts as DATE_HEADER and stops here.
				if (index == -1) {
					if (messages.isEmpty()) {
						return
					}
					val firstRow = messages.get(0)
					val messageType = if (firstRow == null) MessagingChatMessage.MessageType.DATE_HEADER else firstRow.a.j
					if (messageType != MessagingChatMessage.MessageType.LOADING) {
						return
					}
					index = 0
				}
				val recyclerView: ChatMessageListRecyclerView? = loader.messageListRecyclerViewRef.get()
				Logger.debug("MessagesAsListLoader_LOAD", "remove loading for history activeHistoryLoadings.size() = " + items.size)
				// The head of the queue is dropped before the row is removed, so the next run
				// looks up the following queued load.
				items.poll()
				loader.removeItem(index, "forceRemoveLoadingHistory")
				if (recyclerView != null) {
					// string resource id
					loader.announce(recyclerView, 2131953727)
				}
				(loader.adapter as MessagesAdapter).notifyItemRemoved(index)
				// After this reset, later runs go ahead only while queued items remain.
				loadingState.lastHistoryIndex = -1
				loader.shiftUnreadIndex(0, -1)
			}
		}
		else -> {
			val csdsTask = this.b as CsdsTask
			csdsTask.callback.onError(MonitoringErrorType.CSDS_ERROR, null)
		}
	}
}}
