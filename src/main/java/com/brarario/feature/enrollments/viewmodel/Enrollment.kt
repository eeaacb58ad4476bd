/*
 * Lists the enrollment options, each paired with its display string resource; declaration order
 * sets the order items appear in the enrollment list.
 */
package com.brarario.feature.enrollments.viewmodel

import androidx.annotation.StringRes
import com.brarario.feature.profile.ProfileResources

enum class Enrollment(@StringRes val textResId: Int) {
    ZELLE(ProfileResources.string.enrollments_zelle),
    PAPERLESS_STATEMENTS(ProfileResources.string.paperless_statements),
    OVERDRAFT_COVERAGE(ProfileResources.string.enrollments_overdraft_coverage),
    WIDGET(ProfileResources.string.enrollments_widget),
}
