/*
 * Acts as a routing step in external account verification. It feeds the verify-account argument
 * into a view model shared across the verify navigation graph, then reacts to what that view model
 * emits. A factory builds the view model by wiring a repository and an error resolver into a
 * trial-deposit interactor. After onViewCreated prepares the view model, observers run for the
 * view's lifetime. Navigation destinations are passed to the base fragment, and an error produces
 * a dialog, after which this fragment removes itself.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.torrevio.TorreVio
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toDirectionalTtsSpan
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.VerifyTrialDepositsInteractor
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountVerifyInfo
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.VerifyAccountIntermediaryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

internal class VerifyAccountIntermediaryFragment :
    MoveMoneyBaseFragment(contentLayoutId = R.layout.fragment_mm_verify_account_intermediary) {

    /**
     * Scoped to the mm_external_account_verify_navigation graph, so fragments in that graph that
     * ask for this type get the same instance, and the factory runs only when none exists yet.
     */
    private val intermediaryViewModel: VerifyAccountIntermediaryViewModel by navGraphViewModels(
        navGraphId = R.id.mm_external_account_verify_navigation
    ) {
        object : ViewModelProvider.Factory {
            /**
             * The cast is unchecked because the factory returns this view model whatever
             * modelClass is asked for.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val baseApp = (requireActivity().application as AuthApplication)

                val externalAccountRepository = ExternalAccountRepository(
                )

                // SupervisorJob keeps one failed child coroutine from cancelling the others on
                // this IO scope, which the error resolver receives.
                val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

                val verifyTrialDepositsInteractor = VerifyTrialDepositsInteractor(
                    _errorHandler = ErrorMessageResolver(
                        coroutineScope,
                        NetworkErrorReader(baseApp.applicationContext)
                    ),
                    repository = externalAccountRepository
                )

                return VerifyAccountIntermediaryViewModel(
                    interactor = verifyTrialDepositsInteractor
                ) as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prepare runs only when the key is present and holds an ExternalAccountVerifyInfo;
        // otherwise the view model is left as it was.
        arguments?.getParcelable<ExternalAccountVerifyInfo>("externalAccountVerifyInfo")?.let {
            intermediaryViewModel.prepare(accountVerifyInfo = it)
        }
        // Clearing the bundle means a later onViewCreated for this fragment, such as after its
        // view is recreated, finds no argument and does not prepare the view model again.
        arguments?.clear()
        observeNavigationDestination()
        observeErrorDialog()
    }

    /**
     * Overrides a base-class hook; a null app bar value leaves the current app bar unchanged.
     */
    override fun setObserveForAppBarInfo() {
        intermediaryViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let { setupAppBar(appBarInfo = it) }
        }
    }

    private fun observeErrorDialog() {
        intermediaryViewModel.errorDialogViewData.observe(viewLifecycleOwner) { errorDialogViewData ->
            errorDialogViewData?.let {
                // The close button's callback is empty, and web links and phone numbers in the
                // message are made tappable through HyperlinkHandler when the message view is
                // provided.
                val dialog = TorreVio.Builder(context = requireContext()).apply {
                    setTitle(it.title.toString(context))
                    setMessage(it.message.toString(context))
                    messageContentDescription = (it.message.toString(context)).toDirectionalTtsSpan().toString()
                    cancelable = false
                    addButtonText(it.closeButtonTitle.toString(context)) { _, _ -> }
                    messageCallback = { textView ->
                        HyperlinkHandler().setupMessageTextLink(
                            context = requireContext(),
                            linkText = listOf(
                                HyperlinkHandler.WEB_LINK,
                                HyperlinkHandler.PHONE_NUMBER
                            ),
                            textView = textView
                        )
                    }
                }.build()
                // Shown through the parent fragment manager rather than this fragment's child
                // manager, so popping this fragment straight after does not take the dialog with
                // it.
                dialog.show(parentFragmentManager, "exit_confirmation")
                popSelf()
            }
        }
    }

    private fun observeNavigationDestination() {
        // Null emissions are ignored; each non-null destination is handed to the base class's
        // navigateToDestination.
        intermediaryViewModel.navigationDestination.observe(viewLifecycleOwner) { navigationDestination ->
            navigationDestination?.let(::navigateToDestination)
        }
    }
}
