/*
 * Reacts to each access-claims update. When a directory id is present, it feeds survey properties,
 * flags the dashboard state and runs a new-user push enrolment check, which may clear
 * notifications and the badge count. Marketing then logs the customer in or resets it.
 */
package com.dalvenia.mobilebanking.digital

import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.brarario.core.marketing.marketing.FTBMarketing
import kotlinx.coroutines.flow.update

internal class AuthClaimsListener(private val activity: MainActivity) : (AccessClaims?) -> Unit {
    override fun invoke(authModuleAccessClaims: AccessClaims?) {
        val accessClaims = authModuleAccessClaims

        accessClaims?.directoryId?.let {
            // The user hash for push enrolment: the directory id hashed as biometric enrolment keeps it.
            val personWrapper = (activity.getAuthentication() as? AuthAdapter)?.viewModel?.biometricUtil?.hashDirectoryId(it)
            val segment = accessClaims.customerSegment
            // Survey properties and the dashboard flag need a segment; the enrolment check below
            // still runs without one.
            if(segment != null){
                /**
                 * update analytic properties
                 */
                activity.surveyViewModel.surveyManager.updateQualtricsProperties(
                    it,
                    segment
                )

                /**
                 * sets the dashboard screen state
                 */
                activity.surveyViewModel.onDashboardScreenState.update { true }
            }

            // personWrapper is null when authentication is not an AuthAdapter and is passed
            // through as it is.
            activity.enroll(PushEnrollmentAction.CHECK_FOR_NEW_USER, personWrapper) { shouldClearNotifications, _ ->
                if (shouldClearNotifications) {
                    (activity.application as? MainApplication)?.let {
                        it.messagingModule.unregisterDigitalMessagingNotifications()
                        it.badgeCounter.clearBadgeCount()
                    }
                }
            }
        }


        // Null claims reach the reset branch too, as does a claim set without an ecifId.
        if (accessClaims?.ecifId == null)
            FTBMarketing.resetCustomer()
        else
            FTBMarketing.loginCustomer(accessClaims.ecifId, accessClaims.customerSegment)
    }
}
