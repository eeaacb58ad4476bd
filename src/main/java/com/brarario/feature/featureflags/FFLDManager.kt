package com.brarario.feature.featureflags

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Html

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brarario.feature.featureflags.models.AccessClaims
import com.brarario.feature.featureflags.models.LDEvent
import com.launchdarkly.sdk.AttributeRef
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.I_2
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.P_2
import com.launchdarkly.sdk.android.Q_2
import com.launchdarkly.sdk.android.W_2
import com.launchdarkly.sdk.android.e0_2
import com.launchdarkly.sdk.android.s_2
import com.launchdarkly.sdk.android.t_2
import com.launchdarkly.sdk.android.u_2
import com.launchdarkly.sdk.c_2

import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object FFLDManager : FFLDProvider {

    private var application: Application? = null
    private var scope: CoroutineScope? = null
    private var dispatcher: CoroutineDispatcher? = null

    private const val CLIENT_VERSION = "X-Client-Version"
    private const val VENDOR_UID = "X-Vendor-UID"
    private const val DEVICE_UID = "X-Device-UID"
    private const val DEVICE_MODEL = "X-Model"
    private const val DEVICE_MANUFACTURER = "X-Manufacturer"
    private const val DEVICE_SDK_VERSION = "X-Platform-Version"
    private const val DEVICE_NAME = "X-Device-Name"
    private const val DEVICE_OS = "X-Platform"
    private const val CARRIER_SERVICE = "X-Carrier"
    private const val CLIENT_MODE = "X-Client-Mode"

    private var clientVersion: String = ""
    /**
     * Flag updates must arrive as a non-null list; a null one throws here.
     */
    private val listener: I_2 = I_2 { updateList(it!!) }
    var client: P_2? = null

    private val _flagUpdatedListFlow = MutableLiveData<List<String>>(emptyList())
    val flagUpdatedListFlow: LiveData<List<String>> = _flagUpdatedListFlow

    /**
     * No replay and no buffer, so events emitted while nothing is collecting are dropped.
     */
    private val _notificationFlow = MutableSharedFlow<LDEvent>()
    val notificationFlow: SharedFlow<LDEvent> = _notificationFlow

    /**
     * Differs from start only in the flag set on s_2 and in resuming the continuation.
     */
    override fun startWithContinuation(application: Application, launchDarklyKey: String, clientVersion: String, scope: CoroutineScope, dispatcher: CoroutineDispatcher, continuation: Continuation<Unit>) {
        this.application = application
        this.clientVersion = clientVersion
        this.scope = scope
        this.dispatcher = dispatcher

        val autoEnvAttributes = LDConfig.Builder.AutoEnvAttributes.Enabled
        val misc = W_2()
        val ldConfig =
            Q_2(hashMapOf("default" to launchDarklyKey),
                U1.c_2(e0_2.a,
                    e0_2.b,
                    e0_2.c
                ),
                u_2(),
                s_2().apply { a = true },
                t_2().apply { a = 10000 },
                autoEnvAttributes == LDConfig.Builder.AutoEnvAttributes.Enabled,
                misc
            )

        client = P_2.f(this.application, ldConfig, userContext())
        // The caller resumes once the client exists, before the update listener is registered.
        continuation.resumeWith(Result.success(Unit))
        registerFlagsListener()
    }

    override fun start(application: Application, launchDarklyKey: String, clientVersion: String, scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        this.application = application
        this.clientVersion = clientVersion
        this.scope = scope
        this.dispatcher = dispatcher

        val autoEnvAttributes = LDConfig.Builder.AutoEnvAttributes.Enabled
        val misc = W_2()
        val ldConfig = Q_2(hashMapOf("default" to launchDarklyKey),
                U1.c_2(e0_2.a,
                        e0_2.b,
                        e0_2.c
                ),
                u_2(),
                s_2().apply { a = false },
                t_2().apply { a = 10000 },
                autoEnvAttributes == LDConfig.Builder.AutoEnvAttributes.Enabled,
                misc
        )
        client = P_2.f(this.application, ldConfig, userContext())
        registerFlagsListener()
    }

    override fun configureDependencies(application: Application) {
    }

    /**
     * Does nothing if the client or its listener set is null. Call it again after replacing the
     * client.
     */
    private fun registerFlagsListener() {
        client?.a?.e?.add(listener)
    }

    /**
     * This cancels the caller's scope, so its other coroutines stop too. The field is not cleared,
     * and later launches on it are cancelled at once.
     */
    private fun stop() {
        scope?.let {
            it.cancel()
        }

        client?.close()
    }

    override fun isInitialized(): Boolean = client?.k() ?: false

    /**
     * Each update also fires FEATURE_FLAGS_UPDATED, but only if start has set a scope.
     */
    private fun updateList(list: List<String>) {
        _flagUpdatedListFlow.i(list)
        scope?.launch {
            _notificationFlow.emit(LDEvent.FEATURE_FLAGS_UPDATED)
        }
    }

    /**
     * Uses the same readiness check as isInitialized. It falls back to defaultValue when there is
     * no client, the client is not ready, or the result is null.
     */
    override fun enabledFor(flagKey: String, defaultValue: Boolean): Boolean {
        if (client?.k() == true)
            return client?.r(flagKey, LDValue.m(defaultValue), true)?.c()?.a() ?: defaultValue
        return defaultValue
    }

    override fun stringVariation(flagKey: String, defaultValue: String): String {
        if (client?.k() == true)
            return client?.r(flagKey, LDValue.l(defaultValue), true)?.c()?.p() ?: defaultValue
        return defaultValue
    }


    /**
     * The return type is nullable, but this never returns null because the default is non-null.
     */
    override fun doubleVariation(flagKey: String, defaultValue: Double): Double? {
        if (client?.k() == true)
            return client?.r(flagKey, LDValue.j(defaultValue), true)?.c()?.b() ?: defaultValue
        return defaultValue
    }

    override fun intVariation(flagKey: String, defaultValue: Int): Int? {
        if (client?.k() == true)
            return client?.r(flagKey, LDValue.k(defaultValue), true)?.c()?.f() ?: defaultValue
        return defaultValue
    }

    /**
     * This is inline and reified so the cast checks the real T. A mismatched type or any exception
     * gives defaultValue.
     */
    inline fun <reified T> jsonVariation(flagKey: String, defaultValue: T): T {
        if (isInitialized()) {
            try {
                W.c_2.y(true)
                return client?.r(flagKey, LDValue.l(""), true)?.c()?.p() as? T ?: defaultValue
            }
            catch (ex: Exception) {
                return defaultValue
            }
        } else
            return defaultValue
    }

    /**
     * The listener is removed before the scope is cancelled, so no update launches onto a dead
     * scope.
     */
    override fun destroy() {
        unRegisterAllFlags()
        stop()
    }

    private fun unRegisterAllFlags() {
        client?.a?.e?.remove(listener)
    }

    /**
     * Every pre-auth device shares FFLD_PRE_AUTH_KEY as its context key. The device attributes are
     * what tell them apart.
     */
    private fun userContext(): LDContext {
        return LDContext.a(c_2.b, FFLD_PRE_AUTH_KEY).apply {
            d(DEVICE_UID, getAndroidUUID())
            // The vendor and device IDs carry the same hashed value.
            d(VENDOR_UID, getAndroidUUID())
            d(CLIENT_VERSION, clientVersion)
            d(DEVICE_MODEL, getClientModel())
            d(DEVICE_MANUFACTURER, getDeviceManufacturer())
            d(DEVICE_SDK_VERSION, getClientPlatform())
            d(DEVICE_NAME, getDeviceName())
            d(DEVICE_OS, deviceOSType())
            d(CARRIER_SERVICE, getDeviceCarrier())
            d(CLIENT_MODE, getClientMode())
        }.a()
    }

    /**
     * Does nothing until the client is ready. Otherwise the context is keyed by directoryId and
     * carries device attributes plus token claims.
     */
    fun updateWithAuthenticatedUser(accessToken: String, idToken: String) {
        if (client?.k() == true) {
            // The timestamp is taken in the America/New_York zone, not the device zone.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
            val claims = AccessClaims(accessToken,idToken)
            val context = LDContext.a(c_2.b, claims.directoryId ?: "").apply {
                d(DEVICE_UID, getAndroidUUID())
                d(VENDOR_UID, getAndroidUUID())
                d(CLIENT_VERSION, clientVersion)
                d(DEVICE_MODEL, getClientModel())
                d(DEVICE_MANUFACTURER, getDeviceManufacturer())
                d(DEVICE_SDK_VERSION, getClientPlatform())
                d(DEVICE_NAME, getDeviceName())
                d(DEVICE_OS, deviceOSType())
                d(CARRIER_SERVICE, getDeviceCarrier())
                d(CLIENT_MODE, getClientMode())
                d(CURR_TIME, SimpleDateFormat("yyyy-MM-dd'T'h:m:ssZZZZZ", Locale.US).format(calendar.time))
                d("client_id", claims.clientId)
                d("lastLoginTimestamp", claims.lastLoginTimestamp)
                d("sub", claims.sub)
                d("type", claims.type)
                // Absent boolean claims are sent as false, never as missing.
                c("b53", LDValue.m(claims.b53 ?: false))
                c("bankEmployee", LDValue.m(claims.bankEmployee ?: false))
                d("ecifId", claims.ecifId)
                c("convertedFromAnotherBank", LDValue.m(claims.convertedFromAnotherBank ?: false))
                d("convertedFromAnotherBankCode", claims.convertedFromAnotherBankCode)
                d("customerSegment", claims.customerSegment)
                c("forcedToDisableEcif", LDValue.m(claims.forcedToDisableEcif ?: false))
                d("directoryId", claims.directoryId)
                d("affiliate", claims.affiliate)
                // Mark the user claims as private attributes
                b()
                // This list must name every claim set above. A claim left out is sent as a normal,
                // non-private attribute.
                for (name in arrayOf("affiliate", "directoryId", "forcedToDisableEcif", "customerSegment",
                        "convertedFromAnotherBankCode", "convertedFromAnotherBank", "ecifId", "bankEmployee", "b53",
                        "type", "sub", "lastLoginTimestamp", "client_id")) {
                    f.add(AttributeRef.g(name))
                }
            }.a()
            client?.d(context)
            // Emitted after the context switch is requested, not after it completes.
            scope?.launch {
                _notificationFlow.emit(LDEvent.USER_BEING_UPDATED)
            }
        }
    }

    private fun getClientMode(): String {
        return FTB_CLIENT_MODE_NORMAL
    }

    private fun getClientModel(): String {
        return Build.MODEL
    }

    private fun getClientPlatform(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    private fun deviceOSType(): String {
        return "Android"
    }

    private fun getDeviceCarrier(): String {
        // Falls back to "Unknown" when there is no application, no telephony service, or no
        // operator name. The result is HTML-escaped.
        return Html.escapeHtml(application?.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE)?.let { it as? TelephonyManager }?.networkOperatorName ?: "Unknown")
    }

    private fun getDeviceName(): String {
        return Build.MODEL
    }

    private fun getDeviceManufacturer(): String {
        return Build.MANUFACTURER ?: ""
    }

    @SuppressLint("HardwareIds")
    fun getAndroidUUID(): String {
        val uuid = Settings.Secure.getString(application?.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return UUID.nameUUIDFromBytes(uuid.toByteArray(Charset.forName("utf8"))).toString()
    }

    /**
     * Returns to the pre-auth context, dropping all user claims.
     */
    override fun clearUserContext() {
        client?.d(userContext())
    }
}
