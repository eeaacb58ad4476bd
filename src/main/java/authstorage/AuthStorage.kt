package authstorage

import java.net.CookieManager

/**
 * What the sign-in session (FTBAuth) keeps on the device: the cookie store of the sign-in server
 * and the saved user ID and biometric preferences.
 */
interface AuthStorage {
    val cookieManager: CookieManager

    fun getSavedUsername(): String?

    fun clearSavedUsername()

    fun clearSaveUsernameToggle()

    fun setAutoBiometricScanEnabled(value: Boolean)

    fun isAutoBiometricScanEnabled(): Boolean

    fun dismissBiometricEnrollSuggestion()
}
