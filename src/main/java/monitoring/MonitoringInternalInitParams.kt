package monitoring

import android.content.Context

/**
 * Internal params for initializing Monitoring SDK
 */
data class MonitoringInternalInitParams(
    val applicationContext: Context,
    val accountId: String,
    val appInstallId: String,
)
