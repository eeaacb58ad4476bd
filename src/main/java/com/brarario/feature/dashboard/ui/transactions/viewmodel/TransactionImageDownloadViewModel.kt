/*
 * Fetches a transaction's check image from the repository and exposes the image, a loading flag
 * and error events as LiveData for a screen to observe. loadTransactionImage first clears earlier
 * state, then builds the request arguments from the transaction and hands them to downloadImage.
 * downloadImage runs the call in viewModelScope and posts either the image or an error message.
 */
package com.brarario.feature.dashboard.ui.transactions.viewmodel

import app.render.DateFormatUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.model.ViewImageItem
import com.brarario.feature.dashboard.network.transactiondetail.TransactionDetailRepository
import kotlinx.coroutines.launch

class TransactionImageDownloadViewModel(
    private val repo: TransactionDetailRepository,
) : ViewModel() {
    private var _transactionImage = MutableLiveData<ViewImageItem?>(null)
    val transactionImage: LiveData<ViewImageItem?> = _transactionImage

    private var _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = _errorMessage

    fun loadTransactionImage(transaction: Transaction, accountId: String) {
        // Clearing first keeps the image of an earlier transaction from showing while the new
        // request runs.
        resetDownloadImage()
        // A missing transaction ID or cycle date is sent as an empty string. The cycle date is
        // formatted with slashes and then converted to the yyyy-MM-dd form.
        downloadImage(
            transaction.transactionId.orEmpty(),
            accountId,
            (transaction.cycleDate?.let { DateFormatUtils.format(it, "yyyy/MM/dd") } ?: "").replace("/", "-")
        )
    }

    private fun downloadImage(transactionId: String, accountId: String, cycleDate: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            val result = repo.getTransactionCheckImage(transactionId, accountId, cycleDate)
            // The flag is cleared before the result is checked, so it ends false on both success
            // and error.
            _isLoading.postValue(false)

            when (result) {
                is NetworkResult.Success -> {
                    _transactionImage.postValue(result.response)
                }
                is NetworkResult.Error -> {
                    // Only the HTTP code goes into the text, and the image LiveData keeps the null
                    // set by the reset.
                    _errorMessage.postValue(Event("Network error, code ${result.httpCode}"))
                }
            }
        }
    }

    /**
     * Clears the downloaded image and resets the loading state.
     */
    fun resetDownloadImage() {
        _transactionImage.value = null
        _isLoading.value = false
    }
}
