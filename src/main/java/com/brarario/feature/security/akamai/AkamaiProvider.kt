package com.brarario.feature.security.akamai

import android.app.Activity
import android.app.Application

/**
 * This implementation is required by the application-layer to handle the operation
 * requirements of the Akamai SDK.
 */
interface AkamaiProvider {

    /**
     * Initializes Akamai for the given [application].
     */
    fun initAkamai(application: Application)

    /**
     * Returns the current sensor data from the Akamai SDK, or an empty string when there is none.
     */
    fun provideSensorData(): String

    /**
     * Used to display messaging about the blocked state your mobile client is in.
     */
    fun showDialog(activity: Activity?, akamaiResponse: AkamaiResponse?)
}
