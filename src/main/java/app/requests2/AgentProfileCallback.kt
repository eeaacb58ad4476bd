package app.requests2

import app.messaging.db.DialogInfo
import app.messaging.db.ProfileResponse
import app.socket.ResponseHandler
import storage.AsyncTask

/**
 * Callback that performs one of several actions, chosen by [type], with the task's result, [target]
 * and [argument].
 * 5: the agent follow-up of GetUserProfileRequest (target its response handler, argument the stored
 * profile): when the agent is the one assigned to the dialog the task loaded, the dialog's brand is
 * told that its messages changed, so the agent's rows show the stored name and avatar.
 */
class AgentProfileCallback(
  val type: Int,
  val target: Any,
  val argument: Any
) : AsyncTask.RequestCallback {

  override fun onResult(result: Any?) {
    when (type) {
      5 -> {
        val dialog = result as DialogInfo? ?: return
        val profile = argument as ProfileResponse
        if (dialog.assignedAgentId == profile.userId) {
          val request = (target as ResponseHandler<*, *>).request as GetUserProfileRequest
          request.connection.amsMessages.notifyChanged(dialog.targetId)
        }
      }
    }
  }
}
