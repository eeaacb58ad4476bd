/*
 * Another tag-dispatched Runnable: the integer a picks an action, and b carries the object it acts
 * on, cast to the type that tag expects. Branches cover closing a capture session, running queued
 * jobs, showing a delayed progress bar, resetting table observation, closing a socket, dispatching
 * events and starting message updates. Any tag without its own branch uses the UpdateMessagesTask
 * path.
 */
package androidx.camera.camera2.internal

import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import appbar.FTDSCollapsingAppBar
import com.google.android.material.search.SearchBar
import com.evdedex.infra.network.socket.SocketState
import com.evdedex.messaging.model.AmsMessages
import config.Configuration
import connection.UpdateMessagesTask
import dispatch.EventDispatcher
import jobs.PendingJob
import app.messages.list.MessagesAsListLoader
import loader.MessagesRunnable
import logging.Logger
import app.socket.SocketHandler
import threading.ThreadPool
import worker.SafeRunner
import java.io.Closeable
import java.util.Arrays

class S0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Runnable {
    override fun run() {
        when (this.a) {
            0 -> {
                val session: ProcessingCaptureSession = this.b as ProcessingCaptureSession
                // The session id is logged before a.d() is called, so the log line appears even if
                // that call throws.
                androidx.camera.core.S_2.a("ProcessingCaptureSession", "== deInitSession (id=" + session.m + ")")
                session.a.d()
            }
            1 -> {
                (this.b as androidx.camera.core.a0_2).b()
            }
            2 -> {
                (this.b as PendingJob).perform()
            }
            3 -> {
                val progressBar: ContentLoadingProgressBar = this.b as ContentLoadingProgressBar
                // The posted flag is cleared first so that a later show request can post again.
                // The bar is shown only if it was not dismissed in the meantime, and its start
                // time is recorded at that moment.
                progressBar.mPostedShow = false
                if (!progressBar.mDismissed) {
                    progressBar.mStartTime = System.currentTimeMillis()
                    progressBar.setVisibility(0)
                }
            }
            4 -> {
                val tracker = this.b as androidx.room.m_2
                // Takes tracker.l and then the observed-table lock, nested in that order, so other
                // code that takes both should keep the same order.
                synchronized(tracker.l) {
                    tracker.g = false
                    val observedTables = tracker.i
                    synchronized(observedTables) {
                        // Every entry of b is reset to false and d is set inside the inner lock,
                        // so readers of observedTables see both changes together.
                        Arrays.fill(observedTables.b, false)
                        observedTables.d = true
                    }
                    // h is closed only when present, while tracker.l is still held.
                    val closeable: Closeable? = tracker.h
                    if (closeable != null) {
                        closeable.close()
                    }
                }
            }
            5 -> {
                this.b as androidx.room.w_2
                throw NullPointerException()
            }
            6 -> {
                this.b as androidx.window.area.d_2.b_2
                throw NullPointerException()
            }
            7 -> {
                FTDSCollapsingAppBar.adjustTitle(this.b as TextView)
            }
            8 -> {
                SearchBar.b(this.b as SearchBar)
            }
            9 -> {
                val runner = this.b as SafeRunner
                // Exceptions from the task go to handleError instead of escaping the runnable,
                // while throwables that are not Exceptions still propagate.
                try {
                    runner.task.execute()
                } catch (e: Exception) {
                    runner.handleError(e)
                }
            }
            10 -> {
                MessagesAsListLoader.refresh(this.b as MessagesAsListLoader)
            }
            11 -> {
                val handler = this.b as SocketHandler
                val stateHolder = handler.stateHolder
                // With no state holder only a debug message is logged. Otherwise the state becomes
                // CLOSED before the listener's onClosed is called.
                if (stateHolder == null) {
                    Logger.debug("SocketHandler", "Can't finalizeClosing. Connection is closed.")
                } else {
                    stateHolder.setState(SocketState.CLOSED)
                    handler.listener.onClosed()
                }
            }
            12 -> {
                (this.b as EventDispatcher).listener.onEvent()
            }
            else -> {
                val task = this.b as UpdateMessagesTask
                val brandId: String = task.brandId
                val messages: AmsMessages = task.messages
                // The timeout is read from an integer configuration resource and passed only to
                // MessagesRunnable.
                val timeout: Long = Configuration.getInteger(2131361890).toLong()
                // Two separate jobs are handed to ThreadPool for the same messages and brand id.
                ThreadPool.execute(C_2(9, messages, brandId))
                ThreadPool.execute(MessagesRunnable(messages, brandId, timeout, 1))
            }
        }
    }
}
