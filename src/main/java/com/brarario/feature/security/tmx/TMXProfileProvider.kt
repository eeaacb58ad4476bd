/*
 * Runs device profiling through the TMXProfiling SDK and reports the outcome through the
 * TmxProfile contract. setup configures the shared TMXProfiling instance with the org id,
 * fingerprint server, timeouts and location registration. submitProfile starts a profiling run and
 * stores its handle and session id, and the SDK later reports the status through
 * handleTMXProfileCallback, which turns it into a TMXProfileResult for the caller.
 * sendLandaLioData reuses the handle stored by the most recent submitProfile call. Flag values are
 * compared with true or false explicitly, so a null master flag counts as off.
 */
package com.brarario.feature.security.tmx

import android.app.Application
import com.brarario.core.contract.security.TMXProfileResult
import com.brarario.feature.security.utility.Constants.SECURITY_LOGGING_DOMAIN
import com.tortazo.threatmetrix.TMXConfig
import com.tortazo.threatmetrix.TMXProfiling
import com.tortazo.threatmetrix.TMXProfilingHandle
import com.tortazo.threatmetrix.TMXProfilingOptions
import com.tortazo.threatmetrix.TMXStatusCode
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import logging.externalLogger
import security.TmxProfile
import java.util.concurrent.TimeUnit

/**
 * Wraps ThreatMetrix profiling. Setup, profiling and LandaLio sending each act only when the
 * "digital-client-tmx-enabled" flag is exactly true.
 */
class TMXProfileProvider : TmxProfile {
    private val _timeOut = 5
    private var _orgId: String? = null
    /**
     * Keeps its initial value, because setup passes its fpServer argument straight into the config
     * and never assigns this field.
     */
    private var _fpServer = "profiling.host.example"
    /**
     * Empty until submitProfile reads the handle's sessionID, and replaced again by the result's
     * sessionID when the status is TMX_OK.
     */
    private var _profileID = ""
    /**
     * Written by each submitProfile call and read by sendLandaLioData, which does nothing while
     * this is null.
     */
    var profileHandle: TMXProfilingHandle? = null

    internal val tmxFeatureFlagProvider: TMXFeatureFlagProvider by lazy { TMXFeatureFlagProvider() }
    override val fpServer: String
        get() = _fpServer
    val orgId: String?
        get() = _orgId
    override val profileID: String
        get() = _profileID
    override val timeOut: Int
        get() = _timeOut

    /**
     * The timeOut argument sets both the connection and profile timeouts in seconds, and the
     * timeOut property keeps its fixed 5. Only orgId is stored on the instance.
     */
    override fun setup(
        application: Application,
        locationsEnabled: Boolean,
        orgId: String?,
        fpServer: String,
        timeOut: Int,
    ) {
        // Comparing with true means both a false and a null flag skip initialization entirely.
        if (tmxFeatureFlagProvider.useFeatureForKey("digital-client-tmx-enabled") == true) {
            _orgId = orgId
            val profilingConnections =
                TMXProfilingConnections().setConnectionTimeout(
                    timeOut,
                    TimeUnit.SECONDS,
                )
            val config =
                TMXConfig()
                    .setOrgId(_orgId)
                    .setFPServer(fpServer)
                    .setContext(application)
                    .setProfilingConnections(profilingConnections)
                    .setProfileTimeout(timeOut, TimeUnit.SECONDS)
                    .setRegisterForLocationServices(locationsEnabled)

            TMXProfiling.getInstance().init(config)
        }
    }

    override fun submitProfile(
        application: Application,
        maskedFields: Set<String>?,
        includedActivities: Set<String>?,
        callback: ((TMXProfileResult) -> Unit)?,
    ) {
        if (tmxFeatureFlagProvider.useFeatureForKey("digital-client-tmx-enabled") == true) {
            try {
                val options =
                    TMXProfilingOptions()
                        .setTMXLandaLioMaskedFields(maskedFields)
                        .setTMXLandaLioIncludedActivities(includedActivities)

                // LandaLio is turned off only when this flag is explicitly false, so a null
                // result leaves it on. sendLandaLioData instead requires the flag to be true.
                if (tmxFeatureFlagProvider.useFeatureForKey("digital-client-tmx-bhs-enabled") == false) {
                    options.disableLandaLio()
                }

                // profile returns at once, and the lambda runs later when the SDK reports a
                // status, so the caller's callback fires from there and not from this method.
                profileHandle =
                    TMXProfiling.getInstance().profile(options) { result ->
                        handleTMXProfileCallback(result, callback)
                    }

                // The success log below uses the session id taken from the handle, which is set
                // before any result arrives.
                profileHandle?.also { _profileID = it.sessionID }
                externalLogger()?.logSuccess(
                    3,
                    SECURITY_LOGGING_DOMAIN,
                    "tmx_status_log",
                    mapOf(LOG_SUCCESS_KEY to "TMX Profile Id = $_profileID"),
                )
            } catch (e: Exception) {
                // Any exception while building options or starting profiling is reported to the
                // caller as FAILURE and is not logged.
                callback?.invoke(TMXProfileResult.FAILURE)
            }
        }
    }

    /**
     * Sends only when both flags are exactly true and a handle from an earlier submitProfile
     * exists.
     */
    override fun sendLandaLioData() {
        val cmpFeatureFlag = tmxFeatureFlagProvider.useFeatureForKey("digital-client-tmx-enabled")

        if (cmpFeatureFlag == true) {
            val bhsFeatureFlag = tmxFeatureFlagProvider.useFeatureForKey("digital-client-tmx-bhs-enabled")
            if (bhsFeatureFlag == true) {
                profileHandle?.sendLandaLioData()
            }
        }
    }

    /**
     * TMX_OK stores the result's session id and reports SUCCESS, TMX_NotYet reports IN_PROCESS but
     * logs as an error, and every other status reports FAILURE. In each case the callback runs
     * before the log call.
     */
    private fun handleTMXProfileCallback(
        result: TMXProfilingHandle.Result,
        callback: ((TMXProfileResult) -> Unit)?,
    ) {
        when (result.status) {
            TMXStatusCode.TMX_OK -> {
                _profileID = result.sessionID
                callback?.invoke(TMXProfileResult.SUCCESS)
                externalLogger()
                    ?.logSuccess(
                        3,
                        SECURITY_LOGGING_DOMAIN,
                        "tmx_status_log",
                        mapOf(LOG_SUCCESS_KEY to "TMX Profile result: success for Profile ID ${result.sessionID}"),
                    )
            }
            TMXStatusCode.TMX_NotYet -> {
                callback?.invoke(TMXProfileResult.IN_PROCESS)
                externalLogger()
                    ?.logError(
                        3,
                        SECURITY_LOGGING_DOMAIN,
                        "tmx_status_log",
                        mapOf(LOG_FAILURE_KEY to "TMX Profile result: still in process for Profile ID ${result.sessionID}"),
                    )
            }
            else -> {
                callback?.invoke(TMXProfileResult.FAILURE)
                externalLogger()
                    ?.logError(
                        3,
                        SECURITY_LOGGING_DOMAIN,
                        "tmx_status_log",
                        mapOf(LOG_FAILURE_KEY to "TMX Profile result: failed for Profile ID ${result.sessionID}"),
                    )
            }
        }
    }
}
