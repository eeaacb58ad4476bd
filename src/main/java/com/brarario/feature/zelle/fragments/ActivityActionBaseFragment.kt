/*
 * Base for screens that act on a transaction and report the outcome in bottom sheets.
 * onViewCreated starts two collectors on the view model. One shows a confirmation sheet when
 * acceptConfirmation emits a non-null response, and the other shows a payment-updated sheet when
 * updatePaymentConfirmation emits one. Each response is kept in a field so that
 * onContentViewLoaded, called when a sheet's content view is ready, can fill that sheet in. Sheets
 * are told apart by their fragment tag. isLoadingDidChange shows or hides the loading sheet for
 * the view model's current action.
 */
package com.brarario.feature.zelle.fragments

import review.ReviewViewModelProvider
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.feature.zelle.R as ZelleResources
import com.brarario.feature.zelle.extensions.zelleScamAwarenessViewType
import com.brarario.feature.zelle.model.AcceptRequestResponse
import com.brarario.feature.zelle.model.UpdatePaymentResponse
import com.brarario.feature.zelle.model.ZelleScamAwarenessViewType
import com.brarario.feature.zelle.viewmodel.ConfirmationSheetViewModel
import com.brarario.feature.zelle.viewmodel.TransactionBaseViewModel
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

abstract class ActivityActionBaseFragment(
    @LayoutRes contentLayout: Int,
    shouldSetMenu: Boolean = true,
) : BaseFragment(contentLayout, shouldSetMenu), FTDSBottomSheetListener {

    /**
     * Subclasses supply this. Its action, selectedTransaction and confirmation flows drive every
     * sheet shown here.
     */
    abstract val viewModel: TransactionBaseViewModel

    /**
     * Stays null until the first emission and is overwritten by each later one.
     * onContentViewLoaded reads it, so it must be set before the sheet is shown.
     */
    private var acceptRequestResponse: AcceptRequestResponse? = null
    private var updatePaymentResponse: UpdatePaymentResponse? = null

    private fun handleConfirmation() {
        lifecycleScope.launch {
            // Collection stops while the view lifecycle is below RESUMED and starts again when it
            // resumes. Null emissions are ignored.
            viewModel.acceptConfirmation.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                if (it != null) {
                    acceptRequestResponse = it
                    val confirmationOptions = buildConfirmationSheet()
                    // The sheet's tag is send_request_confirmation_tag, which routes it in
                    // onContentViewLoaded to acceptConfirmationViewLoaded with the stored
                    // response.
                    val bottomSheet = FTDSBottomSheetDialogFragment.newInstance(
                        confirmationOptions
                    )
                    // The host activity must implement ReviewViewModelProvider. Otherwise the cast
                    // below throws ClassCastException after the sheet is already shown.
                    bottomSheet.show(
                        childFragmentManager,
                        getString(ZelleResources.string.send_request_confirmation_tag)
                    )
                    (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()
                }
            }
        }
    }

    private fun handleUpdateConfirmation() {
        lifecycleScope.launch {
            viewModel.updatePaymentConfirmation.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { updateResponse ->
                if (updateResponse != null) {
                    // When the view model has no action, the update response is neither stored nor
                    // shown. The sheet title comes from action.confirmationTitleResId.
                    viewModel.action?.let { action ->
                        val title = action.confirmationTitleResId
                        updatePaymentResponse = updateResponse
                        showPaymentUpdatedSheet(title)
                    }
                }
            }
        }
    }

    //region Bottom Sheet
    internal fun buildConfirmationSheet(): FTDSBottomSheetOptions {
        // Only the title and content layout are set here. The layout's contents are filled later
        // in onContentViewLoaded.
        return FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = getString(ZelleResources.string.payment_sent),
                contentViewResId = ZelleResources.layout.confirmation_sheet_content_view
            ).build()
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are tied to viewLifecycleOwner, which exists only from onViewCreated
        // onward, so they start here after super.
        handleConfirmation()
        handleUpdateConfirmation()
    }

    //region Loading
    fun isLoadingDidChange(isLoading: Boolean) {
        // A loading sheet appears only when an action exists and both its title and text resource
        // ids are nonzero. For example, a text id of 0 shows nothing on true, but false still
        // calls hideLoadingSheet.
        if (isLoading) {
            val action = viewModel.action
            if (action != null && action.loadingSheetTitleResId != 0 && action.loadingSheetTextResId != 0) {
                showLoadingSheet(action.loadingSheetTitleResId)
            }
        } else {
            hideLoadingSheet()
        }
    }
    //endregion

    //region Bottom sheet
    override fun onContentViewLoaded(contentView: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(contentView, dialog)
        // Routing by tag goes loading sheet, then send confirmation, then payment updated. Any
        // other tag falls through to the scam-awareness branch.
        if (dialog.tag == getString(ZelleResources.string.loading_sheet_tag)) {
            viewModel.action?.let { action ->
                configureLoadingSheet(contentView, action.loadingSheetTextResId)
            }
        } else if (dialog.tag == getString(ZelleResources.string.send_request_confirmation_tag)) {
            acceptConfirmationViewLoaded(
                acceptRequestResponse = acceptRequestResponse,
                viewModel = viewModel,
                contentView = contentView,
                dialog = dialog
            )
        } else if (dialog.tag == getString(ZelleResources.string.payment_updated_confirmation_tag)) {
            // The payment comes from the stored update response and is null if none has arrived.
            // requestMoney is fixed at false.
            val confirmationViewModel = ConfirmationSheetViewModel(
                payment = updatePaymentResponse?.payment,
                originalTransaction = viewModel.selectedTransaction,
                requestMoney = false,
                zrcState = zelleStateViewModel.zrcState
            )
            configureConfirmationSheet(
                contentView = contentView,
                dialog = dialog,
                viewModel = confirmationViewModel
            )
        } else {
            // Among scam-awareness types, only SUSPECTED_FRAUD is configured. Its action opens the
            // selected transaction's details and dismisses the sheet. Other types, or a null type,
            // leave the sheet untouched.
            dialog.zelleScamAwarenessViewType?.let { viewType ->
                when (viewType) {
                    ZelleScamAwarenessViewType.SUSPECTED_FRAUD -> {
                        configureScamAwarenessSheet(
                            zelleScamAwarenessViewType = viewType,
                            contentView = contentView
                        ) {
                            navigateToTransactionDetails(viewModel.selectedTransaction)
                            dialog.dismiss()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
        super.onCanceled(dialog)
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        super.onDismissed(dialog)
    }
    //endregion
}
