package monitoringcore

import monitoring.MonitoringInternalInitParams

/**
 * The monitoring SDK's state: init keeps the application, brand and app-install id it reports
 * under; it is ready once all three are known.
 */
class UiContextProvider private constructor() {

    @Volatile
    var params: MonitoringInternalInitParams? = null
        private set

    val isReady: Boolean
        get() = params?.let { it.accountId.isNotEmpty() && it.appInstallId.isNotEmpty() } == true

    fun init(params: MonitoringInternalInitParams) {
        this.params = params
    }

    companion object {
        @JvmStatic
        val instance = UiContextProvider()
    }
}
