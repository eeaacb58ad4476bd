/*
 * Builds the TAmountViewModel for a TransactionSettingsBaseFragment by wiring its dependencies by
 * hand. Each create call makes a new coroutine scope, a NetworkErrorReader over the application
 * context, and an ErrorMessageResolver using both. It also makes one MoveMoneyRepository for the
 * ActivitiesInteractor and the view model, and takes the session cache and the fragment's
 * settingsUIStateCoordinator from objects that already exist.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.movemoney.cache.ActorCache
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.viewmodel.transfer.amount.TAmountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

class AmountViewModelFactory(private val fragment: TransactionSettingsBaseFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException if the fragment's application is not an AuthApplication.
        val activity = fragment.requireActivity().application as AuthApplication

        // Scope built from a dispatcher plus a job supplied by the shared coroutine helpers
        val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        val networkErrorReader =
            NetworkErrorReader(activity.applicationContext)
        // The resolver gets the IO scope with a SupervisorJob, so one failed child job in that
        // scope does not cancel the others.
        val errorMessageResolver = ErrorMessageResolver(coroutineScope, networkErrorReader)
        // This single instance goes both into the interactor and straight into the view model.
        val moveMoneyRepository = MoveMoneyRepository()
        val interactor = ActivitiesInteractor(errorMessageResolver, moveMoneyRepository)
        // Throws ClassCastException when sessionCache is not an ActorCache.
        val cache: ActorCache = activity.sessionCache as ActorCache

        // modelClass is never consulted: the result is always a TAmountViewModel, cast unchecked
        // to T.
        return TAmountViewModel(
            interactor,
            moveMoneyRepository,
            errorMessageResolver,
            cache,
            fragment.settingsUIStateCoordinator
        ) as T
    }
}
