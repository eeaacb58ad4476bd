/*
 * Runnable that dispatches on [type] to one of nine branches, each casting [target] and [argument]
 * to the types that branch needs. Branches include removing a camera callback, delivering a
 * finished capture, adding a contacts header, passing an async task result to its callback, hiding
 * a co-browse chat message, loading dialogs into a conversation, closing pending dialogs in the
 * database, and recording a consumer id. Any type outside 0 to 7, including negatives, falls into
 * the consumer-id branch. Only the three constructor values are held, so each run is independent.
 */
package androidx.camera.camera2.internal

import android.content.ContentValues
import android.os.Bundle
import android.text.TextUtils
import capture.CaptureCallbackRunnable
import capture.CaptureHandler
import capture.CaptureRequest
import app.messages.list.MessagesAdapter
import com.brarario.feature.zelle.fragments.ContactsListFragment
import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView
import com.evdedex.messaging.model.MessagingChatMessage
import app.messaging.db.ConsumerIdProvider
import app.messaging.db.Conversation
import app.messaging.db.ConversationStore
import app.messaging.db.DialogInfo
import infra.AsyncTask
import infra.TaskExecutor
import kotlin.jvm.internal.Ref
import logging.Logger
import messaging.response.AppComponent
import utils.AppUtils
import views.ViewVisibilityUtils
import java.util.Locale

// Runnable that performs one of several actions, chosen by [type], on [target] with [argument].
class j_2(
  val type: Int,
  val target: Any,
  val argument: Any
) : Runnable {

  override fun run() {
    when (type) {
      0 -> {
        val camera = target as w_2
        val callback = argument as androidx.camera.core.impl.k_2
        val callbacks = camera.x
        // The callback is removed from both a and b, so no reference to it is left in either
        // collection.
        callbacks.a.remove(callback)
        callbacks.b.remove(callback)
      }
      1 -> {
        target as androidx.camera.camera2.internal.compat.r_2.a_2
        throw NullPointerException()
      }
      2 -> {
        val handler = target as CaptureHandler
        val o_ = argument as androidx.camera.core.O_2
        val request = handler.request as CaptureRequest
        androidx.camera.core.impl.utils.l_2.a()
        // An aborted request gets no final result. Otherwise checkState is given whether the
        // capture future is already done, which is the order the message requires: onImageCaptured
        // first. The request is then marked completed and the result is handed to the callback's
        // executor.
        if (!request.isAborted) {
          ViewVisibilityUtils.checkState("onImageCaptured() must be called before onFinalResult()", request.captureCompletion.future.isDone)
          request.markCompleted()
          val callback = request.callback
          callback.executor.execute(CaptureCallbackRunnable(0, callback, o_))
        }
      }
      3 -> {
        ContactsListFragment.addHeaderFragmentView(target as ContactsListFragment, argument as Ref.ObjectRef<*>)
      }
      4 -> {
        val asyncTask = target as AsyncTask<*>
        // The argument is passed to the task's callback unchanged, on whichever thread runs this
        // Runnable.
        asyncTask.callback.onResult(argument)
      }
      5 -> {
        val chatMessageListRecyclerView = target as ChatMessageListRecyclerView
        val coBrowseMessageId = argument as String
        val adapter = chatMessageListRecyclerView.a
        if (adapter != null) {
          val loader = adapter.loader
          Logger.debug("MessagesAsListLoader", "hideCoBrowsMessage: Check If needs to remove coBrowse message from view")
          val messages = loader.messages
          // The scan runs from the last index backwards, so the most recent matching co-browse
          // message is found first; i ends at -1 when nothing matches. Example: with 5 messages
          // and a match at index 3, the loop checks 4, then 3, and stops with i=3.
          var i = messages.size - 1
          while (true) {
            if (i < 0) {
              i = -1
              break
            }
            val message = messages[i].a
            if (message.j.equals(MessagingChatMessage.MessageType.COBROWSE) && message.b.equals(coBrowseMessageId)) {
              break
            }
            i--
          }
          if (i > -1) {
            Logger.debug("MessagesAsListLoader", "hideCoBrowsMessage: removing coBrowse message from view")
            loader.removeAt(i, "hideCoBrowsMessage")
            (loader.adapter as MessagesAdapter).onItemRemoved(i)
            val amsMessages = loader.amsMessages
            TaskExecutor.execute(androidx.appcompat.widget.T_2(12, amsMessages))
            // Removing a row before the marker moves the marker up by one. Example: a match at 2
            // with the marker at 4 leaves the marker at 3. A match at or after the marker leaves
            // it unchanged.
            var q = loader.markerPosition
            if (i < q) {
              q--
              loader.markerPosition = q
            }
          }
          // This runs even when nothing was removed, so item decorations are refreshed on every
          // call that finds an adapter.
          chatMessageListRecyclerView.invalidateItemDecorations()
        }
      }
      6 -> {
        val conversation = target as Conversation
        val arrayList = argument as ArrayList<DialogInfo>
        // The caller's list is extended rather than replaced with the brand's dialogs from the
        // store, and the whole combined list is then passed to the conversation.
        arrayList.addAll(AppComponent.getInstance().controller.dialogsStore.queryDialogs(conversation.brandId).request.execute() as ArrayList<DialogInfo>)
        conversation.updateDialogs(arrayList)
      }
      7 -> {
        val conversationStore = target as ConversationStore
        val args = arrayOfNulls<String>(2)
        val brandId = argument as String
        val values = ContentValues()
        // Rows in state PENDING for the brand are set to CLOSE. States are stored as enum
        // ordinals, so reordering DialogState would change which rows match.
        values.put("state", DialogState.CLOSE.ordinal)
        args[0] = DialogState.PENDING.ordinal.toString()
        args[1] = brandId
        val updated = conversationStore.database.update(values, "state =? AND brand_id = ?", args)
        val locale = Locale.ENGLISH
        Logger.debug("AmsDialogs", "Updated $updated pending dialog as Closed on DB")
      }
      else -> {
        val consumerIdProvider = target as ConsumerIdProvider
        val brandId = argument as String
        val consumerId = consumerIdProvider.getConsumerId(brandId)
        val consumerIds = consumerIdProvider.consumerIds
        val previousId = consumerIds[brandId]
        Logger.debug("AmsUsers", "Adding consumer Id " + Logger.mask(consumerId) + " for brand " + brandId)
        // The map is updated and a broadcast carrying the brand id is sent only when the id has
        // changed. TextUtils.equals treats two nulls as equal, so an id that is still missing
        // sends nothing.
        if (!TextUtils.equals(previousId, consumerId)) {
          consumerIds[brandId] = consumerId
          val bundle = Bundle()
          bundle.putString("BRAND_ID_EXTRA", brandId)
          AppUtils.sendBroadcast(bundle, "BROADCAST_CONSUMER_ID_ACTION")
        }
      }
    }
  }
}
