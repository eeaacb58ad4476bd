package com.brarario.feature.accountopen.extensions.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a ViewModelProvider.Factory that builds its ViewModel with the given function.
 */
fun <VM : ViewModel> viewModelFactory(
    f: () -> VM
) : ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return f() as T
        }
    }
}
