/*
 * Creates CardLostStolenViewModel for a ViewModelProvider, giving each instance the repository
 * held by this factory. Asking for a class that CardLostStolenViewModel cannot be assigned to
 * throws IllegalArgumentException.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl

class CardLostStolenViewModelFactory(
    private val repo: CardDetailsOptionRepositoryImpl
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CardLostStolenViewModel::class.java)) {
            return CardLostStolenViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
