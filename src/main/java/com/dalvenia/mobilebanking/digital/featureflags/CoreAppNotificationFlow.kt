/*
 * Suspends while feeding the flag manager's event stream into a NotificationFlowCollector.
 */
package com.dalvenia.mobilebanking.digital.featureflags

import com.brarario.feature.featureflags.FFLDManager

suspend fun collectCoreAppNotificationFlow() {
    FFLDManager.notificationFlow.collect(
        NotificationFlowCollector()
    )
}
