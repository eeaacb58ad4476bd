/*
 * Backs the screen for picking a brokerage when an external account is added. prepare() clears
 * earlier state, publishes the app bar and launches a fetch. The fetch fills brokerageDataHolders
 * with one holder per brokerage, or with a single failure holder. selectBrokerageType() stores the
 * choice on the shared dataProvider and then publishes a navigation action id.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import logging.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.BrokerageDataHolder
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderFullFail
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ExternalAccountInterface
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ExternalAccountBrokerageTypeViewModel(
    private val dataProvider: ExternalAccountInterface,
    private val interactor: ModifyExternalAccountInteractor
) : ViewModel() {

    // DATA GETTERS

    private val _appBarInfo = MutableLiveData<MMAppBarInfo?>()

    val appBarInfo: LiveData<MMAppBarInfo?> = _appBarInfo

    private val _brokerageDataHolders = MutableLiveData<List<MoveMoneyDataHolder>>()

    val brokerageDataHolders: LiveData<List<MoveMoneyDataHolder>> = _brokerageDataHolders

    private val _navigationDestination = MutableLiveData<Int?>()

    val navigationDestination: LiveData<Int?> = _navigationDestination

    // Mirrors the interactor's loading state
    val loading = MediatorLiveData<Boolean>().apply {
        // Each emission from the interactor is copied as is, but the mediator only listens to it
        // while the mediator has an active observer.
        addSource(interactor.loading) { value = it }
    }

    // DATA FETCHING

    private fun prepareAppBarInfo() {
        val appBarInfo = MMAppBarInfo(
            StringResource(R.string.title_add_external_accounts),
            true,
            true,
            false
        )
        _appBarInfo.value = appBarInfo
    }

    private fun prepareBrokerageDataHolders() {
        // An exception thrown during the fetch is only logged, so the list keeps the empty value
        // that reset() put there and no failure holder appears.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.error("Encountered an exception fetching brokerage data. $throwable")
        }) {
            _brokerageDataHolders.value = interactor.getBrokerages().let { resource ->
                when (resource) {
                    is Resource.Success -> {
                        val brokerages = resource.data
                        // Order is kept: brokerages A, B and C give three holders A, B and C.
                        val dataHolders = brokerages.map { brokerage ->
                            BrokerageDataHolder(brokerage)
                        }
                        dataHolders
                    }

                    is Resource.Error -> {
                        Logger.error("An error occurred with response. ${resource.message}")
                        // A failed response becomes a one-element list, so the screen shows one
                        // error row rather than an empty list.
                        listOf(
                            MoveMoneyDataHolderFullFail(
                                R.string.error_brokerages_unavailable
                            )
                        )
                    }
                }
            }
        }
    }

    // DATA SETTERS

    private fun reset() {
        // Clearing first means a list or failure row from an earlier prepare() isn't shown while
        // the new fetch runs.
        _brokerageDataHolders.value = emptyList()
        // LiveData replays its latest value to new observers, so a destination left here would
        // trigger the same navigation again.
        _navigationDestination.value = null
    }

    // EXTERNAL INTERFACE

    fun prepare() {
        reset()
        prepareAppBarInfo()
        prepareBrokerageDataHolders()
    }

    fun selectBrokerageType(brokerage: Brokerage) {
        // Set before the destination so the brokerage is already on dataProvider when observers
        // react to the navigation value.
        dataProvider.brokerage = brokerage
        _navigationDestination.value = R.id.mmAction_externalAccountBrokerageTypeFragment_to_externalAccountBrokerageModifyFragment
    }
}
