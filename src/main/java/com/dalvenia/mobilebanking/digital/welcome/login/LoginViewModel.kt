/*
 * Holds the login form's state: the raw password, whether its field has focus, and whether it is
 * shown masked. Password edits go through updatePassword, which derives the displayed password, an
 * emptiness flag and the login-enabled flag and pushes them into LiveData. Focus changes go
 * through updateValidation. Main-thread callers set values directly, while updateEditFieldValues
 * recomputes on an IO coroutine and posts them instead.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.text.Editable
import androidx.annotation.IdRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.digital.featureflags.LoginFeatureFlagProvider
import com.brarario.core.authnetwork.AuthApplication
import com.dalvenia.mobilebanking.digital.analytics.DigitalAnalyticAction
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import event.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel(application: AuthApplication, loginFeatureFlagProvider: LoginFeatureFlagProvider) : AndroidViewModel(application) {

    data class LoginData(val username: String, val password: String, val saveUsername: Boolean)

    /**
     * This IO dispatcher is used only by updateEditFieldValues, which is why that path posts
     * rather than sets LiveData values.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val analytics: AnalyticsProviding = AnalyticsProvider()

    private val mutableLoginEvent = MutableLiveData<Event<LoginData>>()
    val loginEvent: LiveData<Event<LoginData>> = mutableLoginEvent

    private val mutableSelectedField = MutableStateFlow<Int?>(null)
    val selectedField: StateFlow<Int?> = mutableSelectedField
    fun updateSelectedField(@IdRes id: Int, selected: Boolean) {
        if (selected) {
            if (mutableSelectedField.value == id) {
                mutableSelectedField.value = id
            }
        } else {
            mutableSelectedField.value = id
        }
    }

    private val mutableEditorAction = MutableLiveData<Event<Int>>()
    val editorAction: LiveData<Event<Int>> = mutableEditorAction

    private var password: String? = null
    private var passwordFocused: Boolean = false

    internal val mutablePasswordText: MutableLiveData<String?> = MutableLiveData()
    val passwordText: LiveData<String?> = mutablePasswordText
    private val mutableUsernameText = MutableLiveData<String>()
    val usernameText: LiveData<String> = mutableUsernameText
    private val mutableLoginEnabled = MutableLiveData<Boolean>()
    val loginEnabled: LiveData<Boolean> = mutableLoginEnabled
    private val mutablePasswordEmpty = MutableLiveData<Boolean>()
    internal val mutableFocusLostEvent = MutableLiveData<Event<Boolean>>()
    val focusLostEvent: LiveData<Event<Boolean>> = mutableFocusLostEvent

    val featureFlags = loginFeatureFlagProvider.broadcast

    /**
     * When true, getDisplayedPassword hides all but the last three characters; the change is seen
     * on the next updatePassword or updateEditFieldValues.
     */
    internal var passwordMasked: Boolean = false

    /**
     * True only while the password field has focus and the password is null, empty or whitespace;
     * loginEnabled takes this value.
     */
    private val isEmptyPasswordFocused: Boolean
        get() = passwordFocused && (password.isNullOrEmpty() || password.isNullOrBlank())

    internal fun getDisplayedPassword(): String? {
        val actPassword = password
        return when {
            // Each character with at least three characters after it becomes a bullet, so
            // "secret12" becomes "•••••t12" and passwords of three or fewer characters stay
            // unchanged.
            passwordMasked && actPassword != null -> actPassword.replace(".(?=.{3,}$)".toRegex(), "•")
            else -> actPassword
        }
    }

    /**
     * Records focus and refreshes the emptiness and login-enabled flags. Each flag is written only
     * when it differs from its current value, unless loading is true, which forces a write.
     * immediate chooses setValue, which must run on the main thread, over postValue.
     */
    internal fun updateValidation(passwordFocused: Boolean, immediate: Boolean, loading: Boolean) {
        // Posted on every call with passwordFocused false, even if focus was already off.
        if (!passwordFocused) {
            mutableFocusLostEvent.postValue(Event(true))
        }
        this.passwordFocused = passwordFocused
        val newLoginEnabled = isEmptyPasswordFocused
        val newPasswordEmpty = password.isNullOrEmpty() || password.isNullOrBlank()

        if (loading || mutablePasswordEmpty.value != newPasswordEmpty) {
            if (immediate) {
                mutablePasswordEmpty.value = password.isNullOrEmpty() || password.isNullOrBlank()
            } else {
                mutablePasswordEmpty.postValue(newPasswordEmpty)
            }
        }
        if (loading || mutableLoginEnabled.value != newLoginEnabled) {
            if (immediate) {
                mutableLoginEnabled.value = isEmptyPasswordFocused
            } else {
                mutableLoginEnabled.postValue(newLoginEnabled)
            }
        }
    }

    val usernameFieldChanged: (Editable) -> Unit = {
        mutableUsernameText.value = it.toString()
    }

    /**
     * Uses active true, so the LiveData values are set synchronously and the caller must be on the
     * main thread.
     */
    val passwordFieldChanged: (Editable) -> Unit = {
        updatePassword(it.toString(), true)
    }

    private val editorActionHandler: (Int) -> Unit = { actionId ->
        mutableEditorAction.postValue(Event(actionId))
    }

    val toggleRememberMe: () -> Unit = {
        analytics.track(DigitalAnalyticAction.TOGGLE_SAVE_USERNAME_ACTION)
    }

    /**
     * Re-emits the displayed password and flags from an IO coroutine with the stored focus state;
     * being off the main thread, every write is a postValue. Returns the Job so callers can wait
     * for it or cancel it.
     */
    fun updateEditFieldValues(loading: Boolean): Job =
            viewModelScope.launch(dispatcher) {
                mutablePasswordText.postValue(getDisplayedPassword())
                updateValidation(passwordFocused, false, loading)
            }

    /**
     * Stores the new password, then derives the display text, emptiness and login-enabled flags.
     * Each value is written only when it differs, by setValue when active is true and by postValue
     * otherwise. For example, masked "abcd" is shown as "•bcd".
     */
    internal fun updatePassword(password: String?, active: Boolean) {
        this.password = password

        val newPassword = getDisplayedPassword()
        val newLoginEnabled = isEmptyPasswordFocused
        val newPasswordEmpty = this.password.isNullOrEmpty() || this.password.isNullOrBlank()

        if (mutablePasswordText.value != newPassword) {
            if (active) {
                mutablePasswordText.value = newPassword
            } else {
                mutablePasswordText.postValue(newPassword)
            }
        }
        if (mutablePasswordEmpty.value != newPasswordEmpty) {
            if (active) {
                mutablePasswordEmpty.value = this.password.isNullOrEmpty() || this.password.isNullOrBlank()
            } else {
                mutablePasswordEmpty.postValue(newPasswordEmpty)
            }
        }
        if (mutableLoginEnabled.value != newLoginEnabled) {
            if (active) {
                mutableLoginEnabled.value = isEmptyPasswordFocused
            } else {
                mutableLoginEnabled.postValue(newLoginEnabled)
            }
        }
    }
}
