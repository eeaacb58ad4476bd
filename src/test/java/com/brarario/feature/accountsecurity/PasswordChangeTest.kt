package com.brarario.feature.accountsecurity

import com.brarario.feature.accountsecurity.network.model.UpdatePasswordRequest
import com.brarario.feature.accountsecurity.viewmodel.LoginManagementViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.security.network.SecurityRepositoryImpl
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Login management: the screen shows the sign-in ID, the password is changed with the current
 * one, and a second change that gives the old password is refused as incorrect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PasswordChangeTest : AccountsTestSupport() {

    @Test
    fun aChangedPasswordReplacesTheOldOne() {
        signIn()
        val viewModel = LoginManagementViewModel(SecurityRepositoryImpl(), ProfileLaunchDarklyProvider(MainScope()))
        assertEquals("alex.morgan", awaitValue("user id", viewModel.userId) { it != null })

        viewModel.updatePassword(UpdatePasswordRequest(oldPassword = "Meadow#2024", newPassword = "Meadow#2025!"))
        val changed = awaitValue("changed", viewModel.networkEvent).getContentIfNotHandled()!!
        assertEquals(true, changed.success)
        assertEquals(R.string.login_management_update_password_reset_success, changed.message)

        viewModel.updatePassword(UpdatePasswordRequest(oldPassword = "Meadow#2024", newPassword = "Another#2026"))
        val refused = awaitValue("refused", viewModel.networkEvent) { it.peekContent().success == false }.peekContent()
        assertEquals(R.string.login_management_update_password_incorrect_password, refused.message)
    }
}
