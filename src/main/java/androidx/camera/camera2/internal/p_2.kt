/*
 * Runnable that dispatches on [type] to one of thirteen branches, each casting [target] to the
 * type that branch needs. Any type outside 0 to 11, including negatives, reaches the last branch.
 * Branches include restarting a renderer unless it is stopped, a connection status transition,
 * socket disposal, storing a file message through either the offline or the queued path, and
 * running a scheduled job's command. Only [type] and [target] are held, so runs share no state
 * through this class.
 */
package androidx.camera.camera2.internal

import android.os.RemoteException
import android.util.Log
import com.google.android.material.textfield.TextInputLayout
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.evdedex.messaging.model.MessagingChatMessage
import com.qualtrics.digital.Qualtrics
import infra.AsyncTask
import jobs.ScheduledJob
import logging.Logger
import render.Renderer
import app.socket.SocketHandler
import upload.FileUploadTask

// Runnable that performs one of several actions, chosen by [type], on [target].
class p_2(
  val type: Int,
  val target: Any
) : Runnable {

  override fun run() {
    when (type) {
      0 -> {
        val camera = target as w_2
        camera.h(camera.m.h)
      }
      1 -> {
        androidx.camera.core.impl.D_2.a((target as ProcessingCaptureSession).e)
      }
      2 -> {
        val renderer = target as Renderer
        // A stopped renderer is left stopped; restart runs only while the renderer is not stopped.
        if (!renderer.stopped) {
          renderer.restart()
        }
      }
      3 -> {
        target as androidx.room.q_2
        try {
        } catch (remoteException: RemoteException) {
          Log.w("ROOM", "Cannot register multi-instance invalidation callback", remoteException)
        }
      }
      4 -> {
        target as androidx.room.w_2
        throw NullPointerException()
      }
      5 -> {
        TextInputLayout.a(target as TextInputLayout)
      }
      6 -> {
        val connectionStatusController = target as ConnectionStatusController
        // Only a status of 2 advances, to 3, so this step happens at most once each time the
        // controller enters status 2. Any other value is ignored.
        if (connectionStatusController.a == 2) {
          connectionStatusController.a = 3
          connectionStatusController.c()
        }
      }
      7 -> {
        val amsEnterMessage = target as AmsEnterMessage
        val w0 = AmsEnterMessage.w0
        amsEnterMessage.F()
      }
      8 -> {
        val viewHolder = target as com.evdedex.infra.messaging_ui.view.adapter.viewholder.k_2
        val i1 = com.evdedex.infra.messaging_ui.view.adapter.viewholder.k_2.M
        viewHolder.x()
      }
      9 -> {
        val socketHandler = target as SocketHandler
        Logger.info("SocketHandler", "dispose SocketHandler")
        // Teardown runs only when both the socket wrapper and the state manager exist. Listeners
        // are cleared under the manager's lock, then both executors are shut down and every
        // reference is nulled, so a later dispose finds socketWrapper null and does nothing.
        if (socketHandler.socketWrapper != null) {
          val stateManager = socketHandler.socketState
          if (stateManager != null) {
            Logger.info("SocketStateManager", "dispose")
            synchronized(stateManager) {
              (stateManager.listeners as MutableList<*>).clear()
            }
            socketHandler.executor.shutdown()
            socketHandler.closeExecutor.shutdown()
            socketHandler.executor = null
            socketHandler.closeExecutor = null
            socketHandler.socketState = null
            socketHandler.socketWrapper = null
          }
        }
      }
      10 -> {
        val sendCommand = (target as FileUploadTask).command
        val messagingClient = sendCommand.messagingController
        try {
          Logger.debug("SendFileCommand", "addMessageToDB")
          val dialogId = sendCommand.resolveDialogId()
          Logger.debug("SendFileCommand", "addMessageToDB File! - dialogId = $dialogId")
          val offlineManager = messagingClient.offlineManager
          // On the offline path, f1_2 is set as the task's result callback, and its onResult
          // stores the file message as OFFLINE. Otherwise the message is stored right away as
          // QUEUED under the dialog id resolved above.
          if (offlineManager.a.j() && sendCommand.canSendOffline() && !offlineManager.a.e()) {
            val offlineManager1 = messagingClient.offlineManager
            val offlineTask = com.evdedex.messaging.offline.e_2(offlineManager1, 0L)
            val asyncTask = AsyncTask<Any?>(offlineTask)
            asyncTask.resultCallback = f1_2(sendCommand)
            asyncTask.execute()
          } else {
            sendCommand.storeFileMessage(dialogId, sendCommand.eventId, MessagingChatMessage.MessageState.QUEUED)
          }
        } catch (exception: Exception) {
          Logger.error("SendFileCommand", ErrorCode.ERR_000000AA, "Exception while adding message to database or sending it.", exception)
        }
      }
      11 -> {
        val trigger = target as ScheduledJob.Trigger
        // Calls execute on the enclosing job's command directly, on the thread running this
        // Runnable.
        trigger.`this$0`.command.execute()
      }
      else -> {
        val qualtrics = target as Qualtrics
        Qualtrics.b(qualtrics)
      }
    }
  }
}
