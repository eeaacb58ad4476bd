/*
 * Keeps one LaunchDarkly client for the whole process and answers typed flag lookups from it.
 * start or startWithContinuation must run first: they store the application, scope and version,
 * build a pre-login device context, create the client without waiting for flags, and register one
 * listener for all flag changes. Until the client reports initialized, every lookup returns its
 * default. updateWithAuthenticatedUser switches to a context keyed by a token claim, and
 * clearUserContext switches back. destroy unregisters the listener, cancels the stored scope and
 * closes the client, while flag changes reach callers through flagUpdatedListFlow and
 * notificationFlow.
 */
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
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDAllFlagsListener
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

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

    /**
     * These stay null until start; every use goes through a null-safe call, so before start those
     * uses do nothing or fall back.
     */
    private var application: Application? = null
    private var scope: CoroutineScope? = null
    private var dispatcher: CoroutineDispatcher? = null

    /**
     * Attribute names written to both the pre-login and the signed-in context, so targeting rules
     * on these keys see the same device data before and after login.
     */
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

    /**
     * userContext reads this, so it must be set before the client is created, as both start
     * methods do.
     */
    private var clientVersion: String = ""
    /**
     * A single instance, so the object unregistered in destroy is the same one registered at
     * start.
     */
    private val listener: LDAllFlagsListener = FeatureFlagUpdateListener()
    /**
     * Public because the inline jsonVariation is expanded in caller code and reads it there. Null
     * until start.
     */
    var client: LDClient? = null

    /**
     * Holds the latest list of changed flag keys, starting empty. postValue lets it be set from
     * any thread, but values posted before the main thread runs collapse to the last one.
     */
    private val _flagUpdatedListFlow = MutableLiveData<List<String>>(emptyList())
    val flagUpdatedListFlow: LiveData<List<String>> = _flagUpdatedListFlow

    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and emit
     * suspends until every current collector takes it.
     */
    private val _notificationFlow = MutableSharedFlow<LDEvent>()
    val notificationFlow: SharedFlow<LDEvent> = _notificationFlow

    /**
     * Differs from start only in resuming the continuation.
     */
    override fun startWithContinuation(application: Application, launchDarklyKey: String, clientVersion: String, scope: CoroutineScope, dispatcher: CoroutineDispatcher, continuation: Continuation<Unit>) {
        this.application = application
        this.clientVersion = clientVersion
        this.scope = scope
        this.dispatcher = dispatcher

        // With AutoEnvAttributes enabled, the SDK adds its own environment attributes next to the
        // ones userContext sets.
        val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
            .mobileKey(launchDarklyKey)
            .build()

        // A timeout of 0 makes init return at once, so right after this isInitialized is usually
        // false and lookups give defaults until the first flag fetch ends.
        client = LDClient.init(this.application, ldConfig, userContext(), 0)
        // The caller resumes as soon as the client object exists, not when flags have loaded, and
        // before the listener is registered.
        continuation.resumeWith(Result.success(Unit))
        registerFlagsListener()
    }

    override fun start(application: Application, launchDarklyKey: String, clientVersion: String, scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        this.application = application
        this.clientVersion = clientVersion
        this.scope = scope
        this.dispatcher = dispatcher

        val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
            .mobileKey(launchDarklyKey)
            .build()
        client = LDClient.init(this.application, ldConfig, userContext(), 0)
        registerFlagsListener()
    }

    override fun configureDependencies(application: Application) {
    }

    private fun registerFlagsListener() {
        client?.registerAllFlagsListener(listener)
    }

    /**
     * Cancelling the scope passed to start also ends any other work the caller launched in it, and
     * later updateList and login events are no longer emitted.
     */
    private fun stop() {
        scope?.let {
            it.cancel()
        }

        client?.close()
    }

    /**
     * False before start, when there is no client.
     */
    override fun isInitialized(): Boolean = client?.isInitialized() ?: false

    /**
     * Entry for FeatureFlagUpdateListener: the keys of the flags that changed.
     */
    @JvmStatic
    fun onFlagsChanged(list: List<String>?) {
        updateList(list!!)
    }

    private fun updateList(list: List<String>) {
        // The list reaches LiveData observers on the main thread later, while the event is emitted
        // from the stored scope, so an event collector cannot count on the new list already being
        // visible. With no scope the list is still posted but no event is emitted.
        _flagUpdatedListFlow.postValue(list)
        scope?.launch {
            _notificationFlow.emit(LDEvent.FEATURE_FLAGS_UPDATED)
        }
    }

    override fun enabledFor(flagKey: String, defaultValue: Boolean): Boolean {
        if (client?.isInitialized() == true)
            // Reading the raw JSON value and checking its type means a flag of any other type
            // gives the default; a flag serving the string "on" returns defaultValue rather than a
            // converted boolean.
            return client?.jsonValueVariation(flagKey, LDValue.of(defaultValue))?.takeIf { it.type == com.launchdarkly.sdk.LDValueType.BOOLEAN }?.booleanValue() ?: defaultValue
        return defaultValue
    }

    override fun stringVariation(flagKey: String, defaultValue: String): String {
        if (client?.isInitialized() == true)
            // stringValue gives null for a non-string value, so a numeric or boolean flag falls
            // back to defaultValue.
            return client?.jsonValueVariation(flagKey, LDValue.of(defaultValue))?.stringValue() ?: defaultValue
        return defaultValue
    }


    override fun doubleVariation(flagKey: String, defaultValue: Double): Double? {
        if (client?.isInitialized() == true)
            // Non-numeric values fall back to the default, so despite the nullable return type
            // this never returns null.
            return client?.jsonValueVariation(flagKey, LDValue.of(defaultValue))?.takeIf { it.isNumber }?.doubleValue() ?: defaultValue
        return defaultValue
    }

    override fun intVariation(flagKey: String, defaultValue: Int): Int? {
        if (client?.isInitialized() == true)
            return client?.jsonValueVariation(flagKey, LDValue.of(defaultValue))?.takeIf { it.isNumber }?.intValue() ?: defaultValue
        return defaultValue
    }

    /**
     * Inline with a reified T so the cast is checked against the caller's type. The flag's string
     * value comes back only when T accepts a String. For any other T, a non-string flag or a
     * thrown exception, the default is returned.
     */
    inline fun <reified T> jsonVariation(flagKey: String, defaultValue: T): T {
        if (isInitialized()) {
            try {
                return client?.jsonValueVariation(flagKey, LDValue.of(""))?.stringValue() as? T ?: defaultValue
            }
            catch (ex: Exception) {
                return defaultValue
            }
        } else
            return defaultValue
    }

    /**
     * The listener is removed before the client is closed. The client reference is kept, so
     * isInitialized asks the closed client afterwards.
     */
    override fun destroy() {
        unRegisterAllFlags()
        stop()
    }

    private fun unRegisterAllFlags() {
        client?.unregisterAllFlagsListener(listener)
    }

    /**
     * Every device uses the same fixed context key, FFLD_PRE_AUTH_KEY, before login, so pre-login
     * targeting can only tell devices apart by the attributes set here.
     */
    private fun userContext(): LDContext {
        return LDContext.builder(ContextKind.DEFAULT, FFLD_PRE_AUTH_KEY).apply {
            set(DEVICE_UID, getAndroidUUID())
            set(VENDOR_UID, getAndroidUUID())
            set(CLIENT_VERSION, clientVersion)
            set(DEVICE_MODEL, getClientModel())
            set(DEVICE_MANUFACTURER, getDeviceManufacturer())
            set(DEVICE_SDK_VERSION, getClientPlatform())
            set(DEVICE_NAME, getDeviceName())
            set(DEVICE_OS, deviceOSType())
            set(CARRIER_SERVICE, getDeviceCarrier())
            set(CLIENT_MODE, getClientMode())
        }.build()
    }

    fun updateWithAuthenticatedUser(accessToken: String, idToken: String) {
        // If the first flag fetch has not finished, this does nothing and the pre-login context
        // stays in place.
        if (client?.isInitialized() == true) {
            // The timestamp attribute is rendered in the New York time zone, whatever the device's
            // own zone is.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
            val claims = AccessClaims(accessToken,idToken)
            // The context key is the directoryId claim. Nullable boolean claims below become
            // false, so the attribute is always present as a boolean.
            val context = LDContext.builder(ContextKind.DEFAULT, claims.directoryId ?: "").apply {
                set(DEVICE_UID, getAndroidUUID())
                set(VENDOR_UID, getAndroidUUID())
                set(CLIENT_VERSION, clientVersion)
                set(DEVICE_MODEL, getClientModel())
                set(DEVICE_MANUFACTURER, getDeviceManufacturer())
                set(DEVICE_SDK_VERSION, getClientPlatform())
                set(DEVICE_NAME, getDeviceName())
                set(DEVICE_OS, deviceOSType())
                set(CARRIER_SERVICE, getDeviceCarrier())
                set(CLIENT_MODE, getClientMode())
                set(CURR_TIME, SimpleDateFormat("yyyy-MM-dd'T'h:m:ssZZZZZ", Locale.US).format(calendar.time))
                set("client_id", claims.clientId)
                set("lastLoginTimestamp", claims.lastLoginTimestamp)
                set("sub", claims.sub)
                set("type", claims.type)
                set("b53", LDValue.of(claims.b53 ?: false))
                set("bankEmployee", LDValue.of(claims.bankEmployee ?: false))
                set("ecifId", claims.ecifId)
                set("convertedFromAnotherBank", LDValue.of(claims.convertedFromAnotherBank ?: false))
                set("convertedFromAnotherBankCode", claims.convertedFromAnotherBankCode)
                set("customerSegment", claims.customerSegment)
                set("forcedToDisableEcif", LDValue.of(claims.forcedToDisableEcif ?: false))
                set("directoryId", claims.directoryId)
                set("affiliate", claims.affiliate)
                // Mark the user claims as private attributes. This list must name every claim set
                // above. A claim left out is sent as a normal, non-private attribute.
                privateAttributes(*arrayOf("affiliate", "directoryId", "forcedToDisableEcif", "customerSegment",
                        "convertedFromAnotherBankCode", "convertedFromAnotherBank", "ecifId", "bankEmployee", "b53",
                        "type", "sub", "lastLoginTimestamp", "client_id").map { AttributeRef.fromLiteral(it) }.toTypedArray())
            }.build()
            // identify switches the client to this context and fetches its flags. The event below
            // is emitted without waiting for that fetch to finish.
            client?.identify(context)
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
        // Falls back to "Unknown" when there is no application, no telephony service or no
        // operator name. The name is HTML-escaped before being sent.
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
        // A name-based UUID, built from the MD5 of the ANDROID_ID bytes, so the same ANDROID_ID
        // always yields the same UUID string. Both device attributes use this value.
        val uuid = Settings.Secure.getString(application?.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return UUID.nameUUIDFromBytes(uuid.toByteArray(Charset.forName("utf8"))).toString()
    }

    override fun clearUserContext() {
        // Rebuilds the pre-login context from current device values and switches the client back
        // to it. With no client, nothing happens.
        client?.identify(userContext())
    }
}
