/*
 * Adapts one owner object to five unrelated callback interfaces. Each override casts [owner] to
 * the type its interface expects and forwards the call, so an instance only works when registered
 * under the interface that matches its owner. A mismatched pairing fails with ClassCastException
 * when the callback fires. The methods share no state beyond [owner].
 */
package androidx.camera.camera2.internal

import android.graphics.Canvas
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.WindowInsetsCompat
import com.dalvenia.mobilebanking.digital.welcome.WelcomeActivity
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.internal.ViewUtils
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchView
import com.evdedex.messaging.model.MessagingChatMessage
import messaging.send.AbstractSendCommand
import app.messaging.db.DialogInfo
import infra.AsyncTask
import logging.Logger
import toast.FTDSToast

// Shared callback holder: each interface method treats [owner] as a different type.
class f1_2(
  val owner: Any
) :
  CallbackToFutureAdapter.Resolver<Void>,
  ActivityResultCallback<Any?>,
  CanvasCompat.CanvasOperation,
  ViewUtils.OnApplyWindowInsetsListener,
  AsyncTask.RequestCallback {

  /**
   * A toast is shown only for result code 3 (success text) or 2 (error text). A null result or any
   * other code shows nothing.
   */
  override fun onActivityResult(result: Any?) {
    val welcomeActivity = owner as WelcomeActivity
    val activityResult = result as ActivityResult?

    val resultCancel = WelcomeActivity.NO_RESULT
    if (activityResult != null) {
      val resultCode = activityResult.resultCode
      val type: FTDSToast.Type?
      val labelText: String?
      when (resultCode) {
        3 -> {
          type = FTDSToast.Type.SUCCESS
          labelText = "You're all signed up and ready to go"
        }
        2 -> {
          type = FTDSToast.Type.ERROR
          labelText = "There was an issue signing up"
        }
        else -> {
          type = null
          labelText = null
        }
      }

      // Both values are set together or both left null, so this test only filters out the else
      // branch.
      if (type != null && labelText != null) {
        val builder = FTDSToast.Builder(welcomeActivity).apply {
          setType(type)
          this.labelText = labelText
        }
        val toast = builder.build()
        toast.show()
      }
    }
  }

  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): String {
    val surface = owner as DeferrableSurface
    // The completer is stored while holding the lock object held in surface.a, so other code
    // synchronizing on that same object sees a consistent value. The returned string only labels
    // the future for debugging.
    synchronized(surface.a) { surface.f = completer
    }
    return "DeferrableSurface-close($surface)"
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
    return SearchView.h(owner as SearchView, view, insets, padding)
  }

  /**
   * A null dialog stores the message under the placeholder id OFFLINE_DIALOG. For a dialog whose
   * sequence is -1, metadata is added and the sequence is raised to 0, so a later call for that
   * dialog skips this step. Either way the file message is stored with state OFFLINE.
   */
  override fun onResult(obj: Any?) {
    val sendCommand = owner as AbstractSendCommand
    val dialog = obj as DialogInfo?

    val str = if (dialog == null) {
      "OFFLINE_DIALOG"
    } else {
      val str = dialog.dialogId
      if (dialog.sequence == -1) {
        Logger.debug("SendFileCommand", "Adding metadata for offline message.")
        sendCommand.addMetadata(sendCommand.metadata)
        dialog.setSequence(dialog.sequence + 1)
      }
      str
    }
    sendCommand.storeFileMessage(str, sendCommand.eventId, MessagingChatMessage.MessageState.OFFLINE)
  }

  override fun run(canvas: Canvas) {
    NavigationView.a(this.owner as NavigationView, canvas)
  }
}
