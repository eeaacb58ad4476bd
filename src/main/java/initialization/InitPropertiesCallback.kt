package initialization

import callback.LivePersonInitListener
import com.evdedex.infra.MessagingInitProperties

/**
 * Reports the SDK's initialization to the listener held in the initialization properties (b),
 * which EvdeDex.initialize has already wrapped.
 */
class InitPropertiesCallback(val properties: MessagingInitProperties) : LivePersonInitListener {
    private val listener: LivePersonInitListener?
        get() = properties.initListener

    val brandId: String?
        get() = properties.brandId

    override fun onInitSucceed() {
        listener?.onInitSucceed()
    }

    override fun onInitFailed(exception: Exception) {
        listener?.onInitFailed(exception)
    }
}
