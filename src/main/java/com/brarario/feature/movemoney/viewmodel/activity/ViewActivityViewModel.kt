/*
 * Backs the activity list screen. It loads transaction activities, optionally for one account,
 * classifies them against account data, and exposes the list for the selected activity type as
 * LiveData. prepare must run first: it resets state, sets the app bar and starts collecting the
 * actor cache. Each non-loading emission from that cache starts a sync on dispatcherIO, which
 * fetches activities and builds data holders through transactionDataHandler.
 * updateDataHoldersToDisplay then picks the holders for the selected type and publishes them on
 * Main. The selected type and the clicked activity are written to the state coordinator, which
 * also supplies the initial type.
 */
package com.brarario.feature.movemoney.viewmodel.activity

import com.brarario.feature.movemoney.cache.ActorCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.movemoney.models.GetAccountResponse
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.TransactionActivityDataHandler
import com.brarario.feature.movemoney.enums.TransactionActivityType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.activity.ActivityList
import com.brarario.feature.movemoney.model.activity.CuratedAccount
import com.brarario.feature.movemoney.model.activity.TransactionActivityViewDataHolder
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.generic.TransactionDataHolder
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.utils.featureflags.AutomaticPaymentFeatureFlagUtil
import com.brarario.feature.movemoney.viewmodel.MMViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ViewActivityDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ViewActivityDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ViewActivityUIStateCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger

class ViewActivityViewModel(
    stateCoordinator: ViewActivityUIStateCoordinator,
    private val interactor: ActivitiesInteractor,
    private val transactionDataHandler: TransactionActivityDataHandler,
    private val actorCache: ActorCache
) : MMViewModel() {

    /**
     * Both fields hold the same stateCoordinator instance. dataProvider is used to read the
     * selected type and dataTransformer to write the selection.
     */
    private val dataProvider: ViewActivityDataProvider = stateCoordinator
    private val dataTransformer: ViewActivityDataTransformer = stateCoordinator

    /**
     * Null means no account filter. Only prepare and refreshTransactionActivity set it, and it is
     * read when a sync calls getActivities.
     */
    private var accountIdToFilterBy: String? = null

    /**
     * Each job is cancelled before it is replaced, so at most one actor collector and one sync
     * started here are running.
     */
    private var actorsJob: Job? = null
    private var syncJob: Job? = null

    private val _appBarInfo: MutableLiveData<MMAppBarInfo> = MutableLiveData()
    val appBarInfo: LiveData<MMAppBarInfo> get() = _appBarInfo

    private val _transactionActivityTypeSelected: MutableLiveData<TransactionActivityType> = MutableLiveData()
    val transactionActivityType: LiveData<TransactionActivityType> get() = _transactionActivityTypeSelected

    private val _transactionActivityDataHoldersToDisplay = MutableLiveData<List<TransactionDataHolder>>(listOf())
    val transactionActivityDataHoldersToDisplay: LiveData<List<TransactionDataHolder>> get() = _transactionActivityDataHoldersToDisplay

    private val _automaticPaymentFeatureFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val automaticPaymentFeatureFlag: LiveData<Boolean> get() = _automaticPaymentFeatureFlag

    private val _navigationDestination: MutableLiveData<Int?> = MutableLiveData()
    val navigationDestination: LiveData<Int?> get() = _navigationDestination

    /**
     * Starts as the prepare-for-sync holder. Sync results, the timed-out response or search
     * filtering replace it, and updateDataHoldersToDisplay reads it.
     */
    internal var transactionActivityData: TransactionActivityViewDataHolder = transactionDataHandler.prepareForSync()
    /**
     * On Error the message is logged, but the error's data is still returned. If that data is
     * null, the sync falls back to the timed-out response.
     */
    internal suspend fun getActivities(): ActivityList? = when (val activityResource = interactor.getActivities(accountIdToFilterBy)) {
        is Resource.Success -> {
            activityResource.data
        }
        is Resource.Error -> {
            Logger.error("Encountered issue with getActivities: ${activityResource.message}")
            activityResource.data
        }
    }

    private fun observeActors() {
        actorsJob?.cancel()
        actorsJob = viewModelScope.launch(dispatcherIO) {
            actorCache.actorResponseState.collect {
                // A loading emission swaps in the prepare-for-sync holder and shows it. Any other
                // emission passes its actorResponse, which may be null, to the sync.
                when (it.isLoading) {
                    true -> {
                        transactionActivityData = transactionDataHandler.prepareForSync()
                        updateDataHoldersToDisplay()
                    }
                    false -> {
                        syncTransactionActivity(it.actorResponse)
                    }
                }
            }
        }
    }

    private fun prepareAppBarInfo(curatedAccount: CuratedAccount? = null) {
        _appBarInfo.value = MMAppBarInfo(
            title = curatedAccount?.displayName?.let { StringResource(it) } ?: StringResource(R.string.page_title_view_all_activity),
            hasBackButton = true,
            hasExitButton = false
        )
    }

    private fun reset() {
        // The initial type comes from the coordinator. If it is null, updateDataHoldersToDisplay
        // publishes nothing.
        _transactionActivityTypeSelected.value = dataProvider.selectedActivityType
        _transactionActivityDataHoldersToDisplay.value = listOf()
        _navigationDestination.value = null
    }

    private fun showAPFeatureAlert(showAlert: Boolean) {
        // postValue is used because this runs inside the IO sync coroutine.
        _automaticPaymentFeatureFlag.postValue(showAlert)
    }

    // region data
    internal fun syncTransactionActivity(accountsResponse: GetAccountResponse? = null) {
        // Cancelling the earlier sync lets ensureActive stop it once its fetch returns, before it
        // classifies activities or replaces transactionActivityData.
        syncJob?.cancel()
        syncJob = viewModelScope.launch(dispatcherIO) {
            accountsResponse?.let {
                // A null accounts response or a null activity list both lead to the timed-out
                // response. Otherwise every activity in all three lists is classified against the
                // accounts before the holders are built.
                getActivities()?.let { activityList ->
                    ensureActive()
                    activityList.scheduledActivities.forEach { ta ->
                        ta.classify(it.accounts)
                    }
                    activityList.recurringActivities.forEach { ta ->
                        ta.classify(it.accounts)
                    }
                    activityList.historicalActivities.forEach { ta ->
                        ta.classify(it.accounts)
                    }

                    transactionActivityData = transactionDataHandler.constructDataHolders(activityList)
                } ?: run {
                    transactionActivityData = transactionDataHandler.getTimedOutResponse()
                }
            } ?: let {
                transactionActivityData = transactionDataHandler.getTimedOutResponse()
            }

            updateDataHoldersToDisplay()
        }
    }

    internal fun updateDataHoldersToDisplay() {
        val holders = mutableListOf<TransactionDataHolder>()
        _transactionActivityTypeSelected.value?.let {
            when (it) {
                // HISTORY maps to historical holders and RECURRING to recurring ones. Any other
                // type falls through to scheduled holders.
                TransactionActivityType.HISTORY -> holders.addAll(transactionActivityData.historicalActivityDataHolders)
                TransactionActivityType.RECURRING -> holders.addAll(transactionActivityData.recurringActivityDataHolders)
                else -> {
                    holders.addAll(transactionActivityData.scheduledActivityDataHolders)
                }
            }

            showAPFeatureAlert(AutomaticPaymentFeatureFlagUtil().isEnabled())

            // The list is set on Main because this method is also reached from the IO sync
            // coroutine. If no type is selected, neither the list nor the flag is updated.
            viewModelScope.launch(Dispatchers.Main) {
                _transactionActivityDataHoldersToDisplay.value = holders
            }
        }
    }

    fun activityClicked(activity: TransactionActivity) {
        // The activity is stored in the coordinator before the navigation destination is emitted.
        dataTransformer.selectActivityToView(activity)
        _navigationDestination.value = R.id.mm_transaction_details_navigation
    }

    fun filterActivitiesOnSearchTermAndUpdateItemViews(searchTerm: String) {
        // The filtered holders replace the current data until the next sync overwrites them.
        transactionActivityData = transactionDataHandler.getFilteredDataHolders(searchTerm)
        updateDataHoldersToDisplay()
    }

    fun prepare(curatedAccount: CuratedAccount? = null) {
        // The order matters. reset sets the selected type that the final update needs, and the
        // account filter is set before observeActors starts a sync that reads it.
        reset()
        prepareAppBarInfo(curatedAccount)
        accountIdToFilterBy = curatedAccount?.id
        interactor.invalidateAll()
        observeActors()
        updateDataHoldersToDisplay()
    }

    fun refreshTransactionActivity(filteredAccountId: String? = null) {
        // No sync starts here. Reloading actors feeds the collector started by prepare, which then
        // runs the sync with the new filter.
        accountIdToFilterBy = filteredAccountId
        interactor.invalidateActivityCache()
        actorCache.loadActors(false, false)
    }

    fun selectTransactionActivityType(selectedType: TransactionActivityType) {
        _transactionActivityTypeSelected.value = selectedType

        // The choice is saved in the coordinator. The view is then refreshed from the data already
        // held, without fetching again.
        dataTransformer.setSelectedActivityType(selectedType)

        updateDataHoldersToDisplay()
    }
    // endregion
}
