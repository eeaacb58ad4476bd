/*
 * Builds AccountSummaryViewModel through AbstractSavedStateViewModelFactory, which gives each
 * creation a SavedStateHandle restored from the owner's saved-state registry and seeded with
 * defaultArgs.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.brarario.feature.dashboard.AccountSummaryViewModel
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.feature.movemoney.network.MoveMoneyRepository

/**
 * [AccountSummaryViewModel] factory that initializes the view model with a [SavedStateHandle] for storing and
 * retrieving saved state.
 */

class AccountSummaryViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Ignores key and modelClass and always builds an AccountSummaryViewModel with a new
     * repository pair, cast unchecked to T. It must therefore only be asked for
     * AccountSummaryViewModel.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T =
        AccountSummaryViewModel(
            handle,
            AccountDetailsRepositoryImpl(),
            MoveMoneyRepository(MoveMoneyCache),
        ) as T
}
