package com.brarario.feature.profile

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.network.model.Email
import com.brarario.feature.profile.network.model.Phone
import com.brarario.feature.profile.viewstate.EmailErrorState
import com.brarario.feature.profile.viewmodel.EmailViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile screen's contact details: the customer's phone number is changed and another added,
 * an e-mail address added and edited; all are on the profile when it is loaded again.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileContactTest : AccountsTestSupport() {

    private fun loadProfile() = ProfileInformationViewModel(SavedStateHandle(), ProfileRepositoryImpl())

    @Test
    fun changedContactDetailsAreSavedToTheProfile() {
        signIn()
        val viewModel = loadProfile()
        val customer = awaitValue("profile", viewModel.currentCustomer) { it.phoneNumbers.isNotEmpty() }
        assertEquals("Alexandra J Morgan", customer.legalName)
        val phone = customer.phoneNumbers.single()
        assertEquals("5135550142", phone.phoneNumber)
        // The edit screen checks the address as typed: the customer's own is a duplicate.
        val typed = EmailViewModel(Patterns.EMAIL_ADDRESS).apply { setExistingEmails(customer.emails); setAddress(customer.emails[0].address) }
        awaitValue("the typed address checked", typed.errorState) { it == EmailErrorState.DUPLICATE }

        viewModel.updatePhoneNumber(phone.copy(phoneNumber = "5135550199"))
        assertEquals(true, awaitValue("phone saved", viewModel.networkEvent).getContentIfNotHandled()?.success)
        viewModel.createEmailAddress(Email(address = "alex@work.example", isPrimary = false))
        waitUntil("e-mail saved") { viewModel.currentCustomer.value?.emails?.size == 2 }
        assertEquals(true, viewModel.networkEvent.value?.peekContent()?.success)

        // A second phone is added and the new address edited.
        viewModel.createPhoneNumber(Phone(phoneNumber = "5135550111", type = "HOME", preferred = false))
        waitUntil("phone added") { viewModel.currentCustomer.value?.phoneNumbers?.size == 2 }
        viewModel.updateEmailAddress(viewModel.currentCustomer.value!!.emails[1].copy(address = "alex@home.example"))
        waitUntil("e-mail edited") { viewModel.currentCustomer.value?.emails?.get(1)?.address == "alex@home.example" }

        val reloaded = awaitValue("profile again", loadProfile().currentCustomer) { it.phoneNumbers.isNotEmpty() }
        assertEquals(listOf("5135550199", "5135550111"), reloaded.phoneNumbers.map { it.phoneNumber })
        assertEquals(listOf("alex.morgan@example.com", "alex@home.example"), reloaded.emails.map { it.address })
        assertEquals(false, reloaded.emails[1].isPrimary)
    }
}
