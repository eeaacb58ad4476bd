package app.pusher

import app.auth2.PreferenceStore
import app.push.unregister.UnregisterPushRequest
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.PushType
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.Command
import com.evdedex.infra.preferences.PushMessagePreferences
import logging.Logger
import messaging.response.MessagingComponents

/**
 * Removes the device's push registration for a brand at the pusher
 * (POST https://{pusher}/api/account/{brand}/device/unregister). Without a known consumer or pusher
 * domain it reports an error (and, unless [immediately], keeps the request for the next sign-in
 * under CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY). On success the stored registration is
 * forgotten.
 */
class UnregisterPushTask(
    private val messagingController: MessagingComponents,
    private val brandId: String?,
    private val appId: String?,
    private val unregisterType: PushUnregisterType?,
    private val callback: HttpCallback<Void?, Exception?>?,
    private val immediately: Boolean
) : Command {

    override fun execute() {
        val brandId = brandId
        if (brandId.isNullOrEmpty()) {
            callback?.onError(Exception("Failed to unregister pusher. Error: no brand"))
            return
        }
        val consumerInfo = ConsumerInfoResolver(messagingController, brandId)
        val consumerId = consumerInfo.getConsumerId()
        val pusherDomain = consumerInfo.getPusherDomain()
        if (consumerId.isNullOrEmpty() || pusherDomain.isNullOrEmpty()) {
            Logger.warn(TAG, "No consumer or pusher domain for $brandId: push unregistration not sent")
            if (!immediately) {
                PreferenceStore.getInstance().putBoolean("CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY", brandId, true)
            }
            callback?.onError(Exception("Failed to unregister pusher. Error: Missing consumerID or pusher domain"))
            return
        }
        val platform = PushMessagePreferences.getSharedPreferences()?.getString("key_push_type", null)
            ?: PushType.FCM.platform
        val request = UnregisterPushRequest(
            "https://$pusherDomain/api/account/$brandId/device/unregister",
            consumerId,
            appId ?: PreferenceStore.getInstance().getString("APP_ID_PREFERENCE_KEY", brandId, ""),
            platform,
            consumerInfo.getAuthTypeName(),
            consumerInfo.getCertificatePinningKeys()
        )
        request.pushType = unregisterType ?: PushUnregisterType.ALL
        request.callback = object : HttpCallback<Void?, Exception?> {
            override fun onSuccess(result: Void?) {
                PreferenceStore.getInstance().putBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brandId, false)
                PreferenceStore.getInstance().remove("CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY", brandId)
                PreferenceStore.getInstance().remove("PUSHER_DEVICE_TOKEN_PREFERENCE_KEY", brandId)
                callback?.onSuccess(null)
            }

            override fun onError(error: Exception?) {
                callback?.onError(error)
            }
        }
        request.execute()
    }

    companion object {
        private const val TAG = "UnregisterPushTask"
    }
}
