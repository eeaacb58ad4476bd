/*
 * Returns a new TransactionDetailsSharedViewModel on every create call, whatever modelClass is
 * passed, and casts it to the requested type.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.movemoney.viewmodel.TransactionDetailsSharedViewModel

class TransactionDetailsSharedViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransactionDetailsSharedViewModel() as T
    }
}
