/*
 * Shows a wire transaction's description, taken from the hosting wire-alert activity's current
 * precondition, and lets the user approve or reject it after a confirmation dialog. The choice
 * goes to a view model scoped to the activity and built with that precondition's alert id. The
 * fragment collects the view model's state while the view is started. A success state completes
 * the precondition and finishes the activity, an error state shows a dialog and reports it shown,
 * and the loading flag drives the spinner, which onStop turns off.
 */
package com.brarario.feature.preconditionui.wirealert

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.preconditionui.requireWireAlertActivity
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPreconditionsPrivateBankWireAlertBinding
import app.torrevio.TorreVio
import kotlinx.coroutines.launch

class PrivateBankWireAlertFragment: BaseFragment(R.layout.fragment_preconditions_private_bank_wire_alert) {
  private val binding by viewBinding(FragmentPreconditionsPrivateBankWireAlertBinding::bind)
  /**
   * Lazy and scoped to the activity, so the factory runs only on first access and other fragments
   * of the same activity get the same instance; requireWireAlertActivity needs the fragment to be
   * attached at that point.
   */
  private val viewModel by lazy {
    ViewModelProvider(requireActivity(), object: ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return PrivateBankWireAlertViewModel(
          AlertsRepositoryImp(), requireWireAlertActivity().preconditionBeingHandled.alertId
        ) as T
      }
    }).get(PrivateBankWireAlertViewModel::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupAppBar(getString(R.string.private_bank_alert), false, true)

    // Show the transaction details
    val transactionDetails = requireWireAlertActivity().preconditionBeingHandled.transactionDescription
    binding.wireTransactionDescriptionText.text = transactionDetails

    // Both buttons pass the action straight to the view model only after the user confirms in the
    // dialog.
    binding.wireApproveButton.setOnClickListener {
      showConfirmationDialog(true) {
        viewModel.onActionTaken(true)
      }
    }

    binding.wireRejectButton.setOnClickListener {
      showConfirmationDialog(false) {
        viewModel.onActionTaken(false)
      }
    }

        viewLifecycleOwner.lifecycleScope.launch {
          // Each emitted state is checked for all three flags in turn, so one state can finish the
          // activity, show the error dialog and set the spinner.
          viewModel.viewState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
            // if action is success, complete the wire alert
            if (it.isActionTakenSuccess) {
              requireWireAlertActivity().preconditionBeingHandled.complete(Result.success(Unit))
              requireWireAlertActivity().finish()
            }
            // if error show error dialog
            if (it.isError) {
              showErrorDialog()
              viewModel.onErrorDialogShown()
            }
            // if is loading show spinner
            if (it.isLoading) {
              handleLoadingEvent(requireContext(), true)
            } else {
              handleLoadingEvent(requireContext(), false)
            }
          }
        }
  }

  override fun onStop() {
    // Ensure to stop the loading animation when navigating away
    // so that when user returns, loading animation isn't
    // already running as the view is loaded
    handleLoadingEvent(requireContext(), false)
    super.onStop()
  }

  /**
   * The same dialog serves both actions; only the message differs with isApproving.
   */
  private fun showConfirmationDialog(isApproving: Boolean, onConfirm: () -> Unit) {
    // Ask the user to confirm approving or denying the wire

    val dialog = TorreVio.Builder(requireContext()).apply {
      setTitle(R.string.delete_confirmation_title)
      if (isApproving) {
        setMessage(R.string.you_will_approve)
      } else {
        setMessage(R.string.you_will_deny)
      }
      // The confirm button runs the callback before dismissing, while the cancel button's handler
      // does nothing.
      addButton(R.string.yes_im_sure) { _, dialog ->
        onConfirm()
        dialog.dismiss()
      }
      addButton(R.string.private_banking_wire_alert_cancel) { _, _ ->
      }

    }.build()
    dialog.show(parentFragmentManager, "approve_deny_confirm_dialog")
  }

  private fun showErrorDialog() {
    val dialog = TorreVio.Builder(requireContext()).apply {
      setTitle(R.string.unable_to_save_dialog_title)
      setMessage(R.string.unable_to_save_dialog_content)
      addButton(R.string.got_it) { _, _ ->
      }
      // The user can leave this dialog only through its button.
      cancelable = false
    }.build()
    dialog.show(parentFragmentManager, "unable_to_save_dialog")
  }
}
