package com.brarario.feature.movemoney.viewmodel.transfer.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.NumberOfTransactionsDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.NumberOfTransactionsDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.NumberOfTransactionsUIStateCoordinator

/**
 * AMOUNT ACTIVITY ONLY
 */
internal class NumberOfTransactionsViewModel(stateCoordinator: NumberOfTransactionsUIStateCoordinator) :
    ViewModel() {
    private val dataProvider: NumberOfTransactionsDataProvider = stateCoordinator
    private val dataTransformer: NumberOfTransactionsDataTransformer = stateCoordinator
    private val _appBarInfo: MutableLiveData<MMAppBarInfo> = MutableLiveData()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo
    private val _numberOfTransactionsTextValue: MutableLiveData<String> = MutableLiveData()
    val numberOfTransactionsTextValue: LiveData<String> = _numberOfTransactionsTextValue
    private val _numberOfTransactionsError: MutableLiveData<StringResource?> = MutableLiveData()
    val numberOfTransactionsError: LiveData<StringResource?> = _numberOfTransactionsError
    private val _customNumberOfTransactionsSelected: MutableLiveData<Boolean> = MutableLiveData()
    val customNumberOfTransactionsSelected: LiveData<Boolean> = _customNumberOfTransactionsSelected
    private val _untilICancelSelected: MutableLiveData<Boolean> = MutableLiveData()
    val untilICancelSelected: LiveData<Boolean> = _untilICancelSelected
    private val _editingComplete: MutableLiveData<Boolean> = MutableLiveData(false)
    val editingComplete: LiveData<Boolean> = _editingComplete

    /**
     * Holds the last parsed entry, or the stored count after prepare(). Null means no integer
     * could be read; invalid but parsed numbers are kept.
     */
    private var _unConfirmedNumberOfTransactions: Int? = null

    private fun prepareAppBarInfo() {
        _appBarInfo.value =
            MMAppBarInfo(
                title = StringResource(MoveMoneyResources.string.page_title_end_date),
                hasBackButton = true,
                false
            )
    }

    /**
     * The range is inclusive: "2" and "999" pass, while "1" and "1000" fail.
     */
    private fun numberOfTransactionsIsValid(numberOfTransactions: Int?): Boolean {
        return numberOfTransactions != null && numberOfTransactions in (2..999)
    }

    fun numberOfTransactionsChanged(numberOfTransactions: String?) {
        // Null text is ignored entirely, leaving the previous value and error in place.
        if (numberOfTransactions != null) {
            val parsedNumber = if (numberOfTransactions.isNotEmpty()) {
                // Non-digit text or values outside Int range, for example "3000000000", become
                // null. An empty string also becomes null. Both are flagged invalid.
                numberOfTransactions.toIntOrNull()
            } else {
                null
            }
            // Stored even when out of range, so that confirm can tell a bad number (error already
            // set) from no number at all.
            _unConfirmedNumberOfTransactions = parsedNumber
            // For example, "5" clears the error and "0" sets it. Each call recomputes the error,
            // so fixing the text clears it.
            _numberOfTransactionsError.value = if (!numberOfTransactionsIsValid(parsedNumber)) {
                StringResource(MoveMoneyResources.string.transaction_number_invalid)
            } else {
                null
            }
        }
    }

    fun selectedUntilICancel() {
        // The two mode flags are always set as an opposite pair.
        _customNumberOfTransactionsSelected.value = false
        _untilICancelSelected.value = true
    }

    fun selectedCustomNumberOfTransactions() {
        _customNumberOfTransactionsSelected.value = true
        _untilICancelSelected.value = false
    }

    fun confirmNumberOfTransactions() {
        // Until-I-cancel wins over any typed text or pending error and writes null as the count.
        if (untilICancelSelected.value == true) {
            dataTransformer.setNumberOfTransactions(null)
            _editingComplete.value = true
        } else if (_unConfirmedNumberOfTransactions != null) {
            // A parsed but out-of-range number returns early, leaving editingComplete false and
            // the existing error visible.
            if (numberOfTransactionsError.value != null) {
                return
            }
            dataTransformer.setNumberOfTransactions(_unConfirmedNumberOfTransactions)
            _editingComplete.value = true
        } else {
            // Reached when custom mode has no parsed number. Example: the stored count was null,
            // the user switched to custom and typed nothing, so the error first appears here.
            _numberOfTransactionsError.value =
                StringResource(MoveMoneyResources.string.transaction_number_invalid)
        }
    }

    fun prepare() {
        prepareAppBarInfo()
        // The stored count is taken as-is, without the 2..999 check. The error and completion flag
        // are reset so a reused instance starts clean.
        _unConfirmedNumberOfTransactions = dataProvider.numberOfTransactions
        _editingComplete.value = false
        _numberOfTransactionsError.value = null
        if (_unConfirmedNumberOfTransactions == null) {
            selectedUntilICancel()
            _numberOfTransactionsTextValue.value = ""
        } else {
            selectedCustomNumberOfTransactions()
            _numberOfTransactionsTextValue.value = _unConfirmedNumberOfTransactions.toString()
        }
    }
}
