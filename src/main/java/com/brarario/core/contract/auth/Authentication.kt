/*
 * Defines the contract between the sign-in flow and its callers: operations to log in with
 * credentials, refresh, clear or check a session, and read the access token, cookie or request
 * interceptor, plus LiveData holders that screens observe for login results, errors, timeouts,
 * forced logouts and biometric prompts. Results of login actions are reported through these
 * holders rather than through return values, and LoginStatus names the outcomes carried on the
 * auth state holder.
 */
package com.brarario.core.contract.auth


import androidx.lifecycle.MutableLiveData
import com.brarario.core.authnetwork.auth2.AuthRequestInterceptor
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricType
import java.lang.ref.WeakReference
import java.net.HttpCookie

interface Authentication {

    /**
     * Outcomes and causes of a session change; authStateLiveData carries one of these values, and
     * setLoginStatus takes one as input.
     */
    enum class LoginStatus {
        DIRECT_LOGOUT,
        TIMEOUT,
        UNAUTHORIZED,
        INVALID_AUTH_STATE,
        LOGIN,
        LOGIN_FAILED,
        BIOMETRIC_LOGIN,
        BIOMETRIC_LOGIN_FAILED,
        FIRST_BIOMETRICS
    }

    fun refreshSession()
    fun clearSession()
    fun isAuthenticated(): Boolean
    fun loginWithCredentials(username: String, password: String, useBiometrics: Boolean)
    fun resetTimer()
    fun getAccessToken(): String?
    fun setBiometricEnabled(checked: Boolean)
    fun loginLiveData(): MutableLiveData<String?>
    fun retryAction(): () -> Unit
    fun onSessionCheck(): ((Boolean) -> Unit)?
    fun biometricErrorLiveData(): MutableLiveData<String>
    fun errorLiveData(): MutableLiveData<String?>
    /**
     * The host is passed behind a WeakReference, so holding it here does not by itself stop it
     * from being garbage collected; detach takes the same kind of reference.
     */
    fun attachBiometricPrompt(biometricPromptWeak: WeakReference<BiometricPromptHost>)
    fun detachBiometricPrompt(biometricPromptWeak: WeakReference<BiometricPromptHost>)
    fun biometricPromptLiveData(): MutableLiveData<Boolean>
    fun getAuthInterceptor(): AuthRequestInterceptor
    fun getBiometricType(): BiometricType
    fun getSessionCookie(): java.net.HttpCookie?
    fun isLocked(): Boolean
    fun reauthLiveData(): MutableLiveData<String?>
    fun timeoutLiveData(): MutableLiveData<Boolean>
    fun unauthorizedLiveData(): MutableLiveData<String?>
    fun invalidStateLiveData(): MutableLiveData<String?>
    fun sessionExpiredLiveData(): MutableLiveData<Boolean>
    fun forcedLogoutLiveData(): MutableLiveData<String?>
    fun refreshLiveData(): MutableLiveData<Boolean>
    fun loginInProgressLiveData(): MutableLiveData<Boolean>
    fun authStateLiveData(): MutableLiveData<LoginStatus>
    fun userDataLiveData(): MutableLiveData<*>
    fun eventLiveData(): MutableLiveData<*>
    fun getSessionState(): MutableLiveData<*>
    fun isSessionValid(): Boolean
    fun setLoginStatus(status: LoginStatus)
    fun storeUsername(username: String)
    fun biometricFailureLiveData(): MutableLiveData<String>

    /**
     * The user ID that signs in next: the saved one while signed out, the signed-in user's after.
     */
    val userId: String?
}
