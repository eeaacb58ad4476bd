/*
 * Wraps the Akamai SDK behind AkamaiProvider: it starts the SDK, reads its sensor data, and shows
 * a dialog that cannot be cancelled when a response reports an Akamai block. SDK calls run while
 * holding the monitor of the AkamaiLock class, so initialisation and sensor reads cannot overlap
 * each other or other code that locks on that class.
 */
package com.brarario.feature.security.akamai

import util.AkamaiLock
import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.torrevio.TorreVio
import com.brarario.feature.security.R
import java.util.Locale
import sdk.AkamaiSdk

const val AKAMAI_ERROR_FRAGMENT: String = "AKAMAI_NETWORK_ERROR_FRAGMENT"
/**
 * Implementation of [AkamaiProvider] that wraps the [AkamaiSdk] methods.
 */
class AkamaiDataProvider : AkamaiProvider {
    override fun initAkamai(application: Application) {
        synchronized(AkamaiLock::class.java) {
            AkamaiSdk.initialize(application)
        }
    }

    override fun provideSensorData(): String {
        var akStr = ""
        synchronized(AkamaiLock::class.java) {
            // A null sensor value becomes an empty string, so callers always get a non-null
            // result.
            akStr = AkamaiSdk.getDataSource().sensorData ?: ""
        }
        return akStr
    }

    override fun showDialog(activity: Activity?, akamaiResponse: AkamaiResponse?) {
        (activity as? AppCompatActivity)?.apply {
            // For a null or non-AppCompat activity, or one that has not reached STARTED, nothing
            // is shown and the response is dropped.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                TorreVio.Builder(this).apply {
                    title = getString(R.string.akamai_error_handling_interceptor_title)
                    message = String.format(
                        Locale.US,
                        getString(R.string.akamai_error_handling_interceptor_message),
                        akamaiResponse?.akamaiReferenceId.orEmpty(),
                        akamaiResponse?.clientIp.orEmpty()
                    )
                    isCancelable = false
                    addButtonText(
                        getString(R.string.global_error_handling_interceptor_button),
                        { _, dialog ->
                            // no extra action on click
                        }
                    )
                }.build().show(supportFragmentManager, AKAMAI_ERROR_FRAGMENT)
            }
        }
    }
}
