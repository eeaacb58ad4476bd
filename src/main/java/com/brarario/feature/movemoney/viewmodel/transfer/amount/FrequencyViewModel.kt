/*
 * Backs the frequency picker. prepare() copies the coordinator's stored frequency into both the
 * confirmed and the selected values and builds the list of choices. selectFrequency changes only
 * the selection, and confirmFrequency pushes that selection back through the same coordinator's
 * transformer side.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.FrequencyDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.FrequencyDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.FrequencyUIStateCoordinator

/**
 * AMOUNT ACTIVITY ONLY
 */
internal class FrequencyViewModel(stateCoordinator: FrequencyUIStateCoordinator) :
    ViewModel() {
    private val dataProvider: FrequencyDataProvider = stateCoordinator
    private val dataTransformer: FrequencyDataTransformer = stateCoordinator
    private val _appBarInfo: MutableLiveData<MMAppBarInfo> = MutableLiveData()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo
    private val _selectedFrequency: MutableLiveData<TransactionFrequency> = MutableLiveData()
    val selectedFrequency: LiveData<TransactionFrequency> = _selectedFrequency
    private val _confirmedFrequency: MutableLiveData<TransactionFrequency> = MutableLiveData()
    val confirmedFrequency: LiveData<TransactionFrequency> = _confirmedFrequency
    private val _frequencyList: MutableLiveData<List<TransactionFrequency>> = MutableLiveData()
    val frequencyList: LiveData<List<TransactionFrequency>> = _frequencyList

    private fun prepareAppBarInfo() {
        _appBarInfo.value =
            MMAppBarInfo(
                title = StringResource(MoveMoneyResources.string.page_title_frequency),
                hasBackButton = true,
                false
            )
    }

    fun selectFrequency(frequency: TransactionFrequency) {
        _selectedFrequency.value = frequency
    }

    /**
     * Starts from every enum constant in declaration order and drops UNKNOWN. Recurring-transfer
     * goals also lose ONE_TIME, so they cannot be set to a single occurrence.
     */
    private fun prepareFrequencyList(){
        val frequencies = TransactionFrequency.values().toMutableList()
        frequencies.remove(TransactionFrequency.UNKNOWN)
        if(dataProvider.transactionType is TransactionType.Goal.RecurringTransfer){
            frequencies.remove(TransactionFrequency.ONE_TIME)
        }
        _frequencyList.value = frequencies
    }

    fun confirmFrequency() {
        // With no selection (for example, the coordinator held no frequency), nothing is written.
        // confirmedFrequency is not refreshed here; it changes only in prepare().
        selectedFrequency.value?.let {
            dataTransformer.setTransactionFrequency(it)
        }
    }

    fun prepare() {
        prepareAppBarInfo()
        _confirmedFrequency.value = dataProvider.transactionFrequency
        // Reads back the value just set on the main thread, so the selection starts out equal to
        // the stored frequency.
        _selectedFrequency.value = confirmedFrequency.value
        prepareFrequencyList()
    }
}
