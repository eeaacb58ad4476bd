package initialization

import callback.LivePersonInitListener
import com.google.android.gms.internal.mlkit_vision_barcode.M6_2

/**
 * Reports the SDK's initialization to the listener held in the initialization properties (b),
 * which EvdeDex.initialize has already wrapped.
 */
class InitPropertiesCallback(val properties: M6_2) : LivePersonInitListener {
    private val listener: LivePersonInitListener?
        get() = properties.b as LivePersonInitListener?

    val brandId: String?
        get() = properties.a as String?

    override fun onInitSucceed() {
        listener?.onInitSucceed()
    }

    override fun onInitFailed(exception: Exception) {
        listener?.onInitFailed(exception)
    }
}
