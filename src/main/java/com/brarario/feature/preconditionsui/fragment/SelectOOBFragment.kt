package com.brarario.feature.preconditionsui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.preconditionsui.CONTACT_METHODID
import com.brarario.feature.preconditionsui.OOB_CONTACT
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsSelectOobBinding
import com.brarario.feature.preconditionsui.model.OOBDeliverResponse
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.preconditionsui.utils.getOOBDeliverRequestBody
import com.brarario.feature.preconditionsui.utils.mfaNoOptionsErrorDialog
import com.brarario.feature.preconditionsui.utils.mfaOOBFailedDialog
import com.brarario.feature.preconditionsui.utils.networkErrorDialog
import com.brarario.feature.preconditionsui.viewmodel.SelectOOBViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelNew
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelOld
import com.brarario.feature.preconditionsui.viewstate.MFAOOBErrorStates
import event.Event
import kotlinx.coroutines.launch
import radiobutton.FTDSRadioButton
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import viewbinding.viewBinding

/**
 * Lists the phones an out-of-band approval request can be sent to. Continue sends the request
 * to the checked phone and opens the screen that waits for the approval.
 */
internal class SelectOOBFragment :
    BaseFragment(R.layout.fragment_preconditions_select_oob), FTDSBottomSheetListener {

    val binding: FragmentPreconditionsSelectOobBinding by viewBinding(FragmentPreconditionsSelectOobBinding::bind)

    /**
     * Shared with the other screens of the activity; the flag is read when it is first built.
     */
    private val verificationRequiredViewModel: VerificationRequiredViewModel by lazy {
        createVerificationRequiredViewModel(this)
    }
    private val selectOOBViewModel: SelectOOBViewModel by lazy { createSelectOOBViewModel(this) }

    private var oobContact: String? = null
    private var contactMethodIdOob: String? = null
    private var radioButtonChecked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.oob_title), showBackIcon(), true)

        binding.addPhoneLink.setOnClickListener { onAddPhoneLinkClicked(this, it) }
        binding.phoneNumberUsageCard.setOnClickListener { onPhoneNumberUsageCardClicked(this, it) }
        binding.lowerDrawer.rightButtonOnClickListener = View.OnClickListener { onContinueButtonClicked(this, it) }
        binding.oobContacts.setOnCheckedChangeListener { group, checkedId ->
            val radioButton: FTDSRadioButton = group.findViewById(checkedId) ?: return@setOnCheckedChangeListener
            if (radioButton.isChecked) {
                oobContact = radioButton.title ?: ""
                contactMethodIdOob = radioButton.tag?.toString()
                radioButtonChecked = true
                binding.loadingAlert.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.networkActivity
                .flowWithLifecycle(this@SelectOOBFragment.lifecycle, Lifecycle.State.STARTED)
                .collect { onNetworkActivityChanged(this@SelectOOBFragment, it) }
        }
        selectOOBViewModel.networkActivity.observe(viewLifecycleOwner) { onNetworkActivityChanged(this, it) }
        selectOOBViewModel.oobDeliverResponse.observe(viewLifecycleOwner) { onOobEvent(this, it) }
        selectOOBViewModel.deliverErrorState.observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()) {
                MFAOOBErrorStates.OOB_FAILED -> showDialog(mfaOOBFailedDialog)
                MFAOOBErrorStates.NETWORK_ERROR -> showDialog(networkErrorDialog)
                else -> Unit
            }
        }
        observeContacts()
        verificationRequiredViewModel.getContacts("OOB", requireMFAActivity().mfaOptionsRiskToken)
    }

    private fun observeContacts() {
        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.getContactsResponse
                .flowWithLifecycle(this@SelectOOBFragment.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { response ->
                        binding.otpContactsLayout.visibility = View.VISIBLE
                        binding.oobContacts.removeAllViews()
                        val contacts = response.contactMethods.orEmpty().filter { it.value != null }
                        if (contacts.isEmpty()) {
                            showDialog(mfaNoOptionsErrorDialog) { cancelFlowAndLogout(this@SelectOOBFragment) }
                        }
                        contacts.forEach { contactMethod ->
                            FTDSRadioButton(requireContext()).apply {
                                id = View.generateViewId()
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0f,
                                )
                                title = contactMethod.value
                                tag = contactMethod.id
                                this@SelectOOBFragment.binding.oobContacts.addView(this)
                            }
                        }
                    }
                }
        }
    }

    // FTDSBottomSheetListener
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun createVerificationRequiredViewModel(fragment: SelectOOBFragment): VerificationRequiredViewModel {
            return ViewModelProvider(
                fragment.requireActivity(),
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        val activity = fragment.requireMFAActivity()
                        return if (activity.preconditionUIFeatureFlagProvider.useFeatureForKey("digital-risk-client-new-mfaoptions-model-enabled")) {
                            VerificationRequiredViewModelNew(MFAPreconditionRepository()) as T
                        } else {
                            VerificationRequiredViewModelOld(
                                activity.preconditionBeingHandled.mfaOptions,
                                MFAPreconditionRepository(),
                            ) as T
                        }
                    }
                },
            )[VerificationRequiredViewModel::class.java]
        }

        @JvmStatic
        fun createSelectOOBViewModel(fragment: SelectOOBFragment): SelectOOBViewModel {
            return ViewModelProvider(
                fragment.requireActivity(),
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        SelectOOBViewModel(MFAPreconditionRepository()) as T
                },
            )[SelectOOBViewModel::class.java]
        }

        @JvmStatic
        fun onNetworkActivityChanged(fragment: SelectOOBFragment, isLoading: Boolean) {
            fragment.handleLoadingEvent(isLoading)
        }

        /**
         * Adds a phone first when the flags allow it; otherwise explains that phones are added in
         * online banking.
         */
        @JvmStatic
        fun onAddPhoneLinkClicked(fragment: SelectOOBFragment, view: View?) {
            val activity = fragment.requireMFAActivity()
            if (activity.allowAddPhoneNumberDuringMFA()) {
                activity.phoneNumberViewModel.getPhoneNumber()
                fragment.navController.navigate(
                    R.id.action_preconditions_select_OOBFragment_to_addPhoneFragment,
                    bundleOf("PREVIOUS_SCREEN_NAV_ID" to R.id.preconditions_select_OOBFragment)
                )
            } else {
                fragment.showAddPhoneNumberOnlineBankingDialog()
            }
        }

        @JvmStatic
        fun onPhoneNumberUsageCardClicked(fragment: SelectOOBFragment, view: View?) {
            fragment.showPhoneNumberUsageBottomSheet(fragment)
        }

        /**
         * Without a checked phone the alert asks for one; otherwise the approval request is sent.
         */
        @JvmStatic
        fun onContinueButtonClicked(fragment: SelectOOBFragment, view: View?) {
            if (!fragment.radioButtonChecked) {
                fragment.binding.loadingAlert.showCloseButton = false
                fragment.binding.loadingAlert.visibility = View.VISIBLE
                return
            }
            val contactMethodId = fragment.contactMethodIdOob ?: return
            val activity = fragment.requireMFAActivity()
            val precondition = activity.preconditionBeingHandled
            fragment.selectOOBViewModel.getOOBResponse(
                getOOBDeliverRequestBody(
                    precondition.originalRequest,
                    contactMethodId,
                    fragment.oobContact,
                    precondition.transactionId
                ),
                activity.mfaOptionsRiskToken,
            )
        }

        /**
         * A delivered request opens the waiting screen; its risk token is kept for the checks.
         */
        @JvmStatic
        fun onOobEvent(fragment: SelectOOBFragment, event: Event<OOBDeliverResponse>) {
            val response = event.getContentIfNotHandled() ?: return
            if (response.riskToken != null) {
                fragment.requireMFAActivity().deliverRiskToken = response.riskToken
                fragment.navController.navigate(
                    R.id.action_selectOOBFragment_to_receiveCodeFragment,
                    bundleOf(
                        OOB_CONTACT to fragment.oobContact,
                        CONTACT_METHODID to fragment.contactMethodIdOob,
                    )
                )
                fragment.radioButtonChecked = false
            }
        }

        /**
         * Leaves the flow; during device registration the user is logged out as well.
         */
        @JvmStatic
        fun cancelFlowAndLogout(fragment: SelectOOBFragment) {
            if (fragment.requireMFAActivity().preconditionBeingHandled.isDeviceRegistration) {
                fragment.authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
            }
            fragment.cancelMFAFlow()
        }

        @JvmStatic
        fun navigateUp(fragment: SelectOOBFragment): Boolean = fragment.navController.navigateUp()
    }
}
