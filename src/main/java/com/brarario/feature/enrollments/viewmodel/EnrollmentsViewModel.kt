/*
 * Builds the enrollment list for a profile screen. At construction it takes every Enrollment in
 * declaration order, drops Zelle, and drops paperless statements or overdraft coverage when the
 * flag provider reports DISABLED for them. Zelle appears separately through enableZelleEnrollItem,
 * only after processZelleAccounts receives enabled accounts.
 */
package com.brarario.feature.enrollments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import zelle.ZelleAccountsData

class EnrollmentsViewModel(
    val ldProvider: ProfileLaunchDarklyProvider,
) : ViewModel() {
    private val _enrollmentsListItems: MutableLiveData<List<EnrollmentListItem>>

    init {
        // Zelle is only offered once accounts are processed; flagged-off enrollments are hidden
        val enrollmentListItems = Enrollment.entries.map { EnrollmentListItem(it) }
            .filter { item ->
                when {
                    item.enrollment == Enrollment.ZELLE -> false
                    // Only DISABLED hides the item, and any other FeatureStatus keeps it. Each
                    // getter queries the provider afresh, but this filter runs once, so later flag
                    // changes don't alter the list.
                    paperlessEnrollmentStatus == FeatureStatus.DISABLED && item.enrollment == Enrollment.PAPERLESS_STATEMENTS -> false
                    overdraftCoverageEnrollmentStatus == FeatureStatus.DISABLED && item.enrollment == Enrollment.OVERDRAFT_COVERAGE -> false

                    else -> true
                }
            }
        _enrollmentsListItems = MutableLiveData(enrollmentListItems)
    }

    private val _enableZelleEnrollItem = MutableLiveData<EnrollmentListItem>()
    val enableZelleEnrollItem: LiveData<EnrollmentListItem> = _enableZelleEnrollItem

    val enrollmentsListItems: LiveData<List<EnrollmentListItem>> = _enrollmentsListItems

    val paperlessEnrollmentStatus: FeatureStatus
        get() = ldProvider.getFlagValue(FeatureStatusFlag.PaperlessEnrollment())

    val overdraftCoverageEnrollmentStatus: FeatureStatus
        get() = ldProvider.getFlagValue(FeatureStatusFlag.OverdraftCoverageEnrollment())

    fun processZelleAccounts(zelleAccounts: ZelleAccountsData) {
        // A false flag posts nothing and leaves any earlier item in place. Setting value must
        // happen on the main thread.
        if (zelleAccounts.enabled) {
            _enableZelleEnrollItem.value = EnrollmentListItem(Enrollment.ZELLE)
        }
    }
}
