package initialization

import com.evdedex.messaging.sdk.api.LogoutCallbackWrapper

/** After logout cleared the SDK's data: marks the SDK down and tells the logout caller. */
class ShutdownCallback(
    private val initializer: SdkInitializer,
    private val callback: LogoutCallbackWrapper
) {
    fun onShutdown() {
        initializer.shutDown()
        callback.onLogoutSucceed()
    }

    fun onShutdownFailed(error: Exception?) {
        callback.onLogoutFailed(error)
    }
}
