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
     * Scoped to the activity, so the view model survives recreation of this fragment's view and is
     * shared with anything else using the same activity provider.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds TermsAndConditionsViewModel,
                // hence the unchecked cast.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    TermsAndConditionsViewModel(CustomerRepository()) as T
            },
        )[TermsAndConditionsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar(
            title = getString(R.string.terms_and_conditions_title),
            hasBackButton = false,
            hasCloseButton = false,
        )
        setupViews()
        setupObservers()
    }

    private fun setupObservers() {
        // Every state update either shows or hides the spinner, so a state with loading false
        // always clears it.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state.loading) {
                FTDSSpinner.show(
                    binding.root.context,
                    FTDSSpinner.Config(
                        FTDSSpinner.Color.BRAND_PRIMARY,
                        requireContext().getString(R.string.accept_progress),
                        // Backdrop drawn behind the spinner
                        ColorDrawable(ContextCompat.getColor(binding.root.context, 2131100868)),
                    ),
                )
            } else {
                FTDSSpinner.hide()
            }
            if (state.declined) {
                val builder = TorreVio.Builder(requireContext())
                builder.setTitle(R.string.attention)
                builder.setMessage(R.string.decline_warning)
                builder.addButton(R.string.decline_confirm) { _, _ ->
                    authViewModel.updateLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
                }
                builder.addButton(R.string.decline_cancel) { _, _ -> }
                // Only cancelling the dialog is reported to the view model; the cancel button's
                // handler does nothing itself.
                builder.onCancel = { viewModel.onDeclineCancel() }
                builder.build().show(childFragmentManager, "TERMS_DECLINE")
            }
        }
        viewModel.acceptSubmissionResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // The pending precondition is completed with the result before the activity
                // finishes.
                requireTermsAndConditionsActivity().apply {
                    preconditionBeingHandled.complete(result)
                    finish()
                }
            } else {
                // On failure the screen stays open with an error toast, so accept can be pressed
                // again.
                val builder = FTDSToast.Builder(requireContext())
                builder.setType(FTDSToast.Type.ERROR)
                builder.setMessage(R.string.accept_error)
                builder.build().show()
            }
        }
    }

    private fun setupTermsAndConditionsText() {
        with(binding.termsAndConditionsText) {
            with(settings) {
                // Together with useWideViewPort, this scales the bundled page out to fit the
                // screen width.
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            loadUrl("file:///android_asset/content/bankingTermsAndConditions.html")
        }
    }

    private fun setupViews() {
        setupTermsAndConditionsText()
        binding.lowerDrawer.setRightButtonOnClickListener { viewModel.onAccept() }
        // The decline button lives inside lowerDrawer, so it is looked up there by id.
        binding.lowerDrawer.findViewById<Button>(R.id.termsAndConditionsDeclineButton).setOnClickListener { viewModel.onDecline() }
    }
}
