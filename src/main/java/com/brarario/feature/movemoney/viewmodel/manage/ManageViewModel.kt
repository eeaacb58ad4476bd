/*
 * Loads the user's external accounts and turns the result into LiveData for the app bar, a summary
 * text and an inline error alert. fetchExternalAccounts sets the app bar, clears any old alert and
 * shows a loading text. It then launches a coroutine that asks the repository for the accounts. On
 * success, handleSuccessResponse counts the accounts and pending verifications; on error, a
 * failure text and a warning alert are set. refreshExternalAccounts clears the repository's
 * accounts before fetching again, and every LiveData write uses value, so it must run on the main
 * thread.
 */
package com.brarario.feature.movemoney.viewmodel.manage

import alert.FTDSAlertView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.enums.AccountVerificationStatus
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.InlineAlertViewData
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ManageViewModel(
    private val externalAccountsRepo: ExternalAccountRepository,
    override val errorHandler: ErrorMessageResolver,
) : ViewModel(), GlobalErrorResponder {

    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    private val _externalAccountViewData = MutableLiveData<ExternalAccountViewData>()
    val externalAccountViewData: LiveData<ExternalAccountViewData> = _externalAccountViewData

    private val _externalAccountFetchErrorInlineAlertViewData = MutableLiveData<InlineAlertViewData>()
    val externalAccountFetchErrorInlineAlertViewData: LiveData<InlineAlertViewData> =
        _externalAccountFetchErrorInlineAlertViewData

    /**
     * The summary text is always set; the content description and unverified text are null in the
     * loading, error and zero-accounts states.
     */
    data class ExternalAccountViewData(
        val transferAndPayAccountsString: StringResource,
        val transferAndPayAccountsContentDescription: StringResource?,
        val unverifiedAccountString: StringResource?
    )

    /**
     * Handling success response of external accounts.
     */
    private fun handleSuccessResponse(response: ExternalUserAccountsResponse) {

        /**
         * Denied transfer accounts are dropped here, so they count neither in the total nor as
         * pending.
         */
        val transferAccounts =
            response.transferAccounts.filterNot { it.accountStatus == AccountVerificationStatus.ACCOUNT_APPROVAL_DENIED.networkString }
        val paymentAccounts = response.paymentAccounts
        val invoicedPaymentAccounts = response.invoicedPaymentAccounts


        var pendingCount = 0

        // Count pending transfer accounts
        if (transferAccounts.isNotEmpty()) {
            // Any status other than suspended, denied or approved counts as pending; for example,
            // statuses approved, suspended and two other values give pendingCount 2.
            transferAccounts.forEach { account ->
                if (account.accountStatus != AccountVerificationStatus.ACCOUNT_SUSPENDED.networkString &&
                    account.accountStatus != AccountVerificationStatus.ACCOUNT_APPROVAL_DENIED.networkString &&
                    account.accountStatus != AccountVerificationStatus.ACCOUNT_APPROVED.networkString
                ) pendingCount++
            }
        }

        /**
         * The totals are built only when at least one of the three lists has an entry; otherwise
         * the zero-accounts text is shown.
         */
        if (!(transferAccounts.isEmpty() && paymentAccounts.isEmpty() && invoicedPaymentAccounts.isEmpty())) {

            // The first argument is the transfer count and the second is payment plus invoiced
            // payment accounts; for example, 3 transfer, 1 payment and 2 invoiced accounts give
            // "3" and "3".
            val transferAndPayAccTotalSR =
                StringResource(
                    MoveMoneyResources.string.manage_external_accounts_total,
                    listOf(
                        transferAccounts.size.toString(),
                        (invoicedPaymentAccounts.size + paymentAccounts.size).toString()
                    )
                )


            val transferAndPayAccTotalCdSR =
                StringResource(
                    MoveMoneyResources.string.cd_you_have_external_accounts,
                    listOf(
                        transferAccounts.size.toString(),
                        (invoicedPaymentAccounts.size + paymentAccounts.size).toString()
                    )
                )


            // pendingCount serves as both the plural quantity and the format argument; null when
            // nothing is pending, so that line can be left out.
            val unverifiedExAccountsSR = if (pendingCount == 0) null else
                StringResource(
                    MoveMoneyResources.plurals.manage_external_accounts_pending_verification,
                    pendingCount,
                    pendingCount
                )

            _externalAccountViewData.value = ExternalAccountViewData(
                transferAndPayAccountsString = transferAndPayAccTotalSR,
                transferAndPayAccountsContentDescription = transferAndPayAccTotalCdSR,
                unverifiedAccountString = unverifiedExAccountsSR
            )

        } else {
            _externalAccountViewData.value =
                ExternalAccountViewData(
                    transferAndPayAccountsString = StringResource(
                        MoveMoneyResources.string.manage_external_accounts_total_is_zero
                    ), null, null
                )
        }


    }

    /**
     * Sets the app bar to the manage title with two positional flags, and is re-run on each fetch.
     */
    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            StringResource(MoveMoneyResources.string.title_manage),
            true,
            false
        )
    }

    /**
     * Fetches the external accounts and handles responses.
     */
    fun fetchExternalAccounts() {
        prepareAppBarInfo()

        // Clears a previous failure's warning so it does not stay visible during a retry.
        _externalAccountFetchErrorInlineAlertViewData.value = null

        // The loading text stays until the coroutine's result replaces it.
        _externalAccountViewData.value = ExternalAccountViewData(
            StringResource(MoveMoneyResources.string.loading_generic),
            null,
            null
        )

        // The empty handler swallows uncaught exceptions from the repository call, so the loading
        // text then remains and no alert is shown.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            when (val response = externalAccountsRepo.getExternalAccounts()) {
                is NetworkResult.Success -> handleSuccessResponse(response.response)
                is NetworkResult.Error -> {
                    // A message resolved from the error body takes precedence; when it is null,
                    // the generic fetch-failed text is used.
                    val errorMessage = getErrorMessageFromStringMap(response.originalException.errorBody)
                    _externalAccountViewData.value = ExternalAccountViewData(
                        transferAndPayAccountsString =
                        if (errorMessage == null) StringResource(MoveMoneyResources.string.manage_external_accounts_fetch_failed) else StringResource(
                            errorMessage
                        ), null, null
                    )
                    // The failing summary text and the warning alert are set together, and the
                    // alert is cleared again at the next fetch.
                    showExternalAccountFetchFailureAlert()
                }
            }
        }
    }


    fun refreshExternalAccounts() {
        // The repository's stored accounts are cleared before fetchExternalAccounts starts the new
        // request.
        externalAccountsRepo.clearExternalAccounts()
        fetchExternalAccounts()
    }

    /**
     * This is public, so callers can raise the same warning alert outside a failed fetch.
     */
    fun showExternalAccountFetchFailureAlert() {
        _externalAccountFetchErrorInlineAlertViewData.value = InlineAlertViewData(
            title = StringResource(MoveMoneyResources.string.manage_external_accounts_fetch_error_title),
            message = StringResource(MoveMoneyResources.string.manage_external_accounts_fetch_error_message),
            type = FTDSAlertView.Type.WARNING
        )
    }

}
