/*
 * Asks the user to confirm removing a linked external account, shows progress and errors while the
 * request runs, and on success goes back to the accounts list and shows a confirmation bottom
 * sheet. The view model comes from a factory scoped to the navigation graph, which wires an error
 * resolver, a repository and an interactor, and passes in a data provider shared through the
 * grandparent fragment. onViewCreated calls prepare first, then attaches LiveData observers and
 * click listeners. The success message is kept in bottomMessage so the bottom-sheet listener
 * callback onContentViewLoaded can put it into the sheet's text view.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import kotlinx.coroutines.SupervisorJob
import viewbinding.viewBinding
import extensions.toVisibility
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountDeleteBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.viewmodel.ManageAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountDeleteViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import models.sheet.FTDSBottomSheetOptions
import app.torrevio.TorreVio
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

class ExternalAccountDeleteFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_delete),
    FTDSBottomSheetListener {

    private val binding: FragmentMmExternalAccountDeleteBinding
            by viewBinding(FragmentMmExternalAccountDeleteBinding::bind)

    /**
     * Scoped to the grandparent fragment, so every screen that asks that same owner gets one
     * shared instance, and the factory only runs when none exists yet. requireParentFragment
     * throws unless this fragment is nested at least two levels deep.
     */
    private val manageExternalAccountDataProvider: ManageExternalAccountDataProvider by lazy {
        ViewModelProvider(requireParentFragment().requireParentFragment(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ManageAccountSharedViewModel() as T
            }
        }).get(ManageAccountSharedViewModel::class.java)
    }

    /**
     * Scoped to the manage-external-accounts graph, so the instance lives as long as that graph's
     * back-stack entry and the factory runs only on first creation.
     */
    private val viewModel: ExternalAccountDeleteViewModel by navGraphViewModels(
        navGraphId = R.id.mm_manage_external_accounts_navigation,
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val application = requireActivity().application as AuthApplication
                    // The SupervisorJob keeps one failed child coroutine from cancelling the other
                    // work the error resolver starts in this scope.
                    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                    val networkErrorResolver = ErrorMessageResolver(coroutineScope, NetworkErrorReader(application.applicationContext))
                    val repository = ExternalAccountRepository()

                    val interactor = ModifyExternalAccountInteractor(
                        networkErrorResolver,
                        repository
                    )

                    // Reading manageExternalAccountDataProvider here triggers its lazy lookup, so
                    // the grandparent fragment must already be attached.
                    return ExternalAccountDeleteViewModel(
                        interactor,
                        manageExternalAccountDataProvider
                    ) as T
                }
            }
        }
    )

    /**
     * Holds the latest success message between the observer and the sheet callback; when it is
     * null, the sheet keeps its layout's default text.
     */
    private var bottomMessage: StringResource? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, before any observer below is attached.
        viewModel.prepare()

        observeLoadingIndicator()
        observeAccountName()
        observeErrors()
        observeSuccessfulDeletion()

        setOnClickListenerForExit()
        setOnClickListenerForDelete()
    }

    override fun setObserveForAppBarInfo() {
        // Null app-bar emissions are ignored, so the bar keeps its last setup.
        viewModel.appBarInfo.observe(viewLifecycleOwner) { info ->
            info?.let {
                setupAppBar(info)
            }
        }
    }

    private fun observeLoadingIndicator() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.layoutLoadingIndicator.visibility = loading.toVisibility()
            // Only an explicit true hides the options menu; false and null both show it again.
            if (loading == true) {
                setHasOptionsMenu(false)
                // Announces the spinner's description so screen-reader users hear that work has
                // started.
                binding.loadingIndicatorSpinner.announceForAccessibility(binding.loadingIndicatorSpinner.spinnerContentDescription)
            } else {
                setHasOptionsMenu(true)
            }
        }
    }

    private fun observeAccountName() {
        viewModel.accountToDelete.observe(viewLifecycleOwner) { accountName ->
            binding.accountNickname.setText(accountName)
        }
    }

    private fun observeErrors() {
        viewModel.errorDialogViewData.observe(viewLifecycleOwner) { popUp ->
            popUp?.let {
                // The dialog is added to childFragmentManager under a fixed tag, and its button
                // handler does nothing itself.
                TorreVio.Builder(requireContext())
                    .setTitle(it.title.toString(context))
                    .setMessage(it.message.toString(context))
                    .addButtonText(it.positiveButtonText.toString(context)) { _, dialog ->
                    }
                    .build()
                    .show(childFragmentManager, "DELETE_EXTERNAL_ACCOUNT_ERROR")
            }
        }
    }

    private fun observeSuccessfulDeletion() {
        viewModel.successMessage.observe(viewLifecycleOwner) { message ->
            bottomMessage = message
            if (message != null) {
                // Fails early if the fragment is no longer attached
                requireContext()
                // The sheet model is built while this fragment still has a context, before the pop
                // below removes it.
                val model = FTDSBottomSheetOptions.Builder(
                requireContext(),
                contentViewResId = R.layout.item_view_mm_transfer_complete
            ).build()
                // The pop back to the accounts list comes before the sheet is shown; passing this
                // as the listener routes the sheet's content callback to onContentViewLoaded.
                popToDestination(R.id.mmManageExternalAccountsFragment)
                showBottomSheetOnParentView(model, this, EXTERNAL_ACCOUNT_DELETED_SHEET_TAG)
            }
        }
    }

    private fun setOnClickListenerForDelete() {
        binding.confirmDeleteAccount.setOnClickListener {
            viewModel.confirmDeleteAccount()
        }
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        // Uses whatever message the success observer stored last.
        bottomMessage?.let {
            val transferCompleteText =
                view.findViewById<TextView>(R.id.transfer_complete_text_view)
            transferCompleteText.text = it.toString(context)
        }
        view.findViewById<Button>(R.id.buttonReturnToDashboard)
            .setOnClickListener {
                // The button only closes the sheet, because navigation already happened before the
                // sheet appeared.
                dialog.dismiss()
            }
    }

    private fun setOnClickListenerForExit() {
        binding.cancelButton.setOnClickListener {
            // Cancel leaves without calling the view model, so no delete request is sent.
            popSelf()
        }
    }

    companion object {
        const val EXTERNAL_ACCOUNT_DELETED_SHEET_TAG = "EXTERNAL_ACCOUNT_DELETED_BOTTOM_SHEET_TAG"
    }
}
