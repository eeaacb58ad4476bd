package monitoring

/**
 * The monitoring parameters given at initialize: the app-install id under which the monitoring
 * service knows this installation. An empty id means monitoring is skipped.
 */
class AppInstallId(val appInstallId: String?) {
    override fun toString(): String = "AppInstallId($appInstallId)"
}
