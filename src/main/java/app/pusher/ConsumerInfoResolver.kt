package app.pusher

import app.auth2.PreferenceStore

import androidx.camera.camera2.internal.O_2
import com.evdedex.infra.Infra
import messaging.response.MessagingComponents

/**
 * Each getter prefers the account controller's value and falls back to consumerManager.c() only
 * when consumerManager.f() is true.
 */
class ConsumerInfoResolver(
    private val messagingController: MessagingComponents,
    private val brandId: String,
) {
    fun getConsumerId(): String? {
        var consumerId = messagingController.consumerIdProvider.getConsumerId(brandId)
        if (consumerId.isNullOrEmpty() && Infra.instance.consumerManager.f()) {
            consumerId = Infra.instance.consumerManager.c()?.consumerId
        }

        return consumerId
    }

    fun getPusherDomain(): String? {
        var pusherDomain = messagingController.accountsController.g(brandId, "pusher")
        if (pusherDomain.isNullOrEmpty()) {
            // The fallback passes a null default, so the result can still be null or empty.
            pusherDomain = PreferenceStore.getString("pusher", brandId, null)
        }
        return pusherDomain
    }

    fun getStoredToken(): String? {
        var token = messagingController.accountsController.h(brandId)
        if (token.isNullOrEmpty() && Infra.instance.consumerManager.f()) {
            token = Infra.instance.consumerManager.c()?.token
        }

        return token
    }

    fun getAuthTypeName(): String? {
        val consumerManager = Infra.instance.consumerManager
        // Account authParams win; the consumer manager's are used only when they are missing and
        // f() is true.
        val authParams = messagingController.accountsController?.a(brandId)?.authParams
            ?: consumerManager.takeIf { it.f() }?.c()?.authParams

        return authParams?.authType?.name
    }

    fun getCertificatePinningKeys(): List<String>? {
        var keys = messagingController.accountsController.b(brandId)
        if (keys.isNullOrEmpty() && Infra.instance.consumerManager.f()) {
            val authParams = Infra.instance.consumerManager.c()?.authParams
            keys = authParams?.certificatePinningKeys
        }

        return keys
    }
}
