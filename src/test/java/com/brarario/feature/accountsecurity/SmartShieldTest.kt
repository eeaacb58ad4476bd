package com.brarario.feature.accountsecurity

import com.brarario.feature.accountsecurity.viewmodel.ReviewContactInfoViewModel
import com.brarario.feature.accountsecurity.viewmodel.SmartShieldViewModel
import com.brarario.feature.accountsecurity.viewmodel.SmartShieldViewModel.SmartShieldTask
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.launchdarklyflags.SmartShieldLaunchDarklyProvider
import com.brarario.feature.security.network.SecurityRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SmartShield checklist on a device without biometrics: reviewing the contact information
 * (the primary e-mail shows) and confirming it moves that task from the open list to the done list.
 */
@RunWith(RobolectricTestRunner::class)
class SmartShieldTest : AccountsTestSupport() {

    private fun load(): SmartShieldViewModel {
        val repo = SecurityRepositoryImpl()
        val profileFlags = ProfileLaunchDarklyProvider(kotlinx.coroutines.MainScope())
        val vm = SmartShieldViewModel(repo, false, false,
            SmartShieldLaunchDarklyProvider(kotlinx.coroutines.MainScope()), profileFlags)
        vm.loadSmartShieldData()
        waitUntil("checklist") { vm.progressMeterViewState.value.totalItems != 0 && !vm.viewState.value.isLoading }
        return vm
    }

    private fun tasks(vm: SmartShieldViewModel) = vm.viewState.value.tasks.map { SmartShieldTask.entries[it.data!!] }

    @Test
    fun confirmingTheContactInfoCompletesItsTask() {
        signIn()
        val before = load()
        assertEquals(false, before.viewState.value.isError)
        assertEquals(listOf(SmartShieldTask.REVIEW_CONTACT_INFO, SmartShieldTask.PAPERLESS_ENROLLMENT, SmartShieldTask.MONTHLY_QUIZ),
            tasks(before))
        assertEquals(2, before.progressMeterViewState.value.itemsCompleted)

        val review = ReviewContactInfoViewModel(SecurityRepositoryImpl())
        review.getAndUpdateProfile()
        waitUntil("customer") { review.primaryEmail != null }
        assertEquals(review.primaryEmail!!.address, review.getReviewContactListItems()[0].subtitle)
        review.confirmContactInfo()
        waitUntil("confirmed") { review.confirmContactState.value.let { it.isConfirmed && !it.isLoading } }
        assertEquals(false, review.confirmContactState.value.isError)

        val after = load()
        assertEquals(listOf(SmartShieldTask.PAPERLESS_ENROLLMENT, SmartShieldTask.MONTHLY_QUIZ), tasks(after))
        after.onTabToggle(true)
        waitUntil("done tab") { after.viewState.value.isShowingCompletedTasks }
        assertTrue(SmartShieldTask.REVIEW_CONTACT_INFO in tasks(after))
        assertEquals(3, after.progressMeterViewState.value.itemsCompleted)
    }
}
