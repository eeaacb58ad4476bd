/*
 * Holds the screen state for picking which kind of external account to add. prepare() clears
 * earlier list and navigation values, then publishes the list items and app bar settings through
 * LiveData. navigateToDetails stores the picked type on dataProvider and then emits a navigation
 * action, so a screen opened by that action can read the type back from the provider.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ExternalAccountInterface

import kotlinx.parcelize.Parcelize

class ExternalAccountTypeViewModel(private val dataProvider: ExternalAccountInterface) : ViewModel() {

    private val _externalAccountTypeListItemViewData: MutableLiveData<ExternalAccountTypeViewData> =
        MutableLiveData()
    val externalAccountTypeListItemViewData: LiveData<ExternalAccountTypeViewData> =
        _externalAccountTypeListItemViewData

    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    private val _navigationDestination = MutableLiveData<Int?>()
    val navigationDestination: LiveData<Int?> = _navigationDestination

    /**
     * Builds a navigational row with a right chevron icon; every call in prepareListItems passes
     * the same navigationID, so rows differ only by title.
     */
    private fun buildListItemDetails(
        title: StringResource,
        message: List<StringResource> = listOf(),
        navigationID: Int,
    ) = FTDSListItemDetails(
        title = title,
        message = message,
        iconID = R.drawable.ic_baseline_chevron_right_24,
        navigational = true,
        navigationID = navigationID
    )

    /**
     * Shows a back button that pops the back stack, with no exit button.
     */
    private fun prepareAppBarInfo() {
        _appBarInfo.value = 
            MMAppBarInfo(
                title = StringResource(R.string.title_add_external_accounts),
                hasBackButton = true,
                hasExitButton = false,
                backPopsBackStack = true
            )
        
    }

    private fun prepareListItems() {
        _externalAccountTypeListItemViewData.value = 
            ExternalAccountTypeViewData(
                checkingListItem = buildListItemDetails(
                    StringResource(R.string.title_checking),
                    navigationID = R.id.mm_myadvance_navigation
                ),
                savingsListItem = buildListItemDetails(
                    StringResource(R.string.title_savings),
                    navigationID = R.id.mm_myadvance_navigation
                ),
                moneyMarketCheckingListItem = buildListItemDetails(
                    StringResource(R.string.title_money_market_checking),
                    navigationID = R.id.mm_myadvance_navigation
                ),
                moneyMarketSavingsListItem = buildListItemDetails(
                    StringResource(R.string.title_money_market_savings),
                    navigationID = R.id.mm_myadvance_navigation
                ),
                brokerageListItem = buildListItemDetails(
                    StringResource(R.string.title_brokerage),
                    navigationID = R.id.mm_myadvance_navigation
                )
            )
        
    }

    /**
     * Nulling the destination stops a value left over from an earlier visit from being delivered
     * again to a new observer, since LiveData re-sends its last value.
     */
    private fun reset() {
        _externalAccountTypeListItemViewData.value = null
        _navigationDestination.value = null
    }

    /**
     * CASH picks the brokerage-type action; any other value picks the modify action.
     */
    fun navigateToDetails(type :ExternalAccountType){
        // Set before the destination so that an observer that navigates as soon as the destination
        // changes already finds the type stored.
        dataProvider.accountType = type
        _navigationDestination.value = 
            when (type) {
                ExternalAccountType.CASH -> R.id.mmAction_externalAccountTypeFragment_to_externalAccountBrokerageTypeFragment
                else -> R.id.mmAction_externalAccountTypeFragment_to_externalAccountModifyFragment
            }
        
    }

    //region public API
    fun prepare() {
        // Runs first, so observers can briefly see a null list before the rebuilt one arrives.
        reset()
        prepareListItems()
        prepareAppBarInfo()
    }
    //endregion

    //region Data Classes
    @Parcelize
    data class ExternalAccountTypeViewData(
        val checkingListItem: FTDSListItemDetails,
        val savingsListItem: FTDSListItemDetails,
        val moneyMarketCheckingListItem: FTDSListItemDetails,
        val moneyMarketSavingsListItem: FTDSListItemDetails,
        val brokerageListItem: FTDSListItemDetails
    ) : Parcelable
    //endregion
}
