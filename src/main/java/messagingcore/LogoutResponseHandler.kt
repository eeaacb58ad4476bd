package messagingcore

import android.content.Context
import app.auth2.PreferenceStore
import initialization.InitPropertiesCallback
import initialization.ShutdownCallback
import logging.Logger
import messaging.response.MessagingComponents

/**
 * The logout work: the controller closes its socket and deletes the conversations and messages, the
 * brand's stored preferences go, then the shutdown callback runs.
 */
class LogoutResponseHandler(
    private val controller: MessagingComponents,
    private val context: Context,
    private val initListener: InitPropertiesCallback,
    private val shutdownCallback: ShutdownCallback
) : Runnable {
    override fun run() {
        try {
            controller.clearAll {
                PreferenceStore.clearAll(initListener.brandId)
                shutdownCallback.onShutdown()
            }
        } catch (e: Exception) {
            Logger.error("LogoutResponseHandler", "logout failed", e)
            shutdownCallback.onShutdownFailed(e)
        }
    }
}
