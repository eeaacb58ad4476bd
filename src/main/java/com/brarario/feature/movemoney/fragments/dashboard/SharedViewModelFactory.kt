/*
 * Creates a new SharedViewModel with no arguments; the unchecked cast means it fits only requests
 * for SharedViewModel.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.movemoney.viewmodel.SharedViewModel

class SharedViewModelFactory : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return SharedViewModel() as T
  }
}
