package security

import android.app.Application
import com.brarario.core.contract.security.TMXProfileResult

/**
 * The device profiling session (ThreatMetrix) that sign-in and the TMX interceptor use;
 * TMXProfileProvider implements it.
 */
interface TmxProfile {
    val fpServer: String
    val profileID: String
    val timeOut: Int

    fun setup(
        application: Application,
        locationsEnabled: Boolean,
        orgId: String?,
        fpServer: String,
        timeOut: Int,
    )

    fun submitProfile(
        application: Application,
        maskedFields: Set<String>?,
        includedActivities: Set<String>?,
        callback: ((TMXProfileResult) -> Unit)?,
    )

    fun sendLandaLioData()
}
