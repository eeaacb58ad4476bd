/*
 * Builds a TransferReviewViewModel for the review fragment. Each create call wires up a new
 * repository and an error message resolver running on its own IO scope. It also passes in the
 * fragment's two state coordinators, read at that moment, and a survey callback bound to the
 * fragment. The requested class is not consulted; the result is cast to T.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.viewmodel.transfer.review.TransferReviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

class TransactionReviewBaseFragmentViewModelFactory(private val fragment: TransactionReviewBaseFragment) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // create must run while it is.
        val application =
            fragment.requireActivity().application
        // The cast throws if the application does not implement AuthApplication; only its
        // applicationContext is used afterwards.
        val authNetworkApplicationExt = application as AuthApplication
        val moveMoneyRepository = MoveMoneyRepository()
        // With a SupervisorJob, one failed child coroutine does not cancel the others in the
        // resolver's scope.
        val dispatcher = SupervisorJob()
        val errorResolverScope = CoroutineScope(Dispatchers.IO + dispatcher)
        val errorMessageResolver =
            ErrorMessageResolver(
                errorResolverScope,
                NetworkErrorReader(authNetworkApplicationExt.applicationContext)
            )
        val sharedTransferAndPayViewModel =
            fragment.reviewUIStateCoordinator
        val sharedViewModelTransactionDetails =
            fragment.transactionDetailsUIStateCoordinator

        // The callback reads the fragment's listener only when it fires, so a listener assigned
        // after creation is still reached.
        val surveyEventListener =
            TransactionReviewBaseFragmentSurveyCallback(fragment)

        return (TransferReviewViewModel(
            moveMoneyRepository,
            errorMessageResolver,
            surveyEventListener,
            editStateCoordinator = sharedViewModelTransactionDetails,
            reviewStateCoordinator = sharedTransferAndPayViewModel
        ) as T)
    }
}
