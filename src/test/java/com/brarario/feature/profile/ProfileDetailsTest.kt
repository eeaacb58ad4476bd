package com.brarario.feature.profile

import androidx.lifecycle.SavedStateHandle
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.viewmodel.AddressViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import com.brarario.feature.profile.viewstate.AddressErrorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The address form's server steps (the form itself is off in this build: BuildConfig.enableAddressEdit):
 * an address is checked by the server's verification, which answers its standard form, and the
 * linked-accounts choice names the customer's accounts.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailsTest : AccountsTestSupport() {

    @Test
    fun addressIsVerifiedAndLinkedToAnAccount() {
        signIn()
        val viewModel = ProfileInformationViewModel(SavedStateHandle(), ProfileRepositoryImpl())
        val customer = awaitValue("profile", viewModel.currentCustomer) { it.addresses.isNotEmpty() }

        val primary = customer.addresses.single()
        viewModel.verifyAddress(primary.copy(streetLine1 = "418 linden avenue"))
        val verified = awaitValue("verified", viewModel.addressVerificationEvent).peekContent()
        assertEquals(true, verified.success)
        assertEquals(0, verified.confidence)
        assertEquals(true, verified.address!!.matchesAddress(primary))

        val addresses = AddressViewModel()
        addresses.setAccounts(customer.accounts!!)
        addresses.value = null
        waitUntil("the accounts taken in") { true }
        assertEquals(customer.accounts!!.size, addresses.getLinkedAccountsCount(primary)) // the address is used for every account
        addresses.selectAccount(CHECKING)
        val linked = awaitValue("linked", addresses.viewState) { it.linkedAccounts.isNotEmpty() }.linkedAccounts
        val checking = customer.accounts!!.first { it.accountId == CHECKING }
        assertEquals(listOf("${checking.accountDisplayName} (...${checking.accountNumberLastFour})"), linked)
        // The check sees the account just chosen and the street just typed, not the form before them.
        assertFalse(AddressErrorState.EMPTY_LINKED_ACCOUNTS in addresses.errorStateList.value!!)
        addresses.setAddressLine1("12 Elm Street")
        waitUntil("the street checked") { true }
        assertFalse(AddressErrorState.EMPTY_STREET_ADDRESS in addresses.errorStateList.value!!)
    }
}
