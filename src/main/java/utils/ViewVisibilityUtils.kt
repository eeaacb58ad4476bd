package utils

import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.featureflags.FFLDManager

/**
 * Helpers of the network, sign-in and feature code. isFeatureEnabled reads a boolean feature flag,
 * off when the flag is unknown. The shared alert handlers that modules register at start-up
 * (MainApplication adds move money's) are found here by module key.
 */
object ViewVisibilityUtils {
    @JvmStatic
    fun isFeatureEnabled(flagKey: String): Boolean = FFLDManager.enabledFor(flagKey, false)

    /** A user ID worth saving: 1 to 32 characters with no white space. */
    @JvmStatic
    fun isValidUsername(username: String): Boolean = username.length in 1..32 && username.none { it.isWhitespace() }

    private val sharedAlertManagers = mutableMapOf<SharedModuleDataKeys, Any>()

    /** Registers a module's shared alert handler; a later one for the same key replaces it. */
    @JvmStatic
    fun addSharedAlertManager(key: SharedModuleDataKeys, manager: Any) {
        sharedAlertManagers[key] = manager
    }

    /** The shared alert handler registered for the module, or null. */
    @JvmStatic
    fun findHandler(key: SharedModuleDataKeys): Any? = sharedAlertManagers[key]

    /** The same as findHandler. */
    @JvmStatic
    fun getFeatureLinkHandler(key: SharedModuleDataKeys): Any? = findHandler(key)
}
