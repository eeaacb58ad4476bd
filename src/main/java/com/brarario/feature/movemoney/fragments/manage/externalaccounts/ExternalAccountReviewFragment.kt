/*
 * Shows the review step of adding an external account. The user checks the entered details, taps a
 * row to go back and edit that step, submits, or exits. Two view models are involved: one is
 * shared with the grandparent fragment and supplies the data, and one is scoped to the add-account
 * navigation graph and drives this screen. onViewCreated calls prepare on the review view model
 * and then sets up the submit click listener and the LiveData observers, all tied to the view
 * lifecycle. The observers turn the view model's output into rows, dialogs, navigation, toasts and
 * a loading overlay.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountReviewBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.viewmodel.ExternalAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountReviewViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ReviewExternalAccountInterface
import app.torrevio.TorreVio
import extensions.toVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import viewbinding.viewBinding

internal class ExternalAccountReviewFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_review) {

    private val binding by viewBinding(FragmentMmExternalAccountReviewBinding::bind)

    /**
     * Lazily fetched from the ViewModelStore of the grandparent fragment, so this fragment must
     * sit two fragment levels deep or requireParentFragment throws. The factory runs only when
     * that store has no instance yet. It ignores modelClass and always builds
     * ExternalAccountSharedViewModel, so the unchecked cast holds only for that class.
     */
    val dataProvider: ReviewExternalAccountInterface by lazy {
        ViewModelProvider(
            requireParentFragment().requireParentFragment(),
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ExternalAccountSharedViewModel() as T
                }
            }
        ).get(ExternalAccountSharedViewModel::class.java)
    }

    /**
     * Scoped to the add-external-account navigation graph, so every destination in that graph
     * shares one instance while the graph stays on the back stack. The factory runs on first
     * access, and reading dataProvider inside it fetches or creates the shared view model at that
     * moment.
     */
    private val reviewViewModel: ExternalAccountReviewViewModel by navGraphViewModels(R.id.mm_add_external_account_navigation) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = requireActivity().application as AuthApplication
                return ExternalAccountReviewViewModel(
                    dataProvider,
                    ExternalAccountRepository(),
                    ErrorMessageResolver(
                        CoroutineScope(Dispatchers.IO + SupervisorJob()),
                        NetworkErrorReader(application.applicationContext),
                    ),
                ) as T
            }
        }
    }

    /**
     * A null ID makes this a no-op, so a row whose list item or navigationID is null does nothing
     * when tapped.
     */
    private fun popBackToNavID(@IdRes navID: Int?, inclusive: Boolean = false) {
        navID ?: return
        popToDestination(navID, inclusive)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result: Boolean
        // The exit item does not leave the screen directly. The result comes back through the
        // exitConfirmationDialogViewData and shouldExit observers, and returning true marks the
        // item as handled.
        if (item.itemId == R.id.mmExitFlow) {
            reviewViewModel.pressedExit()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    // region Public Life-Cycle Events
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before any observer is registered, each time the view is created, including when
        // the user returns from a step opened by tapping a row.
        reviewViewModel.prepare()

        setOnClickListenerForSubmitButton()
        setObserveForListItems()
        setObserveForShouldPopSelf()
        setObserveForExitViewData()
        setObserveForNavigateAndSendAccountIDToVerify()
        setObserveForAddExternalAccountErrorAlertViewData()
        setObserveForAddExternalAccountSuccessToastMessage()
        setObserveForLoadingIndicator()
    }
    // endregion

    // region Set Observers

    private fun setOnClickListenerForSubmitButton() {
        // rightButton is nullable, so if the drawer has no right button, no submit listener is
        // set.
        binding.transferLowerDrawer.rightButton?.setOnClickListener {
            reviewViewModel.pressedSubmit()
        }
    }

    override fun setObserveForAppBarInfo() {
        reviewViewModel.appBarInfo.observe(viewLifecycleOwner) {
            it?.let { setupAppBar(it) }
        }
    }

    private fun setObserveForListItems() {
        // Null emissions are ignored. The bank name row gets no click listener, so it is the only
        // row that cannot send the user back to an edit step. The other rows pop back to the
        // destination given by their list item.
        reviewViewModel.externalAccountReviewListItemViewData.observe(viewLifecycleOwner) {
            it?.let { data ->
                buildListItem(binding.bankName, data.bankNameListItem)

                buildListItem(
                    binding.accountNickname,
                    data.accountNicknameListItem,
                    onClickListener = { onAccountNicknameClick(data, it) },
                )

                buildListItem(
                    binding.routingNumber,
                    data.routingNumberListItem,
                    onClickListener = { onRoutingNumberClick(data, it) },
                )

                buildListItem(
                    binding.accountNumber,
                    data.accountNumberListItem,
                    onClickListener = { onAccountNumberClick(data, it) },
                )

                buildListItem(
                    binding.checkingNumber,
                    data.checkingNumberListItem,
                    onClickListener = { onCheckingNumberClick(data, it) },
                )
            }
        }
    }

    private fun onAccountNicknameClick(data: ExternalAccountReviewViewModel.ExternalAccountReviewViewData, view: View) {
        popBackToNavID(data.accountNicknameListItem.navigationID)
    }

    private fun onRoutingNumberClick(data: ExternalAccountReviewViewModel.ExternalAccountReviewViewData, view: View) {
        popBackToNavID(data.routingNumberListItem?.navigationID)
    }

    private fun onAccountNumberClick(data: ExternalAccountReviewViewModel.ExternalAccountReviewViewData, view: View) {
        popBackToNavID(data.accountNumberListItem?.navigationID)
    }

    private fun onCheckingNumberClick(data: ExternalAccountReviewViewModel.ExternalAccountReviewViewData, view: View) {
        popBackToNavID(data.checkingNumberListItem?.navigationID)
    }

    private fun setObserveForShouldPopSelf() {
        // Only an explicit true pops the screen; false and null are ignored.
        reviewViewModel.shouldExit.observe(viewLifecycleOwner) {
            if (it == true) {
                popToExitDestinationWithSlideDownAnimation()
            }
        }
    }

    private fun setObserveForExitViewData() {
        reviewViewModel.exitConfirmationDialogViewData.observe(viewLifecycleOwner) {
            it?.let { data ->
                TorreVio.Builder(requireContext()).apply {
                    setTitle(data.title.toString(context))
                    setMessage(data.message.toString(context))
                    cancelable = false
                    addDestructiveButtonText(data.destructiveButtonTitle.toString(context)) { _, _ ->
                        reviewViewModel.pressedExit(true)
                    }
                    addButtonText(data.closeButtonTitle.toString(context)) { _, _ ->
                        // No action on close
                    }
                }.build()
                    .show(childFragmentManager, "exit_confirmation")
            }
        }
    }

    private fun setObserveForNavigateAndSendAccountIDToVerify() {
        reviewViewModel.navigationDestination.observe(viewLifecycleOwner) {
            // Each non-null destination emitted by the view model is navigated to as soon as it
            // arrives.
            it?.let { navigateToDestination(it) }
        }
    }

    private fun setObserveForAddExternalAccountErrorAlertViewData() {
        reviewViewModel.addExternalAccountErrorAlertViewData.observe(viewLifecycleOwner) {
            it?.let { showAlertDialog(it) }
        }
    }

    private fun setObserveForAddExternalAccountSuccessToastMessage() {
        reviewViewModel.addExternalAccountSuccessToastMessage.observe(viewLifecycleOwner) {
            it?.let {
                // The message resource is resolved against the fragment's context at the moment it
                // is emitted.
                Toast.makeText(requireContext(), it.toString(context), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setObserveForLoadingIndicator() {
        reviewViewModel.loading.observe(viewLifecycleOwner) { show ->
            binding.layoutLoadingIndicator.visibility = show.toVisibility()
            // The spinner's description is announced for accessibility only when loading starts,
            // not when it ends.
            if (show == true) {
                binding.loadingIndicatorSpinner.announceForAccessibility(binding.loadingIndicatorSpinner.spinnerContentDescription)
            }
        }
    }

    // endregion
}
