/*
 * Lets the user choose how to verify an external account: instant verification only shows an
 * unavailable dialog, trial deposits are handed to the view model, and cancel pops away. On view
 * creation the fragment seeds a nav-graph-scoped view model from its arguments, then wires click
 * listeners and LiveData observers. Those observers switch the option groups, show error alerts,
 * toggle the loading overlay and show the success bottom sheet. The success drawer data is kept in
 * a field because the sheet's listener callback reads it later, when the sheet inflates its
 * content view.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountVerifyBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountVerifyInfo
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountVerifyViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import app.torrevio.TorreVio
import html.HtmlFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import viewbinding.viewBinding
import extensions.toVisibility

/**
 * Displays verification of external account options.
 */

class ExternalAccountVerifyFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_verify), FTDSBottomSheetListener {

    private val binding by viewBinding(FragmentMmExternalAccountVerifyBinding::bind)
    /**
     * Scoped to the verify navigation graph, so every destination in that graph shares one
     * instance. The factory builds it with a new repository and an error resolver whose IO scope
     * uses a SupervisorJob, so one failing child coroutine does not cancel the others.
     */
    private val verifyViewModel: ExternalAccountVerifyViewModel by navGraphViewModels(R.id.mm_external_account_verify_navigation) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application: AuthApplication = requireActivity().application as AuthApplication
                val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                val errorMessageResolver = ErrorMessageResolver(coroutineScope, NetworkErrorReader(application.applicationContext))
                return ExternalAccountVerifyViewModel(ExternalAccountRepository(), errorMessageResolver) as T
            }
        }
    }

    /**
     * Written by the success drawer observer and read by onContentViewLoaded, so it must be set
     * before the sheet is shown.
     */
    private var bottomSheetViewData: BottomDrawerViewDataWithContentView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info is passed to prepare once, and the bundle is then cleared. A later
        // onViewCreated on this fragment therefore finds no info and does not call prepare again.
        arguments?.getParcelable<ExternalAccountVerifyInfo>("externalAccountVerifyInfo")?.let {
            verifyViewModel.prepare(it)
        }
        arguments?.clear()

        // Listeners and observers are attached on every view creation. Observers use
        // viewLifecycleOwner, so they are dropped when the view is destroyed and do not stack up.
        setOnClickListenerForVerifyNowButton()
        setOnClickListenerForVerifyWithTrialDepositsButton()
        setOnClickListenerForCancelButton()

        setObserveForShouldPop()
        setObserveForDepositOptions()
        setObserveForFetchVerificationInfoErrorAlertViewData()
        setObserveForTrialDepositSuccessDrawerViewData()
        setObserveForLoadingIndicator()
    }

    override fun setObserveForAppBarInfo() {
        // Null emissions are skipped, so the app bar keeps its last setup. Its action goes to
        // verifyViewModel.exit() instead of popping here.
        verifyViewModel.appBarInfo.observe(viewLifecycleOwner, {
            it?.let { data ->
                setupAppBar(data, { verifyViewModel.exit() })
            }
        })
    }

    private fun setObserveForDepositOptions() {
        // Whatever value is emitted, the screen shows only the trial deposits group and hides the
        // instant and both-options groups.
        verifyViewModel.depositOptions.observe(viewLifecycleOwner, {
            binding.groupTrialDeposits.visibility = View.VISIBLE
            binding.groupInstantVerify.visibility = View.GONE
            binding.groupBothVerificationOptionsAvailable.visibility = View.GONE
        })
    }

    private fun setObserveForFetchVerificationInfoErrorAlertViewData() {
        verifyViewModel.networkErrorAlertViewData.observe(viewLifecycleOwner, {
            it?.let { viewData ->
                showAlertDialog(viewData)
            }
        })
    }

    private fun setObserveForTrialDepositSuccessDrawerViewData() {
        verifyViewModel.trialDepositSuccessDrawerViewData.observe(viewLifecycleOwner, {
            // The field is assigned before the null check, so a null emission clears the stored
            // data and onContentViewLoaded then does nothing.
            bottomSheetViewData = it
            it?.let { viewData ->
                showBottomSheetOnParentView(getBottomSheetBuilder(requireContext(), viewData).build(), this, TRIAL_DEPOSIT_SUCCESS_BOTTOM_SHEET_TAG)
                // The pop runs right after the sheet is requested, with this fragment registered
                // as the sheet's listener.
                popToExitDestinationWithSlideDownAnimation()
            }
        })
    }

    private fun setObserveForShouldPop() {
        verifyViewModel.shouldExit.observe(viewLifecycleOwner, {
            // Only a true value pops. Null and false are ignored.
            if (it == true) {
                popToExitDestinationWithSlideDownAnimation()
            }
        })
    }

    private fun setObserveForLoadingIndicator() {
        verifyViewModel.loading.observe(viewLifecycleOwner, {
            // The overlay's visibility follows each loading emission.
            binding.layoutLoadingIndicator.visibility = it.toVisibility()
        })
    }


    private fun setOnClickListenerForVerifyNowButton() {
        binding.buttonVerifyNow.setOnClickListener {
            // Instant verification never reaches the view model. It only shows this dialog, and
            // the OK handler is empty.
            TorreVio.Builder(requireContext()).apply {
                title = "Instant Account Verification Unavailable"
                message = "This functionality is not yet available. Please try again at a future date."
                addButtonText("OK", { _, _ -> })
            }.build().show(childFragmentManager, "INSTANT_VERIFY_UNAVAILABLE")
        }
    }

    private fun setOnClickListenerForVerifyWithTrialDepositsButton() {
        binding.buttonVerifyWithTrialDeposits.setOnClickListener {
            verifyViewModel.pressedVerifyWithTrialDeposits()
        }
    }

    private fun setOnClickListenerForCancelButton() {
        binding.buttonCancel.setOnClickListener {
            popToExitDestinationWithSlideDownAnimation()
        }
    }


    /**
     * Runs once the sheet's content view is inflated. It fills that view from the stored drawer
     * data. If no data is stored, it leaves the view untouched.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        this.bottomSheetViewData?.let { viewData ->
            view.findViewById<TextView>(viewData.contentViewTextViewID).apply {
                text = HtmlFormatter.format(viewData.body.toString(this@ExternalAccountVerifyFragment.context), 63)
            }
            // The button lookup is null-safe, so a content view without that ID simply gets no
            // button text or handler.
            view.findViewById<Button>(viewData.contentViewButtonID)?.let {
                it.text = viewData.buttonText.toString(context)
                it.setOnClickListener { dialog.dismiss() }
            }
        }
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }


    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Only entering uses the custom animation. Exit and other transitions fall back to the
        // default.
        if (enter) {
            // enter animation resource
            return AnimationUtils.loadAnimation(requireContext(), 2130772038)
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    companion object {
        /**
         * Tag under which the trial deposit success sheet is shown.
         */
        const val TRIAL_DEPOSIT_SUCCESS_BOTTOM_SHEET_TAG = "TRIAL_DEPOSIT_SUCCESS_BOTTOM_SHEET"
    }
}
