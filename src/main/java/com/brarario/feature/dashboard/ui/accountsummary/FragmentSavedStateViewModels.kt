package com.brarario.feature.dashboard.ui.accountsummary

import androidx.fragment.app.createViewModelLazy
import com.brarario.feature.dashboard.AccountSummaryViewModel

/**
 * The summary's view model, kept in this fragment's own store and seeded from its arguments
 * (see [FragmentSavedStateFactoryProvider]).
 */
internal fun AccountSummaryFragment.fragmentSavedStateViewModels(): Lazy<AccountSummaryViewModel> =
    createViewModelLazy(
        AccountSummaryViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = FragmentSavedStateFactoryProvider(this),
    )
