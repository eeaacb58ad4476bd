/*
 * Shows the verification options for the precondition that the host activity is handling, and
 * sends the user on to an OTP or OOB screen. On view creation it copies the precondition's risk
 * token into the activity and asks an activity-scoped view model for options. It then collects two
 * flows: a busy flag that swaps the spinner and the list, and the options response. Each response
 * updates the activity's tokens and then decides the screen: an error dialog that closes the
 * activity, a one-time jump to the only option, or a clickable list.
 */
package com.brarario.feature.preconditionsui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.core.preconditions.MFA
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsVerificationRequiredBinding
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.preconditionsui.utils.mfaNoOptionsErrorDialog
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelNew
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelOld
import kotlinx.coroutines.launch
import logging.Logger
import viewbinding.viewBinding

internal class VerificationRequiredFragment : BaseFragment(R.layout.fragment_preconditions_verification_required) {
    private val binding: FragmentPreconditionsVerificationRequiredBinding by viewBinding(FragmentPreconditionsVerificationRequiredBinding::bind)
    /**
     * Lazy, so the activity is only looked up after attachment; because the provider is keyed on
     * the activity, every fragment of that activity gets the same instance.
     */
    private val verificationRequiredViewModel by lazy { provideViewModel(this) }
    /**
     * Kept on the fragment, not the view, so a rebuilt view does not jump forward again: a
     * one-option list then falls through to the plain list.
     */
    private var singleOptionNavigated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireMFAActivity().apply {
            this.evalRiskToken = preconditionBeingHandled.riskToken
            this.mfaOptionsRiskToken = evalRiskToken
        }
        networkActivityObserver()
        mfaOptionsObserver()
        setupAppBar("Verification Required", showBackArrow = true, closeAppBar = false)
    }

    private fun networkActivityObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts on return, so
            // the latest value is applied again.
            verificationRequiredViewModel.networkActivity.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                if (it) {
                    binding.verificationRequiredSpinner.visibility = View.VISIBLE
                    binding.verificationRequiredRecyclerView.visibility = View.GONE
                } else {
                    binding.verificationRequiredSpinner.visibility = View.GONE
                    binding.verificationRequiredRecyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun mfaOptionsObserver() {
        // The request is fired first; its result only reaches this fragment through the
        // getMFAOptionsResponse flow collected below.
        verificationRequiredViewModel.getMFAOptions(requireMFAActivity().evalRiskToken)
        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.getMFAOptionsResponse.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // A null event or null content is skipped entirely, so no screen decision is made
                // for it.
                val response = it?.peekContent()
                if (response != null) {
                    // Without options the tokens are left as they are, but setupBindings still
                    // runs and reads the list from the view model.
                    if (response.mfaOptions != null) {
                        // Set the MFA options risk token
                        requireMFAActivity().apply {
                            this.mfaOptionsRiskToken = response.riskToken
                            // An existing transaction id is kept; only a null or blank one takes
                            // the response's value.
                            if (preconditionBeingHandled.transactionId.isNullOrBlank()) {
                                preconditionBeingHandled.transactionId = response.transactionId
                            }
                        }
                    }
                    setupBindings()
                }
            }
        }
    }

    private fun setupBindings() {
        val mfaOptionsList = verificationRequiredViewModel.getMFAOptionsList()
        if (mfaOptionsList.isEmpty()) {
            // Fetched before the dialog so the dismiss callback has the activity to finish, ending
            // the whole flow.
            val activity = requireActivity()
            showDialog(mfaNoOptionsErrorDialog) { finishActivity(activity) }
        } else if (mfaOptionsList.size == 1 && !singleOptionNavigated) {
            // With one option the list is skipped the first time. Data 0 opens OTP, 1 opens OOB,
            // and any other value leaves this screen as is.
            when(mfaOptionsList[0].data) {
                0 -> {
                    singleOptionNavigated = true
                    navController.navigate(R.id.preconditions_select_OTPFragment, null, null)
                }

                1 -> {
                    singleOptionNavigated = true
                    navController.navigate(R.id.preconditions_select_OOBFragment, null, null)
                }
            }
        } else {
            // Reached for two or more options, and for a single option after the first automatic
            // jump.
            binding.verificationRequiredRecyclerView.adapter =
                ListItemRecyclerViewAdapter(verificationRequiredViewModel.getMFAOptionsList(), clickListener = { onMfaOptionSelected(this, it) })
            binding.verificationRequiredRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Only 0 and 1 navigate; null or any other value leaves the list showing.
     */
    private fun onMfaOptionSelected(option: Int?) {
        when(option) {
            0 -> navController.navigate(R.id.action_verfRequiredFragment_to_selectOtpFragment, null, null)
            1 -> navController.navigate(R.id.action_verfRequiredFragment_to_selectOOBFragment, null, null)
        }
    }

    companion object {
        @JvmStatic
        fun finishActivity(activity: FragmentActivity) {
            activity.finish()
        }

        @JvmStatic
        fun onMfaOptionSelected(fragment: VerificationRequiredFragment, option: Int?) {
            fragment.onMfaOptionSelected(option)
        }

        @JvmStatic
        fun provideViewModel(fragment: VerificationRequiredFragment): VerificationRequiredViewModel {
            val activity = fragment.requireActivity()

            val factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The flag is read only when the provider has no cached instance, so later
                    // flag changes do not swap the model for the same activity.
                    val viewModel = if (fragment.requireMFAActivity().preconditionUIFeatureFlagProvider.useFeatureForKey("digital-risk-client-new-mfaoptions-model-enabled")) {
                        Logger.logger.log("Feature flag on: Using new MFA Options.")
                        VerificationRequiredViewModelNew(MFAPreconditionRepository())
                    } else {
                        Logger.logger.log("Feature flag off: Using old MFA Options.")
                        // This path casts the handled precondition to MFA and takes its options
                        // directly, while the new path has no constructor input beyond the
                        // repository.
                        VerificationRequiredViewModelOld(
                            (fragment.requireMFAActivity().preconditionBeingHandled as MFA).mfaOptions,
                            MFAPreconditionRepository()
                        )
                    }
                    return viewModel as T
                }
            }
            // Requested by the shared base type, so both implementations share one cache slot in
            // the activity's store.
            return ViewModelProvider(activity, factory)[VerificationRequiredViewModel::class.java]
        }
    }

}
