/*
 * Backs a contact-info review screen. getAndUpdateProfile loads the customer into viewState, and
 * getReviewContactListItems turns the current snapshot into email, phone and address rows.
 * confirmContactInfo reports the confirm request through confirmContactState. The rows read
 * viewState.value at call time, so they show empty subtitles until a profile load has succeeded.
 * Call the loader first and rebuild the rows once isLoading goes false.
 */
package com.brarario.feature.accountsecurity.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.formatPhoneNumber
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.profile.R
import com.brarario.feature.profile.network.model.Customer
import com.brarario.feature.profile.network.model.Email
import com.brarario.feature.security.network.SecurityRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReviewContactInfoViewModel(private val repo: SecurityRepository) : ViewModel() {
    companion object {
        /**
         * Row identifiers carried as each list item's data, so a click handler can tell the three
         * rows apart.
         */
        const val EMAIL_ADDRESS = 0
        const val PHONE_NUMBER = 1
        const val ADDRESS = 2
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val customer: Customer = Customer(emails = emptyList(), phoneNumbers = emptyList(), addresses = emptyList()),
    )
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    data class ConfirmContactInfoState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val isConfirmed: Boolean = false,
    )
    private val _confirmContactState = MutableStateFlow(ConfirmContactInfoState())
    val confirmContactState: StateFlow<ConfirmContactInfoState> = _confirmContactState

    /**
     * Recomputed at the end of every profile load from whatever customer viewState then holds.
     * After a failed load it still reflects the earlier customer.
     */
    var primaryEmail: Email? = null
        private set
    fun getAndUpdateProfile(): Job {
        return viewModelScope.launch {
            _viewState.update {
                it.copy(isLoading = true)
            }
            // On Error the previous customer is kept, so a failed refresh leaves the last loaded
            // data, or the empty default, in place.
            when (val response = repo.getCustomer()) {
                is NetworkResult.Success -> _viewState.update {
                    it.copy(customer = response.response)
                }
                is NetworkResult.Error -> Unit
            }
            _viewState.update {
                it.copy(isLoading = false)
            }
            // Takes the first email flagged primary. If several are primary only the first counts,
            // and if none is, this becomes null.
            primaryEmail = _viewState.value.customer.emails.filter { it.isPrimary }.getOrNull(0)
        }
    }

    /**
     * Each row uses the first matching entry of its list and falls back to an empty subtitle when
     * nothing matches.
     */
    fun getReviewContactListItems(): List<ListDataItem<Int>> {
        return listOf(emailItem(), phoneNumberItem(), addressItem())
    }

    private fun emailItem(): ListDataItem<Int> {
        return ListDataItem(
            1,
            titleRes = R.string.email_address,
            subtitle = _viewState.value.customer.emails.filter { it.isPrimary }.getOrNull(0)?.address ?: "",
            data = EMAIL_ADDRESS,
            rightIcon = R.drawable.icon_chevron_right_compact
        )
    }

    private fun phoneNumberItem(): ListDataItem<Int> {
        // When no number is preferred, the empty fallback still goes through formatPhoneNumber.
        return ListDataItem(
            1,
            titleRes = R.string.phone_number,
            subtitle = (_viewState.value.customer.phoneNumbers.filter { it.preferred }.getOrNull(0)?.phoneNumber ?: "").formatPhoneNumber(),
            data = PHONE_NUMBER,
            rightIcon = R.drawable.icon_chevron_right_compact
        )
    }

    private fun addressItem(): ListDataItem<Int> {
        // Only addresses whose type equals "PRIMARY" exactly qualify, and only streetLine1 is
        // shown.
        return ListDataItem(
            1,
            titleRes = R.string.review_contact_address_item,
            subtitle = _viewState.value.customer.addresses
                .filter { it.type == "PRIMARY" }.getOrNull(0)?.streetLine1 ?: "",
            data = ADDRESS,
            rightIcon = R.drawable.icon_chevron_right_compact
        )
    }

    fun confirmContactInfo(): Job {
        return viewModelScope.launch {
            _confirmContactState.update {
                // isConfirmed turns true as soon as the request starts and is not cleared on
                // Error, so observers need isError and isLoading to know the outcome.
                it.copy(isLoading = true, isError = false, isConfirmed = true)
            }
            when (repo.confirmContactInfo()) {
                is NetworkResult.Success -> _confirmContactState.update {
                    it.copy(isLoading = false, isError = false)
                }
                is NetworkResult.Error -> _confirmContactState.update {
                    it.copy(isLoading = false, isError = true)
                }
            }
        }
    }
}
