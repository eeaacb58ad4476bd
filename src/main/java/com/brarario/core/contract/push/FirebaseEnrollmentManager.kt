package com.brarario.core.contract.push

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import B3.PushRegistrationService
import com.dalvenia.mobilebanking.digital.pushnotification.PushRegistrationNetworkRepo
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.brarario.core.contract.push.models.RegisterForPush
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manages the enrollment of a push notification token with a backend server.
 *
 * This class is responsible for registering/unregistering a device's FCM token
 * with a server, checking if a token is already registered, and tracking the last
 * enrolled user. It also handles the notification permission flow on Android 13 and above.
 *
 * @property context The context used for preferences and permission checks; an
 * AppCompatActivity also enables the notification permission request.
 * @property scope The coroutine scope for managing asynchronous operations.
 * @property pushRepository The repository for interacting with the push notification service.
 */
internal class FirebaseEnrollmentManager(
    private val context: Context,
    internal val scope: LifecycleCoroutineScope,
    pushRepository: PushRegistrationNetworkRepo
) {
    /**
     * Held as PushRegistrationService, so only that interface's calls are made on the repository.
     */
    private val pushRepository: PushRegistrationService = pushRepository
    /**
     * One preferences file named after the package holds both PUSH_REGISTRATION_DEVICE_TOKEN and
     * LAST_USER_HASH_KEY, so any other code using that file shares these keys.
     */
    internal val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    /**
     * Set by callers before a permission prompt. It is read only when the permission result
     * arrives.
     */
    var pendingAction: PushEnrollmentAction? = null
    internal var completionCallback: ((Boolean, String?) -> Unit)? = null
    /** The user whose new-user check waits on the permission prompt; the retry after a grant registers for them. */
    private var pendingUser: String? = null

    /**
     * Null unless the context is an AppCompatActivity, and then every permissionLauncher?.launch
     * below does nothing. The AndroidX rule that registerForActivityResult must run before the
     * activity is STARTED means this manager must be built early, such as during onCreate.
     */
    internal val permissionLauncher =
        (context as? androidx.appcompat.app.AppCompatActivity)?.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            onPushPermissionResult(granted)
        }

    /**
     * Callback for when the push notification permission result is received.
     *
     * If the permission is granted, the pending enrollment action is executed.
     * If the permission is denied, an unregister action is executed.
     *
     * @param granted Whether the permission was granted.
     */
    fun onPushPermissionResult(granted: Boolean) {
        // Retries pass the user of the new-user check that waited on the prompt (null if none).
        scope.launch(Dispatchers.IO) {
            if (granted) {
                // With no pendingAction, a grant does nothing and completionCallback is never
                // called.
                pendingAction?.let { action ->
                    // Retry the pending action for the waiting user, with the stored callback
                    handleEnrollmentAction(action, pendingUser, completionCallback)
                }
            } else {
                // A denial unregisters whatever token FirebaseMessaging returns, even if it was
                // never registered.
                handleEnrollmentAction(
                    PushEnrollmentAction.UNREGISTER,
                    null,
                    completionCallback
                )
            }
        }
    }

    /**
     * Handles a permission result the same way as [onPushPermissionResult].
     */
    fun onPushPermissionResultRetry(granted: Boolean) {
        // Same body as onPushPermissionResult, so any change must be made in both.
        scope.launch(Dispatchers.IO) {
            if (granted) {
                pendingAction?.let { action ->
                    // Retry the pending action for the waiting user, with the stored callback
                    handleEnrollmentAction(action, pendingUser, completionCallback)
                }
            } else {
                handleEnrollmentAction(
                    PushEnrollmentAction.UNREGISTER,
                    null,
                    completionCallback
                )
            }
        }
    }

    /**
     * Checks if the device is already registered for push notifications.
     *
     * It does this by checking if a device token is stored and then querying the
     * `pushRepository` to see if that token is registered.
     *
     * @param deviceToken The device token to check. If null, it will try to retrieve
     * a stored token from shared preferences.
     * @return `true` if the token is registered, `false` otherwise.
     */
    suspend fun checkIfRegistered(deviceToken: String?): Boolean {
        // Falls back to the stored token only when deviceToken is null. A blank token returns
        // false without any network call.
        val token = deviceToken ?: prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", "")

        if (token.isNullOrBlank()) {
            return false
        }

        // A success with a null isRegistered counts as not registered, as does any error.
        return when (val result = pushRepository.sendPushToken(token)) {
            is NetworkResult.Success -> result.response.isRegistered ?: false
            is NetworkResult.Error -> false
        }
    }

    /**
     * Checks if a user is new and registers them for push notifications if they are.
     *
     * It first compares the user ID with the last stored user hash. If they are the same,
     * it concludes the user is not new. Otherwise, it unregisters any stored registration and
     * proceeds with the registration flow, including requesting notification permission if
     * necessary on Android 13 and above.
     *
     * @param deviceToken The device token to register.
     * @param userId The ID of the user to be checked.
     * @param callback A callback to be invoked with a boolean indicating if the user was
     * new and the device token.
     */
    suspend fun checkNewUserAction(
        deviceToken: String?,
        userId: String?,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        val storedUserHash = prefs.getString("LAST_USER_HASH_KEY", null)
        // A null userId with no stored hash counts as the same user, so callback gets false and
        // nothing is sent. The hash is stored only after a successful network call with a non-null
        // userId.
        if (userId != storedUserHash) {
            val oldToken = prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", "")
            if (!oldToken.isNullOrBlank()) {
                withContext(Dispatchers.IO) {
                    // The result is discarded, so a failed unregister does not stop the
                    // registration that follows.
                    val response = pushRepository.unregisterPush(oldToken)
                    when (response) {
                        is NetworkResult.Success -> {
                            // apply() writes to disk asynchronously. A read straight after still
                            // sees the new value in memory.
                            val editor1 = prefs.edit()
                            editor1.remove("PUSH_REGISTRATION_DEVICE_TOKEN")
                            editor1.apply()
                            if (userId != null) {
                                val editor2 = prefs.edit()
                                editor2.putString("LAST_USER_HASH_KEY", userId)
                                editor2.apply()
                            }
                            true
                        }

                        is NetworkResult.Error -> {
                            false
                        }
                    }
                }
            }
            // Stores the callback before the prompt below so that onPushPermissionResult can
            // report to the same caller once the user answers.
            if (!hasNotificationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                completionCallback = callback
                pendingUser = userId
            }
            if (hasNotificationPermission() || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                withContext(Dispatchers.IO) {
                    val response =
                        pushRepository.registerForPush(RegisterForPush(deviceToken))
                    when (response) {
                        is NetworkResult.Success -> {
                            val editor1 = prefs.edit()
                            editor1.putString("PUSH_REGISTRATION_DEVICE_TOKEN", deviceToken)
                            editor1.apply()
                            if (userId != null) {
                                val editor2 = prefs.edit()
                                editor2.putString("LAST_USER_HASH_KEY", userId)
                                editor2.apply()
                            }
                            true
                        }

                        is NetworkResult.Error -> false
                    }
                }
                // Reports true here even if registration failed, because the flag means "user was
                // new", not "registered".
                callback?.invoke(true, deviceToken)
            }

            // The prompt comes after the register attempt. A grant then runs pendingAction rather
            // than resuming this method.
            if (!hasNotificationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            callback?.invoke(false, deviceToken)
        }
    }

    /**
     * Checks if the app has the necessary permission to post notifications.
     *
     * On Android 13 (TIRAMISU) and above, this checks for the POST_NOTIFICATIONS permission.
     * On older versions, it always returns true.
     *
     * @return `true` if the permission is granted, `false` otherwise.
     */
    private fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * Compares the currently stored push registration token with the provided token value.
     * If the tokens match, returns true (no re-registration needed).
     * If the tokens differ and notification permission is missing, unregisters the stored
     * token and returns false.
     * Otherwise unregisters the stored token and registers the provided one.
     */
    private suspend fun compareStoredTokenWithCurrent(
        deviceToken: String?,
        encodedUser: String?
    ): Boolean {
        val storedToken = prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", "")
        // A blank stored token never counts as a match, even when deviceToken is also blank.
        if (!storedToken.isNullOrBlank() && storedToken == deviceToken) {
            // Tokens match, no further action needed
            return true
        }
        // Without permission the token is unregistered and false is returned whatever the server
        // answered.
        if (!hasNotificationPermission()) {
            withContext(Dispatchers.IO) {
                val response = pushRepository.unregisterPush(storedToken)
                when (response) {
                    is NetworkResult.Success -> {
                        val editor1 = prefs.edit()
                        editor1.remove("PUSH_REGISTRATION_DEVICE_TOKEN")
                        editor1.apply()
                        if (encodedUser != null) {
                            val editor2 = prefs.edit()
                            editor2.putString("LAST_USER_HASH_KEY", encodedUser)
                            editor2.apply()
                        }
                        true
                    }

                    is NetworkResult.Error -> {
                        false
                    }
                }
            }
            return false
        } else {
            // Tokens differ: unregister, then register the provided token
            val unregisterSuccess = withContext(Dispatchers.IO) {
                val response = pushRepository.unregisterPush(storedToken)
                when (response) {
                    is NetworkResult.Success -> {
                        val editor1 = prefs.edit()
                        editor1.remove("PUSH_REGISTRATION_DEVICE_TOKEN")
                        editor1.apply()
                        if (encodedUser != null) {
                            val editor2 = prefs.edit()
                            editor2.putString("LAST_USER_HASH_KEY", encodedUser)
                            editor2.apply()
                        }
                        true
                    }

                    is NetworkResult.Error -> {
                        false
                    }
                }
            }

            val registerSuccess = withContext(Dispatchers.IO) {
                val response =
                    pushRepository.registerForPush(RegisterForPush(deviceToken))
                when (response) {
                    is NetworkResult.Success -> {
                        val editor1 = prefs.edit()
                        editor1.putString("PUSH_REGISTRATION_DEVICE_TOKEN", deviceToken)
                        editor1.apply()
                        if (encodedUser != null) {
                            val editor2 = prefs.edit()
                            editor2.putString("LAST_USER_HASH_KEY", encodedUser)
                            editor2.apply()
                        }
                        true
                    }

                    is NetworkResult.Error -> {
                        false
                    }
                }
            }

            // True only if both calls succeeded. Register still runs after a failed unregister.
            return unregisterSuccess && registerSuccess
        }
    }

    /**
     * The main entry point for handling push notification enrollment actions.
     *
     * This function fetches the FCM token and then executes the appropriate
     * enrollment logic (e.g., register, unregister) based on the `action`.
     *
     * @param action The action to perform (e.g., REGISTER_DIGITAL_MESSAGING).
     * @param encodedUser An optional encoded user identifier.
     * @param callback A callback to be invoked with the result of the action.
     */
    fun handleEnrollmentAction(
        action: PushEnrollmentAction,
        encodedUser: String?,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        // The token is fetched asynchronously, so this returns at once. The listener does the work
        // and calls back later, on whatever thread it uses.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            EnrollmentCompletionListener(
                enrollmentManager = this,
                action = action,
                encodedUser = encodedUser,
                callback = callback
            )
        )
    }

    /**
     * Executes the given enrollment action.
     *
     * This function contains the core logic for each push notification action. It is called
     * by the [EnrollmentCompletionListener] after the FCM token has been successfully retrieved.
     *
     * @param action The enrollment action to execute.
     * @param deviceToken The device's FCM token.
     * @param encodedUser An optional encoded user identifier.
     * @param callback The callback to be invoked with the result of the action.
     */
    internal suspend fun runEnrollmentAction(
        action: PushEnrollmentAction,
        deviceToken: String?,
        encodedUser: String?,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        when (action) {
            // No network call is made for this action. It only hands the current token back with
            // true.
            PushEnrollmentAction.REGISTER_DIGITAL_MESSAGING -> {
                callback?.invoke(true, deviceToken)
            }

            PushEnrollmentAction.UNREGISTER -> {
                val success = withContext(Dispatchers.IO) {
                    val response = pushRepository.unregisterPush(deviceToken)
                    when (response) {
                        is NetworkResult.Success -> {
                            val editor1 = prefs.edit()
                            editor1.remove("PUSH_REGISTRATION_DEVICE_TOKEN")
                            editor1.apply()
                            if (encodedUser != null) {
                                val editor2 = prefs.edit()
                                editor2.putString("LAST_USER_HASH_KEY", encodedUser)
                                editor2.apply()
                            }
                            true
                        }

                        is NetworkResult.Error -> false
                    }
                }
                callback?.invoke(success, deviceToken)
            }

            PushEnrollmentAction.CHECK_IF_REGISTERED -> {
                val isRegistered = checkIfRegistered(deviceToken)
                callback?.invoke(isRegistered, deviceToken)
            }

            PushEnrollmentAction.CHECK_IF_REGISTERED_THEN_REGISTER_IF_NEEDED -> {
                // On this path the callback is not invoked directly. The later permission result
                // reports through completionCallback and reruns pendingAction, both stored here.
                if (!hasNotificationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pendingAction = action
                    completionCallback = callback
                    pendingUser = encodedUser
                    permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val storedToken = prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", "")
                    // With no stored token this registers directly. Otherwise the stored token is
                    // compared with the current one and re-registered if they differ.
                    val isRegistered = if (storedToken.isNullOrBlank()) {
                        withContext(Dispatchers.IO) {
                            val response =
                                pushRepository.registerForPush(RegisterForPush(deviceToken))
                            when (response) {
                                is NetworkResult.Success -> {
                                    val editor1 = prefs.edit()
                                    editor1.putString("PUSH_REGISTRATION_DEVICE_TOKEN", deviceToken)
                                    editor1.apply()
                                    if (encodedUser != null) {
                                        val editor2 = prefs.edit()
                                        editor2.putString("LAST_USER_HASH_KEY", encodedUser)
                                        editor2.apply()
                                    }
                                    true
                                }

                                is NetworkResult.Error -> false
                            }
                        }
                    } else {
                        compareStoredTokenWithCurrent(deviceToken, encodedUser)
                    }
                    callback?.invoke(isRegistered, deviceToken)
                }
            }

            PushEnrollmentAction.CHECK_FOR_NEW_USER -> {
                checkNewUserAction(deviceToken, encodedUser, callback)
            }
        }
    }
}
