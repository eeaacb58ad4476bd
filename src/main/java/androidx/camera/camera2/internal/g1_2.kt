/*
 * Adapts one owner object to six callback interfaces, with each override casting [owner] to the
 * type it needs. The six methods cover forwarding an image to a scanner fragment, parsing a
 * messaging registration reply, opening a secured form on a broadcast, clearing pending offline
 * messages, applying an RGB color space transfer function, and storing an outgoing message
 * offline. A cast fails at call time if the instance is registered under an interface whose owner
 * type differs. Apart from [owner], the methods share no state.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.content.Intent
import android.graphics.ColorSpace
import android.os.Bundle
import android.util.Log
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.evdedex.messaging.model.MessagingChatMessage
import messaging.send.SendCommand
import app.messaging.db.DialogInfo
import infra.AsyncTask
import logging.Logger
import tasks.Continuation
import tasks.Task
import java.io.IOException

// Shared callback holder: each interface method treats [owner] as a different type.
class g1_2(
  val owner: Any
) :
  androidx.compose.ui.graphics.colorspace.h_2,
  androidx.camera.core.A_2.a_2,
  Continuation<Any?, Any?>,
  LocalBroadcastReceiver.b_2,
  AsyncTask.RequestCallback,
  AsyncTask.RequestResultListener {

  override fun a(b0: androidx.camera.core.b0_2) {
    QRScannerFragment.forwardImageProxy(owner as QRScannerFragment, b0)
  }

  /**
   * The reply bundle is resolved in priority order: a registration_id value wins, then an
   * unregistered value, and otherwise the error value decides the exception. Example: {error=RST}
   * throws INSTANCE_ID_RESET, and {error=TIMEOUT} throws IOException("TIMEOUT"). A bundle with
   * none of these keys, or a null bundle, throws SERVICE_NOT_AVAILABLE.
   */
  override fun then(task: Task<Any?>): Any? {
    owner as com.google.firebase.messaging.n_2
    val bundle = task.result as Bundle?
    val intent2 = if (bundle != null) {
      val str = bundle.getString("registration_id")
      if (str != null) {
        str
      } else {
        val intent = bundle.getString("unregistered")
        if (intent == null) {
          val str1 = bundle.getString("error")
          if ("RST" == str1) {
            throw IOException("INSTANCE_ID_RESET")
          } else {
            if (str1 != null) {
              throw IOException(str1)
            }
            // A fresh Throwable is passed only so that the log carries a stack trace for the
            // unexpected reply.
            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
          }
        } else {
          intent
        }
      }
    } else {
      throw IOException("SERVICE_NOT_AVAILABLE")
    }
    return intent2
  }

  /**
   * The secured form is opened only when the intent carries a non-empty url and no attached
   * fragment with the SecuredFormFragment tag exists, so repeated broadcasts do not stack
   * duplicate forms.
   */
  override fun d(context: Context, intent: Intent?) {
    val fragment = owner as ConversationFragment
    val j0 = ConversationFragment.j0
    Logger.debug("ConversationFragment", "Got PCI update onBroadcastReceived")
    if (intent != null) {
      val str = intent.getStringExtra("url")
      val str1 = intent.getStringExtra("invitation_id")
      val str2 = intent.getStringExtra("form_title")
      if (!str!!.isEmpty()) {
        val fragment1 = fragment.childFragmentManager.findFragmentByTag("SecuredFormFragment") as com.evdedex.infra.messaging_ui.fragment.u_2?
        if (fragment1 == null || !fragment1.isAdded) {
          fragment.x(fragment1)
          // The url, invitation id and form title reach the new fragment as its arguments. The
          // invitation id and title may be null, since getStringExtra returns null for missing
          // extras.
          val bundle = Bundle()
          bundle.putString("url", str)
          bundle.putString("invitation_id", str1)
          bundle.putString("form_title", str2)
          val fragment2 = com.evdedex.infra.messaging_ui.fragment.u_2()
          fragment2.setArguments(bundle)
          val fragmentManager = fragment.childFragmentManager
          val transaction = androidx.fragment.app.a_2(fragmentManager)
          transaction.b = 2130772011
          transaction.c = 2130772012
          transaction.d = 2130772011
          transaction.e = 2130772012
          transaction.d(2131298089, fragment2, "SecuredFormFragment", 1)
          transaction.c("SecuredFormFragment")
          fragment.G(false)
          com.evdedex.infra.utils.w_2.a(fragment.activity)
          transaction.g(false)
        }
      }
    }
  }

  /**
   * Errors thrown inside the try are logged and swallowed, so the caller receives null whether the
   * deletion succeeded or failed.
   */
  override fun clearPendingOfflineMessages(): Any? {
    val offlineManager = owner as com.evdedex.messaging.offline.f_2
    Log.d("OfflineManager", "Started removing pending offline messages")
    try {
      val d2 = offlineManager.d
      val str = offlineManager.a.i()
      (d2 as com.evdedex.messaging.offline.d_2).c(str)
      Log.d("OfflineManager", "Pending offline messages successfully deleted")
    } catch (unused: Throwable) {
      Log.d("OfflineManager", "Error occurred while clearing pending offline messages.")
    }
    return null
  }

  /**
   * Applies the color space's opto-electronic transfer function, which maps a linear component
   * value to its encoded value.
   */
  override fun g(d1: Double): Double {
    return (owner as ColorSpace.Rgb).oetf.applyAsDouble(d1)
  }

  /**
   * Follows the same flow as f1_2.onResult, but for a text message. A null dialog falls back to
   * OFFLINE_DIALOG, a sequence of -1 triggers one metadata add and a bump to 0, and the message is
   * stored with state OFFLINE.
   */
  override fun onResult(obj: Any?) {
    val sendCommand = owner as SendCommand
    val dialog = obj as DialogInfo?
    val str = if (dialog == null) {
      "OFFLINE_DIALOG"
    } else {
      val str = dialog.dialogId
      if (dialog.sequence == -1) {
        Logger.debug("SendMessageCommand", "Adding metadata for offline message.")
        sendCommand.addMetadata(sendCommand.metadata)
        dialog.setSequence(dialog.sequence + 1)
      }
      str
    }
    sendCommand.storeMessage(str, sendCommand.eventId, MessagingChatMessage.MessageState.OFFLINE)
  }
}
