/*
 * Logs a user in with a username and password, driving the view model's loading flag, login status
 * and event fields. A UserPassAuth error ends the flow early with LOGIN_FAILED. On success it
 * stores or clears the username, signals the enrollment suggestion and publishes the token
 * response.
 */
package com.brarario.core.authnetwork

import event.Event
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AuthError
import utils.ViewVisibilityUtils

internal suspend fun AuthenticationViewModel.loginWithCredentials(
    username: String,
    password: String,
    saveUsername: Boolean,
) {
    // Show loading state
    loading.value = true
    // Send LandaLio data
    tmxProvider.sendLandaLioData()

    // Set login status to LOGIN (normal login)
    loginStatus = Authentication.LoginStatus.LOGIN

    // Perform login
    val tokenResponse = try {
        authRepository.clearBiometricFailureCount()
        clearCookies()
        performLoginRequest(username, password)
    } catch (e: AuthError.UserPassAuth) {
        logger?.logError(
            3,
            "AUTH",
            "LOGIN_NORMAL",
            mapOf(
                "failure reason" to "login request general exception",
                "logDetails" to e.message.toString(),
            ),
        )
        authErrorEvent.value = Event(e)
        loading.value = false
        loginStatus = Authentication.LoginStatus.LOGIN_FAILED
        return
    }

    // Handle username saving
    if (saveUsername && username.isNotBlank() && ViewVisibilityUtils.isValidUsername(username)) {
        authRepository.saveUsername(username)
        authRepository.enableSaveUsernameToggle()
    } else {
        authRepository.clearSavedUsername()
        authRepository.clearSaveUsernameToggle()
    }

    // Biometric enrollment flow
    val shouldEnrollBiometric =
        !authRepository.isBioEnrollSuggestionDismissed()
    statusEvent.postValue(Event(shouldEnrollBiometric))
    // This branch runs only when there is no biometric directory data and the suggestion was
    // already dismissed.
    if (!authRepository.hasBiometricDirectoryData() && !shouldEnrollBiometric) {
        resIdEvent.value = Event(909)
        authRepository.setBioEnrollSuggestionFlag()
    }

    // A null response or a missing access token skips markLoggedInOnce, but the response is still
    // published below.
    if (tokenResponse?.accessToken != null) {
        authRepository.markLoggedInOnce()
    }

    tokenExchange.value = tokenResponse
    flagEvent.value = Event(false)
    authErrorEvent.value = null
    authRepository.setUsingBiometricsSession(false)

    loginStatus = null
    loading.value = false
}
