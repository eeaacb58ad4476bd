/*
 * Backs a login-management screen: it loads the username on construction, reports the password and
 * user-ID feature flags, submits password and username changes, and builds the settings rows. Each
 * update sets networkActivity to true, calls the repository, clears networkActivity, then posts a
 * NetworkEvent with a success flag and a string resource. If the call throws, the coroutine
 * exception handler clears networkActivity and posts a failure event instead. userId is written by
 * the load and by a successful username update, and the list builder reads its current value, so
 * rows built before the load finishes get a null subtitle.
 */
package com.brarario.feature.accountsecurity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.accountsecurity.network.model.UpdatePasswordRequest
import com.brarario.feature.accountsecurity.network.model.UserName
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.event.NetworkEvent
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.security.network.SecurityRepositoryImpl
import event.Event
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

class LoginManagementViewModel(
    private val repo: SecurityRepositoryImpl,
    private val profileLdProvider: ProfileLaunchDarklyProvider
) : ViewModel() {

    /**
     * USER_ID, PASSWORD and BIOMETRICS are placed in each row's data field to tag the row;
     * PASSWORD_MASK is shown in place of the password.
     */
    companion object {
        const val USER_ID = 0
        const val PASSWORD = 1
        const val BIOMETRICS = 2
        const val PASSWORD_MASK = "********"
        const val UNAUTHORIZED_CODE = 401
    }

    /**
     * Stays null until the first load completes; an empty string means the load returned an Error.
     */
    private val _userId: MutableLiveData<String?> = MutableLiveData(null)
    val userId: LiveData<String?> = _userId
    private val _networkEvent: MutableLiveData<Event<NetworkEvent>> = MutableLiveData()
    val networkEvent: LiveData<Event<NetworkEvent>> = _networkEvent
    private val _networkActivity: MutableLiveData<Boolean> = MutableLiveData(false)
    val networkActivity: LiveData<Boolean> = _networkActivity

    /**
     * Starts loading at construction so userId can be filled before the list is built.
     */
    init {
        getUserId()
    }

    fun getUserId() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error("Exception occurred while retrieving user id: $exception")
        }
        viewModelScope.launchWithHandler(exceptionHandler) {
            getUserIdFromRepo()
        }
    }

    private suspend fun getUserIdFromRepo() {
        // If getUserName throws rather than returning an Error, the handler in getUserId only logs
        // it, and userId stays null.
        when (val networkResult = repo.getUserName()) {
            is NetworkResult.Success -> {
                _userId.value = networkResult.response.username
            }
            is NetworkResult.Error -> {
                Logger.warn("Failed to load user id from BFF: ${networkResult.originalException}")
                _userId.value = ""
            }
        }
    }

    fun getUpdatePasswordStatus(): FeatureStatus =
        profileLdProvider.getFlagValue(FeatureStatusFlag.PasswordUpdate())

    fun getUpdateUserIdStatus(): FeatureStatus =
        profileLdProvider.getFlagValue(FeatureStatusFlag.UserIDUpdate())

    fun updatePassword(updatePasswordRequest: UpdatePasswordRequest) {
        // Clears the activity flag and posts a failure, so a thrown exception still ends the
        // loading state and tells the screen.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error("Exception occurred while updating user name: $exception")
            _networkActivity.value = false
            val event = NetworkEvent(
                success = false,
                message = R.string.login_management_update_password_network_failure_message
            )
            _networkEvent.value = Event(event)
        }
        viewModelScope.launchWithHandler(exceptionHandler) {
            updatePasswordOnBackend(updatePasswordRequest)
        }
    }

    private suspend fun updatePasswordOnBackend(updatePasswordRequest: UpdatePasswordRequest) {
        var isSuccess = false
        // Both branches below overwrite this 0 before it is posted.
        var message = 0
        _networkActivity.value = true
        when (val result = repo.updatePassword(updatePasswordRequest)) {
            is NetworkResult.Success -> {
                isSuccess = true
                message = R.string.login_management_update_password_reset_success
            }
            is NetworkResult.Error -> {
                // A 401 maps to the maximum-attempts message; any other error code, such as 500,
                // maps to the incorrect-password message.
                if (result.httpCode == UNAUTHORIZED_CODE) {
                    message = R.string.login_management_update_password_maximum_attempts
                    isSuccess = false
                } else {
                    message = R.string.login_management_update_password_incorrect_password
                    isSuccess = false
                }
            }
        }
        _networkActivity.value = false
        _networkEvent.value = Event(NetworkEvent(success = isSuccess, message = message))
    }

    fun updateUserName(userName: UserName) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error("Exception occurred while updating user name: $exception")
            _networkActivity.value = false
            _networkEvent.value =
                Event(NetworkEvent(false, R.string.user_id_update_failure))
        }
        viewModelScope.launchWithHandler(exceptionHandler) {
            updateUserNameOnBackend(userName)
        }
    }

    private suspend fun updateUserNameOnBackend(userName: UserName) {
        var isSuccess = true
        _networkActivity.value = true
        // httpCode is read from the result before the branch, so it is available for both Success
        // and Error.
        val result = repo.updateUserName(userName)
        val userIdUpdateSuccess = result.httpCode
        // Only a Success updates userId, so the list shows the new name without another load.
        when (result) {
            is NetworkResult.Success -> {
                _userId.value = userName.username
            }
            else -> {
                isSuccess = false
            }
        }

        // Examples: an Error with 409 gives user_id_update_exits with success false; an Error with
        // 500 gives user_id_update_failure; a Success with 200 gives user_id_update_success.
        val message = if (isSuccess && userIdUpdateSuccess != HttpURLConnection.HTTP_CONFLICT) {
            R.string.user_id_update_success
        } else if (userIdUpdateSuccess == HttpURLConnection.HTTP_CONFLICT) {
            R.string.user_id_update_exits
        } else {
            R.string.user_id_update_failure
        }
        _networkActivity.value = false
        _networkEvent.value = Event(NetworkEvent(success = isSuccess, message = message))
    }

    /**
     * Rows are added in a fixed order: user ID, password, biometrics. Each row is optional, so the
     * list may be empty.
     */
    fun getLoginManagementListItems(
        showBiometrics: Boolean,
        biometricsEnrolled: Boolean,
        showRightIcon: Boolean
    ): List<ListDataItem<Int>> {
        val loginManagementList = mutableListOf<ListDataItem<Int>>()
        // Drawable resource of the action icon shown on each row (a right chevron)
        val iconId = R.drawable.ic_chevron_right

        // The user ID row is shown unless its flag is DISABLED. Its chevron depends only on
        // showRightIcon, not on the flag.
        val userId = profileLdProvider.getFlagValue(FeatureStatusFlag.UserIDUpdate())
        if (userId != FeatureStatus.DISABLED) {
            loginManagementList.add(ListDataItem(
                type = 1,
                titleRes = R.string.user_id,
                subtitle = _userId.value,
                rightIcon = if (showRightIcon) iconId else null,
                data = USER_ID
            ))
        }

        val password = profileLdProvider.getFlagValue(FeatureStatusFlag.PasswordUpdate())
        // The password row is shown unless its flag is DISABLED. It gets a chevron only when
        // FeatureStatus.isEnabled is true, so any other non-disabled status shows the row without
        // a chevron.
        if (password != FeatureStatus.DISABLED) {
            loginManagementList.add(ListDataItem(
                type = 1,
                titleRes = R.string.password,
                subtitle = PASSWORD_MASK,
                rightIcon = if (FeatureStatus.isEnabled(password)) iconId else null,
                data = PASSWORD
            ))
        }

        // The biometrics row always has a chevron; its status text follows biometricsEnrolled.
        if (showBiometrics) {
            loginManagementList.add(ListDataItem(
                type = 1,
                titleRes = R.string.biometrics_title,
                statusRes = if (biometricsEnrolled) R.string.item_enabled
                else R.string.item_disabled,
                rightIcon = iconId,
                data = BIOMETRICS
            ))
        }

        return loginManagementList
    }
}
