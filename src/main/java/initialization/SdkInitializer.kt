package initialization

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import logging.Logger
import messaging.response.AppComponent

/**
 * Brings the messaging SDK up for a brand: the process services (Infra), the messaging controller
 * and its database. The listener hears the result on the main thread.
 */
class SdkInitializer {
    @Volatile
    var accountId: String? = null
        private set

    @Volatile
    var isInitialized: Boolean = false
        private set

    fun initialize(context: Context, listener: InitPropertiesCallback) {
        val brandId = listener.brandId
        Thread({
            try {
                Infra.instance.init(context)
                AppComponent.getInstance().messagingComponents.init(context, brandId ?: "", null as LPAuthenticationParams?)
                accountId = brandId
                isInitialized = true
                main.post { listener.onInitSucceed() }
            } catch (e: Exception) {
                Logger.error(TAG, "initialize failed", e)
                main.post { listener.onInitFailed(e) }
            }
        }, "SdkInitializer").start()
    }

    /** The SDK is down again (after logout). */
    fun shutDown() {
        isInitialized = false
        accountId = null
    }

    companion object {
        private const val TAG = "SdkInitializer"
        private val main = Handler(Looper.getMainLooper())
    }
}
