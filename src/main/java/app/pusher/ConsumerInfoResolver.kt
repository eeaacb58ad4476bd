package app.pusher

import app.auth2.PreferenceStore
import com.evdedex.infra.Infra
import messaging.response.MessagingComponents

/**
 * What the pusher requests need about the consumer of one brand. Each getter prefers the account
 * controller's value and falls back to the consumer manager's active consumer only when there is
 * one.
 */
class ConsumerInfoResolver(
    private val messagingController: MessagingComponents,
    private val brandId: String,
) {
    private val consumerManager get() = Infra.instance.consumerManager

    fun getConsumerId(): String? {
        var consumerId = messagingController.consumerIdProvider.getConsumerId(brandId)
        if (consumerId.isNullOrEmpty() && consumerManager.hasActiveConsumer()) {
            consumerId = consumerManager.activeConsumer?.consumerId
        }
        return consumerId
    }

    fun getPusherDomain(): String? {
        var pusherDomain = messagingController.accountsController.getServiceUrl(brandId, "pusher")
        if (pusherDomain.isNullOrEmpty()) {
            // The fallback passes a null default, so the result can still be null or empty.
            pusherDomain = PreferenceStore.getString("pusher", brandId, null)
        }
        return pusherDomain
    }

    fun getStoredToken(): String? {
        var token = messagingController.accountsController.getToken(brandId)
        if (token.isNullOrEmpty() && consumerManager.hasActiveConsumer()) {
            token = consumerManager.activeConsumer?.lpToken
        }
        return token
    }

    fun getAuthTypeName(): String? {
        // Account authParams win; the consumer manager's are used only when they are missing.
        val authParams = messagingController.accountsController.getLPAuthenticationParams(brandId)
            ?: consumerManager.takeIf { it.hasActiveConsumer() }?.activeConsumer?.authParams
        return authParams?.authType?.name
    }

    fun getCertificatePinningKeys(): List<String>? {
        var keys = messagingController.accountsController.getCertificatePinningKeys(brandId)
        if (keys.isNullOrEmpty() && consumerManager.hasActiveConsumer()) {
            keys = consumerManager.activeConsumer?.authParams?.certificatePinningKeys
        }
        return keys
    }
}
