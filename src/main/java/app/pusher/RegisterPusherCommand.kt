/*
 * Registers this device with the pusher service for one brand. execute first settles appId and
 * deviceToken. A value that was passed in is stored per brand, and a missing one is read back from
 * the stored copy. If no device token exists at all, the command stops. It then wraps the actual
 * registration in a SynchronizedAuthCompletionCallback. Once auth is ready, that callback resolves
 * the domain, consumer id, token, auth type and pinning keys through ConsumerInfoResolver and runs
 * a PushRegistrationRequest. If auth is not ready, execute waits for connection changes and
 * connects with authParams when they are present.
 */
package app.pusher

import android.text.TextUtils
import app.auth2.PreferenceStore
import logging.Logger
import app.messaging.db.SynchronizedAuthCompletionCallback
import app.push.unregister.PushRegistrationRequest
import com.evdedex.infra.PushType
import com.evdedex.infra.Command
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.preferences.PushMessagePreferences
import messaging.response.MessagingComponents

class RegisterPusherCommand(
    private val messagingController: MessagingComponents,
    @JvmField val brandId: String,
    private var deviceToken: String?,
    pushType: PushType,
    private val authParams: LPAuthenticationParams?,
) : Command {

    /**
     * Only the platform string of the push type is kept. It is written to push preferences and
     * sent with the request.
     */
    private val pushType: String = pushType.platform
    private var appId: String? = "com.example.app"
    /** Told whether the registration succeeded (null: nobody listens). */
    @JvmField
    var callback: HttpCallback<Void, Exception>? = null
    /**
     * This is assigned at the start of execute. The auth callback reads it, so it exists before
     * any callback can run.
     */
    private lateinit var consumerInfo: ConsumerInfoResolver

    override fun execute() {
        consumerInfo = ConsumerInfoResolver(messagingController, brandId)
        Logger.info("RegisterPusherCommand", "execute with token " + Logger.maskToken(deviceToken))
        // Both appId and deviceToken follow the same per-brand rule: a non-empty value is saved,
        // and an empty one is replaced by the saved value, with "" as the default.
        if (appId.isNullOrEmpty()) {
            appId = PreferenceStore.getInstance().getString(
                "APP_ID_PREFERENCE_KEY",
                brandId,
                ""
            )
        } else {
            PreferenceStore.getInstance().putString(
                "APP_ID_PREFERENCE_KEY",
                brandId,
                appId
            )
        }
        if (deviceToken.isNullOrEmpty()) {
            deviceToken = PreferenceStore.getInstance().getString(
                "PUSHER_DEVICE_TOKEN_PREFERENCE_KEY",
                brandId,
                ""
            )
            // Here neither the argument nor the store had a token, so registration is skipped.
            if (deviceToken.isNullOrEmpty()) {
                Logger.warn("RegisterPusherCommand", "device token is empty. skip register pusher.")
                return
            }
        } else {
            PreferenceStore.getInstance().putString(
                "PUSHER_DEVICE_TOKEN_PREFERENCE_KEY",
                brandId,
                deviceToken
            )
        }
        val authCallback = SynchronizedAuthCompletionCallback(
            messagingController.accountsController,
            brandId,
            object : HttpCallback<Void?, Exception?> {
                override fun onSuccess(response: Void?) {
                    // Every value is resolved at completion time rather than in execute, so it
                    // reflects the state after authentication.
                    val certificatePinningKeys: List<String>? = consumerInfo.getCertificatePinningKeys()
                    val pusherDomain = consumerInfo.getPusherDomain()
                    if (pusherDomain.isNullOrEmpty()) {
                        val exception: Exception = Exception("Pusher domain is empty!, SDK may not initialized!")
                        Logger.error(
                            "RegisterPusherCommand",
                            ErrorCode.ERR_0000014C,
                            "pusherDomain does not exists. Failed to register push"
                        )
                        callback?.onError(exception)
                        return
                    }
                    val registationUrl = "https://" + pusherDomain + "/api/account/" + brandId + "/device/register"
                    val consumerId = consumerInfo.getConsumerId()
                    if (TextUtils.isEmpty(consumerId)) {
                        Logger.warn("RegisterPusherCommand", "fetchConsumerIdAndSendRequest: Cannot get consumerId. Quit register pusher")
                        callback?.onError(Exception("Failed to register pusher. Error: Missing consumerID"))
                        return
                    }
                    Logger.info("RegisterPusherCommand", "Running register pusher with token " + Logger.maskToken(deviceToken))
                    val token = consumerInfo.getStoredToken()
                    // This holds the auth type name from ConsumerInfoResolver, which is null when
                    // no auth params are found.
                    val secureDeviceId = consumerInfo.getAuthTypeName()
                    // The push type is saved before the request is sent, whether or not
                    // registration later succeeds.
                    PushMessagePreferences.getSharedPreferences()?.edit()?.putString("key_push_type", pushType)?.apply()
                    val request = PushRegistrationRequest(
                        registationUrl,
                        consumerId,
                        appId,
                        deviceToken,
                        token,
                        pushType,
                        secureDeviceId,
                        certificatePinningKeys,
                        true
                    )

                    // The holder hands this command to UnregisterPusherCallback, which receives
                    // the request's outcome.
                    request.callback = UnregisterPusherCallback(UnregisterCallbackHolder(this@RegisterPusherCommand))
                    request.execute()
                }

                override fun onError(e: Exception?) {
                    // A null error is replaced so listeners always get a non-null exception.
                    callback?.onError(e ?: Exception("Sign-in failed"))
                }
            })

        // After registering for connection changes, readiness is checked again while holding the
        // callback's lock. This way, auth that became ready between the first check and the
        // registration still gets notified, unless the callback is already waiting.
        if (!authCallback.isAuthReady()) {
            authCallback.registerToConnectionStateChanges()
            synchronized(authCallback) {
                if (!authCallback.waitingForAuthCompleted() && authCallback.isAuthReady()) {
                    authCallback.notifyAuthCompleted()
                }
            }
            // A connection is started only when authParams were supplied; otherwise the command
            // relies on some other connection attempt.
            authParams?.let {
                messagingController.connect(brandId, it)
            }
        } else {
            // Auth is already ready, so completion is signalled at once without registering for
            // connection changes.
            authCallback.notifyAuthCompleted()
        }
    }

    /** Carries the command to the callback that completes the registration (UnregisterPusherCallback). */
    class UnregisterCallbackHolder(@JvmField val command: RegisterPusherCommand)
}
