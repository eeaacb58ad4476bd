/*
 * Drives the balance transfer landing screen: it fetches an offer for a card from the repository
 * and turns it into titles, an offer card, a transfer amount, informational bullets, loading state
 * and error signals that the view collects. The no-argument prepare sets the fixed title text and
 * an optional vendor-issue banner, while the four-argument prepare starts the offer fetch and
 * hands card details to the fragment interface. A successful fetch stores the raw response on the
 * fragment interface and publishes view data built from it, while a failed one emits a dialog
 * error. Loading is switched on before the request and off after either outcome.
 */
package com.brarario.feature.balancetransfer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.fragments.views.itemviews.OfferCardItemViewData
import com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.AlertBannerErrorType
import com.brarario.feature.balancetransfer.utils.LandingErrorType
import com.brarario.feature.balancetransfer.utils.StringResource
import com.brarario.feature.balancetransfer.utils.toShortMDYFormat
import com.brarario.feature.featureflags.FFLDManager
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.invokeIfNotNull

class BalanceTransferLandingViewModel(
    private val landingFragmentInterface: BTLandingFragmentDataInterface,
    private val repo: BalanceTransferRepository
) : ViewModel() {

    // region page title
    private val _pageTitle = MutableSharedFlow<StringResource>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Every screen stream here keeps one replayed value and drops the oldest on overflow, so emit
     * never suspends and a view that starts collecting later, for example after recreation, still
     * receives the latest value.
     */
    val pageTitle = _pageTitle.asSharedFlow()
    // endregion

    // region transfer amount title field
    private val _transferAmountTitle = MutableSharedFlow<StringResource>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val transferAmountTitle = _transferAmountTitle.asSharedFlow()
    // endregion

    // region transfer amount field
    private val _transferAmount = MutableSharedFlow<StringResource>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val transferAmount = _transferAmount.asSharedFlow()
    // endregion

    // region informational item list
    private val _informationalItemsViewData = MutableSharedFlow<List<InformationalItemViewData>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val informationalItemsViewData = _informationalItemsViewData.asSharedFlow()
    // endregion

    // region loading indicator
    private val _loadingIndicatorActive = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val loadingIndicatorActive = _loadingIndicatorActive.asSharedFlow()
    // endregion

    // region error messaging (error dialog)
    private val _errorDialogViewData = MutableSharedFlow<LandingErrorType>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errorDialogViewData = _errorDialogViewData.asSharedFlow()
    // endregion

    // region error messaging (alert banner)
    private val _alertBannerErrorDetails = MutableSharedFlow<AlertBannerErrorType>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val alertBannerErrorDetails = _alertBannerErrorDetails.asSharedFlow()
    // endregion

    // region card offer and available transfer amount section
    private var _offerViewData = MutableStateFlow<OfferCardItemViewData?>(null)
    /**
     * Stays null until an offer arrives with both an APR and a term; unlike the replayed streams,
     * a StateFlow also skips emitting a value equal to the one it already holds.
     */
    var offerViewData: StateFlow<OfferCardItemViewData?> = _offerViewData.asStateFlow()
    // endregion

    fun prepare() {
        viewModelScope.launch {
            _pageTitle.emit(StringResource(R.string.app_bar_title_balance_transfer))
            _transferAmountTitle.emit(transferAmountTitleResource())
            // The banner is emitted only when the flag returns exactly this string; any other
            // value, including ENABLED, leaves the banner stream without a value.
            if (FFLDManager.stringVariation("digital-balance-transfer-status", "ENABLED") == "INTERMITTENT_VENDOR_ISSUES") {
                _alertBannerErrorDetails.emit(AlertBannerErrorType.INTERMITTENT_VENDOR_ISSUES)
            }
        }
    }

    private fun transferAmountTitleResource(): StringResource {
        return StringResource(R.string.balance_transfer_landing_transfer_amount_available_title_text)
    }

    private fun setOfferViewData(offerInfo: GetOfferResponse, standardAPR: BigDecimal) {
        // The raw response goes to the fragment interface before any view data is built, so it is
        // stored even when the offer card is not published.
        landingFragmentInterface.setOfferResponse(offerInfo)
        // The offer card is only published when both APR and term are present
        invokeIfNotNull({ apr: BigDecimal, term: String ->
            publishOfferCard(this, standardAPR, offerInfo, apr, term)
        }, offerInfo.apr, offerInfo.term)

        // The available amount is formatted with two decimal places and emitted from its own
        // coroutine, whether or not the offer card was published.
        viewModelScope.launch {
            _transferAmount.emit(
                    StringResource(
                        R.string.balance_transfer_landing_transfer_amount_available_value_text,
                        AmountFormat.formatAmountOrEmpty(2, offerInfo.maximumTransferLimit)
                    )
                )
            }
    }

    fun prepare(guid: String, standardAPR: BigDecimal, ccName: String, ccLastFour: String) {
        // getOffer only launches a coroutine, so the card details are passed on without waiting
        // for the network result.
        getOffer(guid, standardAPR)
        landingFragmentInterface.setDalveNiaCardDetails(ccName, ccLastFour, guid)
    }

    private fun getOffer(creditCardGuid: String, standardAPR: BigDecimal) {
        viewModelScope.launch {
            // Switched on before the request and switched off again after both the success and the
            // error branch.
            _loadingIndicatorActive.emit(true)
            when (val result = repo.getOffer(creditCardGuid)) {
                is NetworkResult.Success -> {
                    val offer = result.response
                    setOfferViewData(offer, standardAPR)
                    // The boolean tells the helper whether an APR is present, and the APR string
                    // is built either way; the minimum fee uses zero decimal places, matching the
                    // fee bullet on the offer card, and a missing promotion end date falls back to
                    // today.
                    val itemViews = BTLandingInterestAndFeesHelper().getInformationalItemViews(
                        offer.apr != null,
                        offer.apr.toString(),
                        offer.termEndMonth,
                        offer.promotionEndDate ?: LocalDate.now(),
                        standardAPR.toString(),
                        AmountFormat.formatAmountOrEmpty(0, offer.minimumFeeAmount),
                        offer.feePercentage.toString()
                    )
                    _informationalItemsViewData.emit(itemViews)
                }
                is NetworkResult.Error -> {
                    // Only the dialog is signalled on failure; the offer card, transfer amount and
                    // informational items keep whatever they held before.
                    _errorDialogViewData.emit(LandingErrorType.GET_OFFER_FAILED)
                }
            }
            _loadingIndicatorActive.emit(false)
        }
    }

    /**
     * Builds three bullets. The first is the initial APR, with the term and standard APR. The
     * second is the fees, with the minimum amount and the percentage. The third is the promotion
     * end date in short M/D/Y form, falling back to today's date.
     */
    private fun publishOfferCard(
        model: BalanceTransferLandingViewModel,
        standardAPR: BigDecimal,
        offerInfo: GetOfferResponse,
        apr: BigDecimal,
        term: String
    ) {
        // Writes through the model parameter, which the single caller passes as this, and replaces
        // any earlier card in one assignment.
        model._offerViewData.value =
            OfferCardItemViewData(
                StringResource(
                    R.string.balance_transfer_landing_offer_bullet_initial_apr,
                    listOf(
                        apr.toString(),
                        term,
                        standardAPR.toString()
                    )
                ),
                StringResource(
                    R.string.balance_transfer_landing_offer_bullet_fees,
                    listOf(
                        AmountFormat.formatAmountOrEmpty(0, offerInfo.minimumFeeAmount),
                        offerInfo.feePercentage.toString()
                    )
                ),
                StringResource(
                    R.string.balance_transfer_landing_offer_bullet_expiration,
                    listOf(
                        (offerInfo.promotionEndDate ?: LocalDate.now()).toShortMDYFormat()
                    )
                )
            )
    }
}
