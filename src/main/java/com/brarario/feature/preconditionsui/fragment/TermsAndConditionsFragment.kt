/*
 * Shows the banking terms from a bundled HTML asset in a WebView and lets the user accept or
 * decline them. Accept and decline taps go to a view model shared at activity scope. The fragment
 * observes that view model's view state, showing a full-screen spinner while loading and a
 * confirmation dialog once declined. The accept result either completes the activity's pending
 * precondition and finishes the activity, or shows an error toast. The companion's static
 * functions serve as the click and dialog callbacks, and the lambdas here only delegate to them.
 */
package com.brarario.feature.preconditionsui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsBankingTermsAcceptBinding
import com.brarario.feature.preconditionsui.network.CustomerRepository
import com.brarario.feature.preconditionsui.requireTermsAndConditionsActivity
import com.brarario.feature.preconditionsui.viewmodel.TermsAndConditionsViewModel
import app.torrevio.TorreVio
import progressindicator.FTDSSpinner
import toast.FTDSToast
import viewbinding.viewBinding

class TermsAndConditionsFragment : BaseFragment(R.layout.fragment_preconditions_banking_terms_accept) {

    private val binding by viewBinding(FragmentPreconditionsBankingTermsAcceptBinding::bind)

    /**
     * Resolved lazily, on first use, because resolveViewModel calls requireActivity, which throws
     * if the fragment is not yet attached.
     */
    private val viewModel by lazy { resolveViewModel(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar(
            title = getString(R.string.terms_and_conditions_title),
            showBackArrow = false,
            closeAppBar = false,
        )
        setupViews()
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again each time the view is recreated.
        setupObservers()
    }

    private fun observeViewState(state: TermsAndConditionsViewModel.TermsAndConditionsViewState) {
        // Every state update re-evaluates the spinner: it is shown while loading is true and
        // dismissed otherwise, so a state without loading also closes any spinner left from an
        // earlier one.
        if (state.loading) {
            FTDSSpinner.FullScreen.show(
                binding.root.context,
                FTDSSpinner.FullScreenOptions(
                    FTDSSpinner.Color.BRAND_PRIMARY,
                    requireContext().getString(R.string.accept_progress),
                    // Backdrop drawn behind the spinner
                    ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.color_7f0604c4)),
                ),
            )
        } else {
            FTDSSpinner.FullScreen.dismiss()
        }
        // The view state can be delivered again while declined is still true, for example after
        // the view is recreated. The tag lookup in childFragmentManager stops a second decline
        // dialog from being stacked on one that is already showing.
        if (state.declined && childFragmentManager.findFragmentByTag("TERMS_DECLINE") == null) {
            val builder = TorreVio.Builder(requireContext())
            builder.setTitle(R.string.attention)
            builder.setMessage(R.string.decline_warning)
            builder.addButton(R.string.decline_confirm) { button, dialog ->
                onLogoutDialogConfirm(this, button, dialog)
            }
            builder.addButton(R.string.decline_cancel, ::ignoreDialogButton)
            // Dismissing the dialog reports the cancelled decline back to the view model through
            // onDeclineDialogDismissed.
            builder.dismissListener = { onDeclineDialogDismissed(this, it) }
            builder.build().show(childFragmentManager, "TERMS_DECLINE")
        }
    }

    private fun setupObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { observeViewState(this, it) }
        viewModel.acceptSubmissionResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // The precondition is completed with the result before finish, so the activity's
                // pending precondition holds the outcome by the time the activity closes.
                requireTermsAndConditionsActivity().apply {
                    preconditionBeingHandled.complete(result)
                    finish()
                }
            } else {
                val builder = FTDSToast.Builder(requireContext())
                builder.setType(FTDSToast.Type.ERROR)
                builder.setLabelTextRes(R.string.accept_error)
                builder.build().show()
            }
        }
    }

    private fun setupTermsAndConditionsText() {
        with(binding.termsAndConditionsText) {
            with(settings) {
                // Together these two settings make the WebView zoom out so the page's wide
                // viewport fits the screen width.
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            loadUrl("file:///android_asset/content/bankingTermsAndConditions.html")
        }
    }

    private fun setupViews() {
        setupTermsAndConditionsText()
        // Accept uses the drawer's right-button listener, while the decline button is looked up by
        // id inside the drawer.
        binding.lowerDrawer.rightButtonOnClickListener = View.OnClickListener { onAcceptClick(this, it) }
        binding.lowerDrawer.findViewById<Button>(R.id.termsAndConditionsDeclineButton).setOnClickListener { onDeclineClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun resolveViewModel(fragment: TermsAndConditionsFragment): TermsAndConditionsViewModel =
        ViewModelProvider(
                fragment.requireActivity(),
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        TermsAndConditionsViewModel(CustomerRepository()) as T
                },
            )[TermsAndConditionsViewModel::class.java]

        @JvmStatic
        fun observeViewState(fragment: TermsAndConditionsFragment, state: TermsAndConditionsViewModel.TermsAndConditionsViewState): Any {
            fragment.observeViewState(state)
            return Unit
        }

        @JvmStatic
        fun onAcceptClick(fragment: TermsAndConditionsFragment, view: View?) {
            fragment.viewModel.onAccept()
        }

        @JvmStatic
        fun onAcceptClicked(fragment: TermsAndConditionsFragment, view: View?) {
            // Gives the same behaviour as onAcceptClick under a second name.
            onAcceptClick(fragment, view)
        }

        @JvmStatic
        fun onDeclineClick(fragment: TermsAndConditionsFragment, view: View?) {
            fragment.viewModel.onDecline()
        }

        /**
         * Declining for good logs the user out.
         */
        @JvmStatic
        fun onLogoutDialogConfirm(fragment: TermsAndConditionsFragment, button: Button?, dialog: TorreVio?): Any {
            fragment.authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
            return Unit
        }

        /**
         * The cancel button of the decline dialog does nothing itself.
         */
        @JvmStatic
        fun ignoreDialogButton(button: Button?, dialog: TorreVio?): Any = Unit

        /**
         * Cancelling the decline dialog goes back to the terms.
         */
        @JvmStatic
        fun onDeclineDialogDismissed(fragment: TermsAndConditionsFragment, dialog: TorreVio?): Any {
            // Called from the dismissListener that observeViewState sets on the decline dialog.
            fragment.viewModel.onDeclineCancel()
            return Unit
        }
    }
}
