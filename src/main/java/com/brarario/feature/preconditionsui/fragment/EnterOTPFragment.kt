/*
 * Runs the one-time-code entry step of a multi-factor precondition flow: it reads the transaction,
 * receipt, contact and contact-method values from its arguments and sends the typed code for
 * verification. Three view models are scoped to the host activity, so other screens in the same
 * activity share them. Verification results arrive through LiveData and StateFlow observers. These
 * either finish the precondition with a risk token or, for device registration, go on to fetch
 * registration attributes or navigate onward. Error events become dialogs, and a bottom sheet lets
 * the user request a new code or go back to pick another contact method. The companion object
 * exposes the private handlers as static functions.
 */
package com.brarario.feature.preconditionsui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.preconditions.util.bodyToBase64EncodedString
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsEnterOtpBinding
import com.brarario.feature.preconditionsui.model.OTPDeliverResponse
import com.brarario.feature.preconditionsui.model.OTPOOBVerifyResponse
import com.brarario.feature.preconditionsui.model.OTPVerifyRequestBody
import com.brarario.feature.preconditionsui.model.RiskAnalyzeOriginalRequest
import com.brarario.feature.preconditionsui.network.DeviceRegistrationRepository
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.preconditionsui.utils.drAttributesError
import com.brarario.feature.preconditionsui.utils.getOTPDeliverRequestBody
import com.brarario.feature.preconditionsui.utils.mfaOtpExpiredAndReachedMaxAttemptsDialog
import com.brarario.feature.preconditionsui.utils.mfaOtpExpiredDialog
import com.brarario.feature.preconditionsui.utils.mfaOtpVerifyFailedAndReachedMaxAttemptsDialog
import com.brarario.feature.preconditionsui.utils.mfaOtpVerifyFailedDialog
import com.brarario.feature.preconditionsui.utils.networkErrorDialog
import com.brarario.feature.preconditionsui.viewmodel.DRPIIViewModel
import com.brarario.feature.preconditionsui.viewmodel.EnterOTPViewModel
import com.brarario.feature.preconditionsui.viewmodel.SelectOTPViewModel
import com.brarario.feature.preconditionsui.viewstate.MFAOTPErrorStates
import com.google.android.material.textfield.TextInputEditText
import event.Event
import viewbinding.viewBinding
import kotlin.Result
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import okio.Buffer
import util.DateComparisons
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout

class EnterOTPFragment : BaseFragment(R.layout.fragment_preconditions_enter_otp), FTDSBottomSheetListener {
    private val binding by viewBinding(FragmentPreconditionsEnterOtpBinding::bind)
    /**
     * Read from the fragment arguments in onViewCreated, and sent as-is in the verify request, so
     * it stays null if the argument was missing.
     */
    var transactionId: String? = null
    /**
     * Starts as the argument value and is replaced whenever a resend returns a non-null receipt,
     * so the next verify uses the newest delivery.
     */
    var receipt: String? = null
    /**
     * Mirrors the input field on every keystroke, and this is the value sent as the code, not the
     * field text read at submit time.
     */
    var otpCode: String? = null
    /**
     * Set only when a verify response carries a token during device registration, then passed to
     * attribute handling or the next screen.
     */
    var riskToken: String? = null
    var otpContact: String? = null
    var contactMethodId: String? = null


    /**
     * Built with the activity as owner, so the factory runs only when the activity has no instance
     * yet, and later fragments reuse that same instance and its state.
     */
    private val enterOTPViewModel: EnterOTPViewModel by lazy {
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return EnterOTPViewModel(MFAPreconditionRepository()) as T
            }
        }
        ViewModelProvider(requireActivity(), viewModelFactory).get(EnterOTPViewModel::class.java)
    }

    /**
     * Also activity-scoped, and used here only for resending a code, with its own loading flag and
     * delivery response.
     */
    private val selectOTPViewModel: SelectOTPViewModel by lazy {
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SelectOTPViewModel(MFAPreconditionRepository()) as T
            }
        }
        ViewModelProvider(requireActivity(), viewModelFactory).get(SelectOTPViewModel::class.java)
    }

    /**
     * Activity-scoped holder of device-registration attribute data, which the verify response
     * handler requests and the collectors in setupListeners consume.
     */
    private val drpiiViewModel: DRPIIViewModel by lazy {
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DRPIIViewModel(DeviceRegistrationRepository()) as T
            }
        }
        ViewModelProvider(requireActivity(), viewModelFactory).get(DRPIIViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenTitle = getString(R.string.mfa_enter_code_title)
        setupAppBar(title = screenTitle, showBackArrow = true, closeAppBar = true)

        // Each value is null when the argument is absent, and the description below falls back to
        // an empty contact string in that case.
        transactionId = arguments?.getString("otp_transaction_id")
        receipt = arguments?.getString("otp_receipt")
        otpContact = arguments?.getString("otp_contact")
        contactMethodId = arguments?.getString("contact_methodId")
        binding.enterCodeDesc.text =
            requireContext().getString(
                R.string.mfa_otp_enter_code_description,
                otpContact.orEmpty()
            )

        // Observers are registered before the text listener so verify results and errors are
        // handled from the first submit.
        setupListeners()
        setupOTPResponseListener()
        dontSeeNumberCodeObserver()
        lowerDrawerObserver()

        enterCodeErrorStateObserver()

        addTextChangedListenerOTPCode()
    }

    private fun enterCodeErrorStateObserver() {
        enterOTPViewModel.errorState.observe(viewLifecycleOwner) { onEnterCodeErrorState(it) }
    }

    /**
     * Turns loading off before consuming the event, so the indicator clears even for an event that
     * was already handled.
     */
    private fun EnterOTPFragment.onEnterCodeErrorState(it: Event<MFAOTPErrorStates>) {
        handleLoadingEvent(false)

        // The body runs only when the event yields unhandled content, so a redelivered event, such
        // as after a configuration change, shows no second dialog.
        it.getContentIfNotHandled()?.let { state ->
            when (state) {
                MFAOTPErrorStates.OTP_VERIFY_FAILED -> showDialog(mfaOtpVerifyFailedDialog)
                MFAOTPErrorStates.OTP_EXPIRED -> showDialog(mfaOtpExpiredDialog)
                // The two max-attempts cases pass a callback that logs out and cancels the flow,
                // while the other dialogs only inform the user.
                MFAOTPErrorStates.OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS -> showDialog(
                    mfaOtpVerifyFailedAndReachedMaxAttemptsDialog
                ) {
                    onLogoutAndCancel(this)
                }
                MFAOTPErrorStates.OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS -> showDialog(
                    mfaOtpExpiredAndReachedMaxAttemptsDialog
                ) {
                    onLogoutAndCancel(this)
                }
                MFAOTPErrorStates.NETWORK_ERROR -> showDialog(networkErrorDialog)
                else -> (Unit)
            }
            // Clears the entered code after every handled error state, including the unmatched
            // ones, so the user types a fresh code.
            binding.enterCodeInputText.text?.clear()
        }
    }

    private fun dontSeeNumberCodeObserver() {
        binding.dontSeeNumberCode.findViewById<TextView>(R.id.dont_see_number_code)
            .setOnClickListener { onDontSeeNumberClick(it) }
    }

    private fun lowerDrawerObserver() {
        binding.lowerDrawer.rightButtonOnClickListener = View.OnClickListener { onLowerDrawerClick(it) }
    }

    /**
     * Only onTextChanged does work: it forwards the new text and clears any error feedback shown
     * on the surrounding input layout.
     */
    private fun addTextChangedListener(textInput: TextInputEditText, textChangeAction: (String) -> Unit) {

        textInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                textChangeAction.invoke(s.toString())
                FTDSTextInputLayout.clearFeedback(binding.enterOtpCode)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setupListeners() {
        // A null loading value counts as not loading, as onSetupLoading compares with true.
        enterOTPViewModel.networkActivity.observe(viewLifecycleOwner) { onSetupLoading(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED, so attribute responses arriving in the background
            // are handled once the screen is visible again.
            drpiiViewModel.getDRAttributesResponse.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { attributes ->
                    attributes?.let {
                        // Null emissions are skipped, and a non-null response is handled with the
                        // token stored by onOtpResponse and the route to the SSN screen.
                        handleDRAttributeResponse(
                            it,
                            binding.root,
                            riskToken,
                            R.id.action_enterOtPFragment_to_enterSSNFragment
                        )
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            drpiiViewModel.viewState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    state.attributesError?.let {
                        handleLoadingEvent(false)
                        showExitConfirmationDialog(drAttributesError)
                    }
                }
        }
    }

    /**
     * Sends a new code request for the stored contact method with the risk token from the options
     * step. The loading and response observers are attached even when contactMethodId is null and
     * no request is sent.
     */
    private fun sendCodeAgain() {
        selectOTPViewModel.networkActivity.observe(viewLifecycleOwner) { onSendCodeAgainLoading(it) }
        if (contactMethodId != null) {
            val originalRequest = requireMFAActivity().preconditionBeingHandled.originalRequest
            val body = getOTPDeliverRequestBody(originalRequest, contactMethodId.toString())
            selectOTPViewModel.getOtpResponse(body, requireMFAActivity().mfaOptionsRiskToken)
        }
        selectOTPViewModel.otpResponse.observe(viewLifecycleOwner) { onOtpDeliverResponse(it) }
    }

    private fun onOtpDeliverResponse(event: Event<OTPDeliverResponse>) {
        event.getContentIfNotHandled()?.let {
            // A response without a receipt is ignored, so the current receipt and delivery token
            // stay in use.
            if (it.receipt != null) {
                // Stores the new delivery token on the activity, where submitOTPRequest reads it
                // for the verify call.
                requireMFAActivity().deliverRiskToken = it.riskToken
                receipt = it.receipt
            }
        }
    }

    private fun onSendCodeAgainLoading(isLoading: Boolean) {
        handleLoadingEvent(isLoading)
    }

    private fun addTextChangedListenerOTPCode() {
        addTextChangedListener(binding.enterCodeInputText) { onOtpTextChanged(it) }
        // The keyboard Done action submits just like the drawer button. Returning true consumes
        // only that action, and other actions fall through to default handling.
        binding.enterCodeInputText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitOTPRequest()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun onOtpTextChanged(s: String) {
        otpCode = s
    }

    fun setupOTPResponseListener() {
        enterOTPViewModel.otpResponse.observe(viewLifecycleOwner) { onOtpResponse(it) }
    }

    /**
     * Has three outcomes. For device registration with a token, it keeps the token and either
     * fetches registration data or navigates onward. For any other flow with a token, it completes
     * the precondition successfully and closes the activity. With no token, or a null response, it
     * only stops loading.
     */
    private fun onOtpResponse(response: OTPOOBVerifyResponse?) {
        val activity = requireMFAActivity()
        if (response?.riskToken != null && activity.preconditionBeingHandled.isDeviceRegistration) {
            riskToken = response.riskToken
            // The feature flag picks the path: when enabled, the attribute fetch continues through
            // the collector in setupListeners, and otherwise the token goes straight to the
            // remember-device screen.
            if (activity.preconditionUIFeatureFlagProvider.useFeatureForKey("digital-client-device-registration-pii-enabled")) {
                drpiiViewModel.getDRPIIData()
            } else {
                val bundle = Bundle().also {
                    it.putString("riskToken", riskToken)
                }
                binding.root.findNavController()
                    .navigate(R.id.preconditions_remember_me_device, bundle, null)
            }
        } else if (response?.riskToken != null) {
            handleLoadingEvent(false)
            // Completing before finish hands the token back to whatever awaits the precondition,
            // and the activity is then closed.
            activity.preconditionBeingHandled.complete(Result.success(response.riskToken))
            activity.finish()
        } else {
            handleLoadingEvent(false)
        }
    }

    private fun onSetupLoading(isLoading: Boolean?) {
        handleLoadingEvent(isLoading == true)
    }

    /**
     * Hides the keyboard and drops focus first, then submits only if the field has text. An empty
     * field sends nothing.
     */
    private fun submitOTPRequest() {
        hideSoftKeyboard(binding.enterCodeInputText)
        binding.enterCodeInputText.clearFocus()

        if (binding.enterCodeInputText.text.toString().isNotEmpty()) {
            val originalRequest = requireMFAActivity().preconditionBeingHandled.originalRequest

            // Starts with only the code, transaction and receipt, and fills the method, path, body
            // and query from the intercepted request when one exists.
            var requestBody: OTPVerifyRequestBody = OTPVerifyRequestBody(
                transactionId = transactionId, otp = otpCode, receipt = receipt,
                method = null, path = null, body = null
            )
            if (originalRequest != null) {
                val okioBuffer = Buffer()
                // writeTo returns Unit, so the first branch runs whenever the request has a body.
                // It then parses that body as a risk-analysis request and copies its method, path,
                // encoded body and query.
                originalRequest.body?.writeTo(okioBuffer)?.also {
                    val body = okioBuffer.readUtf8()
                    val json = DateComparisons.createJson(false)
                    val riskAnalysisContext = json.decodeFromString(RiskAnalyzeOriginalRequest.serializer(), body)
                    requestBody = requestBody.copy(
                        method = riskAnalysisContext.method,
                        path = riskAnalysisContext.path,
                        body = riskAnalysisContext.base64EncodedBody,
                        query = riskAnalysisContext.query
                    )
                } ?: run {
                    // Reached only when the original request has no body. It uses the request's
                    // own data, so a GET to /a/b?x=1 gives path "/a/b" and query "x=1".
                    requestBody = requestBody.copy(
                        method = originalRequest.method,
                        path = originalRequest.url.encodedPath,
                        body = originalRequest.bodyToBase64EncodedString(),
                        query = originalRequest.url.query
                    )
                }
            }
            // Passes the token saved from the latest code delivery, which a resend may have
            // replaced.
            enterOTPViewModel.otpVerify(requestBody, requireMFAActivity().deliverRiskToken)
        }
    }

    private fun onDontSeeNumberClick(view: View) {
        FTDSBottomSheetDialogFragment.newInstance(buildBottomSheetConfirmation())
            .show(childFragmentManager, "Don't see your code")
    }

    /**
     * The sheet has a close icon on the right, a title string and a custom content layout, whose
     * buttons are wired in onContentViewLoaded.
     */
    private fun buildBottomSheetConfirmation(): FTDSBottomSheetOptions {
        return FTDSBottomSheetOptions.Builder(
            requireContext(),
            headerRightIconDrawable = R.drawable.ic_close,
            titleText = requireContext().resources.getString(R.string.mfa_otp_enter_code_text),
            contentViewResId = R.layout.preconditions_otpverify_bottom_sheet
        ).build()
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    /**
     * Wires the two buttons in the sheet's layout once its content view is available.
     */
    override fun onContentViewLoaded(contentView: View, dialog: FTDSBottomSheetDialogFragment) {
        contentView.findViewById<Button>(R.id.send_code_again_button)
            .setOnClickListener { onSendCodeAgainClick(dialog, it) }
        contentView.findViewById<Button>(R.id.change_phone_number_button)
            .setOnClickListener { onChangePhoneNumberClick(dialog, it) }
    }

    /**
     * Dismisses the sheet before resending, so the loading state from the resend shows on this
     * screen.
     */
    private fun onSendCodeAgainClick(dialog: FTDSBottomSheetDialogFragment, view: View) {
        dialog.dismiss()
        sendCodeAgain()
    }

    private fun onChangePhoneNumberClick(dialog: FTDSBottomSheetDialogFragment, view: View) {
        dialog.dismiss()
        // Pops back to the contact-selection destination and keeps it on the stack, so the user
        // lands there to pick another method.
        findNavController().popBackStack(R.id.preconditions_select_OTPFragment, false)
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
    }

    private fun onLowerDrawerClick(view: View) {
        submitOTPRequest()
    }

    /**
     * Each function forwards to a private member of the given fragment. Several return Unit typed
     * as Any.
     */
    companion object {
        @JvmStatic
        fun enterOTPViewModelOf(fragment: EnterOTPFragment): EnterOTPViewModel = fragment.enterOTPViewModel

        @JvmStatic
        fun createSelectOTPViewModel(fragment: EnterOTPFragment): SelectOTPViewModel = fragment.selectOTPViewModel

        @JvmStatic
        fun handleOtpResponse(fragment: EnterOTPFragment, response: OTPOOBVerifyResponse?): Any {
            fragment.onOtpResponse(response)
            return Unit
        }

        /**
         * During device registration the user is logged out as well; the flow ends either way.
         */
        @JvmStatic
        fun onLogoutAndCancel(fragment: EnterOTPFragment): Any {
            // Only device-registration flows change the login status, while the cancel below runs
            // for every flow.
            if (fragment.requireMFAActivity().preconditionBeingHandled.isDeviceRegistration) {
                fragment.authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
            }
            fragment.cancelMFAFlow()
            return Unit
        }

        @JvmStatic
        fun onEnterCodeErrorState(fragment: EnterOTPFragment, event: Event<MFAOTPErrorStates>): Any {
            with(fragment) { onEnterCodeErrorState(event) }
            return Unit
        }

        @JvmStatic
        fun onDontSeeNumberClick(fragment: EnterOTPFragment, view: View) {
            fragment.onDontSeeNumberClick(view)
        }

        @JvmStatic
        fun onLowerDrawerClick(fragment: EnterOTPFragment, view: View) {
            fragment.onLowerDrawerClick(view)
        }

        @JvmStatic
        fun onOtpDeliverResponse(fragment: EnterOTPFragment, event: Event<OTPDeliverResponse>) {
            fragment.onOtpDeliverResponse(event)
        }

        @JvmStatic
        fun onOtpTextChanged(fragment: EnterOTPFragment, text: String): Any {
            fragment.onOtpTextChanged(text)
            return Unit
        }

        @JvmStatic
        fun onSendCodeAgainLoading(fragment: EnterOTPFragment, isLoading: Boolean): Any {
            fragment.onSendCodeAgainLoading(isLoading)
            return Unit
        }

        @JvmStatic
        fun onSendCodeAgainClick(dialog: FTDSBottomSheetDialogFragment, fragment: EnterOTPFragment, view: View) {
            fragment.onSendCodeAgainClick(dialog, view)
        }

        @JvmStatic
        fun onChangePhoneNumberClick(dialog: FTDSBottomSheetDialogFragment, fragment: EnterOTPFragment, view: View) {
            fragment.onChangePhoneNumberClick(dialog, view)
        }
    }
}
