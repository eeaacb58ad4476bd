/*
 * Reacts to a list of changed feature-flag keys. Messaging and maintenance mode are each
 * re-evaluated only when their own key is in the list.
 */
package com.dalvenia.mobilebanking.digital

class FeatureFlagsUpdateHandler(
    private val activity: MainActivity
) : ((List<String>?) -> Unit) {

    override fun invoke(featureFlags: List<String>?) {
        // A null list does nothing, and keys other than these two are ignored.
        if (featureFlags == null) return
        if (featureFlags.contains("digital-messaging-enable")) {
            // The update is skipped if the application is not a MainApplication or has no
            // messaging module.
            val shouldShowMessaging = activity.digitalMessagingLaunchDarklyResolver.isDigitalMessagingEnabled
            (activity.application as? MainApplication)?.messagingModule?.updateFeatureFlag(
                shouldShowMessaging,
                activity
            )
        }
        if (featureFlags.contains("mobile-maintenance-mode")) {
            // The maintenance result is stored in hasSetupCompleted and also passed to the dialog.
            activity.hasSetupCompleted = activity.maintenanceModeLaunchDarklyResolver.isMaintenanceModeEnabled()
            activity.displayMaintenanceModeDialog(activity.hasSetupCompleted)
        }
    }
}
