/*
 * Lets the user pick which contact method receives a one-time passcode, then asks for the code to
 * be sent and moves on to the screen where it is entered. onViewCreated wires every listener and
 * collector, then requests the "OTP" contacts from the activity-scoped verification view model.
 * Each contacts response rebuilds the radio group. Checking a button stores its title and tag in
 * fragment fields. Continue either shows an alert or sends a delivery request through the second
 * view model. A response carrying a receipt stores the risk token on the MFA activity and
 * navigates on with a bundle built from those fields. Error events from both view models become
 * dialogs.
 */
package com.brarario.feature.preconditionsui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import event.Event
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.brarario.core.preconditions.MFA
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsSelectOtpBinding
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.preconditionsui.utils.mfaNoPhoneErrorDialog
import com.brarario.feature.preconditionsui.utils.mfaOtpReachedMaxAllowedResendsDialog
import com.brarario.feature.preconditionsui.utils.networkErrorDialog
import com.brarario.feature.preconditionsui.utils.getOTPDeliverRequestBody
import com.brarario.feature.preconditionsui.viewmodel.SelectOTPViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelNew
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelOld
import com.brarario.feature.preconditionsui.viewstate.ContactsErrorStates
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import radiobutton.FTDSRadioButton
import radiobutton.FTDSRadioGroup
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

internal class SelectOTPFragment :
    BaseFragment(R.layout.fragment_preconditions_select_otp), FTDSBottomSheetListener {

    val binding: FragmentPreconditionsSelectOtpBinding by viewBinding(FragmentPreconditionsSelectOtpBinding::bind)
    /**
     * The provider is keyed on requireActivity(), so the instance lives in the activity's store
     * and is shared with other fragments of that activity. The factory only runs when no instance
     * exists yet, so the feature flag is read once per store. The old variant casts
     * preconditionBeingHandled to MFA, which throws if the precondition is of another type.
     */
    private val verificationRequiredViewModel: VerificationRequiredViewModel by lazy {
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return if (requireMFAActivity().preconditionUIFeatureFlagProvider.useFeatureForKey("digital-risk-client-new-mfaoptions-model-enabled")) {
                        VerificationRequiredViewModelNew(MFAPreconditionRepository()) as T
                    } else {
                        VerificationRequiredViewModelOld(
                            (requireMFAActivity().preconditionBeingHandled as MFA).mfaOptions,
                            MFAPreconditionRepository(),
                        ) as T
                    }
                }
            },
        )[VerificationRequiredViewModel::class.java]
    }
    /**
     * Also scoped to the activity, so the OTP delivery state outlives this fragment's view.
     */
    private val selectOTPViewModel: SelectOTPViewModel by lazy {
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SelectOTPViewModel(MFAPreconditionRepository()) as T
                }
            },
        )[SelectOTPViewModel::class.java]
    }

    /**
     * Title of the checked radio button, passed on as "otp_contact" once delivery succeeds.
     */
    private var otpContact: String? = null
    /**
     * Tag of the checked button, which holds the contact method id; it is the only input required
     * to send a delivery request.
     */
    private var contactMethodIdOtp: String? = null
    /**
     * Gates onContinue; set when a button is checked, cleared after navigating to code entry.
     */
    private var radioButtonChecked = false

    // Set of MFA values shown so far. Used for detecting new MFA values
    @VisibleForTesting
    var otpContactMethods: MutableSet<String>? = null

    /**
     * Radio group that receives the generated buttons; it must be assigned before any contacts
     * response arrives, or the buttons are never attached.
     */
    @VisibleForTesting
    var rgp: FTDSRadioGroup? = null

    private fun addPhoneLinkObserver() = binding.addPhoneLink.setOnClickListener { onAddPhoneLinkClick(this, it) }

    /**
     * Asks the activity's phone number view model to load the number, then passes this screen's
     * destination id under "PREVIOUS_SCREEN_NAV_ID" to the add-phone screen.
     */
    private fun addPhoneNumber() {
        requireMFAActivity().phoneNumberViewModel.getPhoneNumber()
        navController.navigate(
            R.id.action_preconditions_select_OTPFragment_to_addPhoneFragment,
            bundleOf("PREVIOUS_SCREEN_NAV_ID" to R.id.preconditions_select_OTPFragment)
        )
    }

    private fun continueButtonListener() {
        binding.lowerDrawer.rightButtonOnClickListener = View.OnClickListener { onContinueButtonClick(this, it) }
    }

    /**
     * With nothing checked, the loading alert is shown without a close button as a prompt;
     * onOtpContactChecked hides it again. With a check but a null id, nothing is sent.
     */
    private fun onContinue() {
        if (!radioButtonChecked) {
            binding.loadingAlert.showCloseButton = false
            binding.loadingAlert.visibility = View.VISIBLE
        } else {
            contactMethodIdOtp?.let { contactMethodIdOtp ->
                val originalRequest = requireMFAActivity().preconditionBeingHandled.originalRequest
                selectOTPViewModel.getOtpResponse(
                    getOTPDeliverRequestBody(originalRequest, contactMethodIdOtp),
                    requireMFAActivity().mfaOptionsRiskToken,
                )
            }
        }
    }

    /**
     * A generated id lets the group's checked-change callback find the button again through
     * findViewById. The weight of 1 makes the buttons share the group's length equally.
     */
    @VisibleForTesting
    fun getNewRadioButton(): FTDSRadioButton {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f,
        )

        // If rgp is null, the button is built but never attached to any layout.
        return FTDSRadioButton(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = params
            rgp?.addView(this)
        }
    }

    /**
     * The result arrives through getContactsResponse and is handled in observeGetContactsResponse.
     */
    private fun getOTPContacts() {
        verificationRequiredViewModel.getContacts(
            "OTP",
            requireMFAActivity().mfaOptionsRiskToken,
        )
    }

    /**
     * Both view models drive the same loading handler. The flow is collected only while the
     * fragment is at least STARTED, while the LiveData follows the view lifecycle.
     */
    private fun networkActivityObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.networkActivity
                .flowWithLifecycle(this@SelectOTPFragment.lifecycle, Lifecycle.State.STARTED)
                .collect { onNetworkActivityChanged(this@SelectOTPFragment, it) }
        }

        selectOTPViewModel.networkActivity.observe(viewLifecycleOwner) { isLoading ->
            onNetworkActivityChanged(this, isLoading)
        }
    }

    /**
     * Each unhandled response replaces every button. The previous set of values is kept so that a
     * value that was not there before gets auto-checked and marked as newly added. Example:
     * previous {A, B}, response A, B, C gives three buttons with only C checked. On the first load
     * the previous set is null, so nothing is checked.
     */
    private fun observeGetContactsResponse() {
        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.getContactsResponse
                .flowWithLifecycle(this@SelectOTPFragment.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { getContactsResponse ->
                        val previousMFAs = otpContactMethods
                        otpContactMethods = mutableSetOf<String>()
                        binding.otpContactsLayout.visibility = View.VISIBLE
                        rgp?.removeAllViews()
                        // Contact methods with a null value get no button. A repeated value gets a
                        // second button but is stored once in the set.
                        getContactsResponse.contactMethods?.forEach { contactMethod ->
                            contactMethod.value?.let { mfa ->
                                getNewRadioButton().apply {
                                    title = mfa
                                    tag = contactMethod.id

                                    // Also set the value directly on the button's title view
                                    this.binding.title.text = mfa

                                    otpContactMethods?.add(mfa)

                                    // Evaluates to false when previousMFAs is null, since the
                                    // chain then yields null rather than true.
                                    if (previousMFAs?.contains(mfa)?.not() == true) {
                                        setChecked(true)
                                        subtitle = getString(R.string.phone_number_added)
                                    }
                                }
                            }

                        }
                    }
                }
        }
    }

    /**
     * A response without a receipt is ignored, so the screen stays put.
     */
    private fun otpCodeObserver() = selectOTPViewModel.otpResponse.observe(viewLifecycleOwner) {
        it.getContentIfNotHandled()?.let { otpResponse ->
            if (otpResponse.receipt != null) {
                // The returned risk token is stored on the activity for the following code entry
                // step.
                requireMFAActivity().deliverRiskToken = otpResponse.riskToken
                val bundle = bundleOf(
                    ("otp_transaction_id" to requireMFAActivity().preconditionBeingHandled.transactionId),
                    ("otp_receipt" to otpResponse.receipt),
                    ("otp_contact" to otpContact),
                    ("contact_methodId" to contactMethodIdOtp),
                )
                Navigation.findNavController(binding.root)
                    .navigate(R.id.action_selectOtpFragment_to_enterOtpFragment, bundle)
                // Continue then shows the alert again until onOtpContactChecked runs once more.
                radioButtonChecked = false
            }
        }
    }

    private fun otpContactsRadioButtonObserver() {

        binding.otpContacts.setOnCheckedChangeListener { radioGroup, checkedId -> onOtpContactChecked(this, radioGroup, checkedId) }
    }

    /**
     * Returns early when the id does not match a button in the group, for example when the check
     * is cleared. A null title is stored as an empty string.
     */
    private fun onOtpContactChecked(radioGroup: RadioGroup, checkedId: Int) {
        val radioButton: FTDSRadioButton = radioGroup.findViewById(checkedId) ?: return
        if (radioButton.isChecked) {
            otpContact = radioButton.title ?: ""
            contactMethodIdOtp = radioButton.tag?.toString()
            radioButtonChecked = true
            binding.loadingAlert.visibility = View.GONE
        }
    }

    private fun phoneNumberUsageCardClickObserver() {
        binding.phoneNumberUsageCard.setOnClickListener { onPhoneNumberUsageCardClick(this, it) }
    }

    /**
     * Both view models emit Event<ContactsErrorStates>, so both use the same handler.
     */
    private fun selectOtpErrorStateObservers() {
        selectOTPViewModel.errorState.observe(viewLifecycleOwner) { onErrorStateChanged(this, it) }
        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.contactsErrorState
                .flowWithLifecycle(this@SelectOTPFragment.lifecycle, Lifecycle.State.STARTED)
                .collect { onErrorStateChanged(this@SelectOTPFragment, it) }
        }
    }

    /**
     * Only content not yet handled is acted on. A missing valid option closes the whole activity
     * once its dialog callback runs; states without a branch are ignored.
     */
    private fun onErrorState(event: Event<ContactsErrorStates>) {
        event.getContentIfNotHandled()?.let { errorState ->
            when (errorState) {
                ContactsErrorStates.OTP_REACHED_MAX_ALLOWED_RESENDS ->
                    showDialog(mfaOtpReachedMaxAllowedResendsDialog)
                ContactsErrorStates.MFA_NO_VALID_OPTIONS ->
                    requireActivity().apply {
                        showDialog(mfaNoPhoneErrorDialog) { finishActivity(this) }
                    }
                ContactsErrorStates.NETWORK_ERROR ->
                    showDialog(networkErrorDialog)
                else -> Unit
            }
        }
    }

    // FTDSBottomSheetListener
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    /**
     * rgp is looked up before the observers are set up because the contacts collector adds buttons
     * to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.mfa_otp_title), showBackIcon(), true)

        rgp = binding.otpContacts.findViewById(R.id.otp_contacts)
        networkActivityObserver()
        addPhoneLinkObserver()
        phoneNumberUsageCardClickObserver()
        otpContactsRadioButtonObserver()
        otpCodeObserver()
        continueButtonListener()
        selectOtpErrorStateObservers()
        getOTPContacts()
        observeGetContactsResponse()
    }

    /**
     * Static forwarders that reach the fragment's private members and view models; the click,
     * check and observer lambdas above call into these.
     */
    companion object {
        @JvmStatic
        fun verificationRequiredViewModelOf(fragment: SelectOTPFragment): VerificationRequiredViewModel = fragment.verificationRequiredViewModel

        @JvmStatic
        fun createSelectOTPViewModel(fragment: SelectOTPFragment): SelectOTPViewModel = fragment.selectOTPViewModel

        @JvmStatic
        fun finishActivity(activity: FragmentActivity): Any {
            activity.finish()
            return Unit
        }

        /**
         * Adds a phone first when the flags allow it; otherwise explains that phones are added in
         * online banking.
         */
        @JvmStatic
        fun onAddPhoneLinkClick(fragment: SelectOTPFragment, view: View?) {
            if (fragment.requireMFAActivity().allowAddPhoneNumberDuringMFA()) {
                fragment.addPhoneNumber()
            } else {
                fragment.showAddPhoneNumberOnlineBankingDialog()
            }
        }

        @JvmStatic
        fun onContinueButtonClick(fragment: SelectOTPFragment, view: View?) {
            fragment.onContinue()
        }

        @JvmStatic
        fun onNetworkActivityChanged(fragment: SelectOTPFragment, isLoading: Boolean) {
            fragment.handleLoadingEvent(isLoading)
        }

        @JvmStatic
        fun onOtpContactChecked(fragment: SelectOTPFragment, radioGroup: RadioGroup, checkedId: Int) {
            fragment.onOtpContactChecked(radioGroup, checkedId)
        }

        @JvmStatic
        fun onPhoneNumberUsageCardClick(fragment: SelectOTPFragment, view: View?) {
            fragment.showPhoneNumberUsageBottomSheet(fragment)
        }

        @JvmStatic
        fun onErrorStateChanged(fragment: SelectOTPFragment, event: Event<ContactsErrorStates>) {
            fragment.onErrorState(event)
        }

        /**
         * A phone number was added: the contacts are loaded again, the new one checked.
         */
        @JvmStatic
        fun onSetupSuccess(fragment: SelectOTPFragment, event: Event<Unit>): Any {
            // The reload goes through observeGetContactsResponse, whose comparison with the
            // previous set is what selects the newly added number.
            event.getContentIfNotHandled()?.let { fragment.getOTPContacts() }
            return Unit
        }
    }
}
