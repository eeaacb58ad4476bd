/*
 * Holds one composable lambda that lays out PendingEnrollmentsList at full width with fixed sample
 * data. That data has two sections: one with a single document enrollment and one with two account
 * enrollments, each entry listing three document ids.
 */
package com.brarario.feature.preconditionui.paperless

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint")
internal object `ComposableSingletons$PaperlessAcknowledgementFragmentKt` {
    // Sample content showing the pending enrollments list
    internal val lambda_1: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth()) {
            // The lambda is created once and stored in the object, so every user shares the same
            // instance, but these lists are built again each time it runs.
            PendingEnrollmentsList(listOf(
                PaperlessAcknowledgementViewModel.PendingEnrollmentSection(
                    title = "Enrolled Documents",
                    enrollments = listOf(
                        PaperlessAcknowledgementViewModel.PendingEnrollment(title = "Tax Documents", documentIds = listOf("1", "2", "3"))
                    )
                ),
                PaperlessAcknowledgementViewModel.PendingEnrollmentSection(
                    title = "Enrolled Accounts",
                    enrollments = listOf(
                        PaperlessAcknowledgementViewModel.PendingEnrollment(title = "Checking Account x1234", documentIds = listOf("1", "2", "3")),
                        PaperlessAcknowledgementViewModel.PendingEnrollment(title = "Savings Account x5678", documentIds = listOf("1", "2", "3"))
                    )
                )
            ))
        }
    }
}
