package com.brarario.feature.preconditionsui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.preconditions.util.bodyToBase64EncodedString
import com.brarario.feature.preconditionsui.CONTACT_METHODID
import com.brarario.feature.preconditionsui.OOB_CONTACT
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsReceiveCodeOobBinding
import com.brarario.feature.preconditionsui.model.OOBDeliverResponse
import com.brarario.feature.preconditionsui.model.OOBVerifyRequestBody
import com.brarario.feature.preconditionsui.model.OTPOOBVerifyResponse
import com.brarario.feature.preconditionsui.model.RiskAnalyzeOriginalRequest
import com.brarario.feature.preconditionsui.network.DeviceRegistrationRepository
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.preconditionsui.utils.drAttributesError
import com.brarario.feature.preconditionsui.utils.getOOBDeliverRequestBody
import com.brarario.feature.preconditionsui.utils.mfaOOBFailedDialog
import com.brarario.feature.preconditionsui.utils.mfaOOBRetryDialog
import com.brarario.feature.preconditionsui.utils.mfaOOBTimeoutDialog
import com.brarario.feature.preconditionsui.utils.networkErrorDialog
import com.brarario.feature.preconditionsui.viewmodel.DRPIIViewModel
import com.brarario.feature.preconditionsui.viewmodel.SelectOOBViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerifyOOBViewModel
import com.brarario.feature.preconditionsui.viewstate.MFAOOBErrorStates
import event.Event
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okio.Buffer
import viewbinding.viewBinding

/**
 * Waits for the out-of-band request sent from SelectOOBFragment to be approved on the phone. The
 * approval is checked at once and again every few seconds while the answer is "pending", up to
 * the view model's retry limit; the waiting message changes as the count grows.
 */
class ReceiveCodeOOBFragment : BaseFragment(R.layout.fragment_preconditions_receive_code_oob) {

    private val binding by viewBinding(FragmentPreconditionsReceiveCodeOobBinding::bind)

    private val verifyOOBViewModel: VerifyOOBViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    VerifyOOBViewModel(MFAPreconditionRepository()) as T
            },
        )[VerifyOOBViewModel::class.java]
    }
    private val selectOOBViewModel: SelectOOBViewModel by lazy { createSelectOobViewModel(this) }
    private val drpiiViewModel: DRPIIViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    DRPIIViewModel(DeviceRegistrationRepository()) as T
            },
        )[DRPIIViewModel::class.java]
    }

    private val handler = Handler(Looper.getMainLooper())
    private val pendingVerify = Runnable { pendingVerifyRunnable(this) }

    private var oobContact: String? = null
    private var contactMethodId: String? = null
    private var riskToken: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.mfa_receive_code_title), true, true)
        oobContact = arguments?.getString(OOB_CONTACT)
        contactMethodId = arguments?.getString(CONTACT_METHODID)
        binding.receiveCodeDesc.text = getString(R.string.receive_oob_description, oobContact.orEmpty())
        binding.pendingMessages.visibility = View.GONE

        binding.preconditionsLowerDrawer.rightButtonOnClickListener = View.OnClickListener { onContinueClicked(this, it) }
        binding.resendCodeOob.setOnClickListener { onResendCodeClicked(this, it) }
        binding.enterCodeText.setOnClickListener { onTryDifferentWayClicked(this, it) }

        verifyOOBViewModel.networkActivity.observe(viewLifecycleOwner) { onLoadingChanged(this, it) }
        verifyOOBViewModel.errorState.observe(viewLifecycleOwner) { onEnterCodeErrorState(this, it) }
        verifyOOBViewModel.oobResponse.observe(viewLifecycleOwner) { onVerifyResponse(this, it) }
        selectOOBViewModel.oobDeliverResponse.observe(viewLifecycleOwner) { handleOobResponse(this, it) }
        selectOOBViewModel.deliverErrorState.observe(viewLifecycleOwner) { onDeliverErrorState(this, it) }

        viewLifecycleOwner.lifecycleScope.launch {
            drpiiViewModel.getDRAttributesResponse
                .flowWithLifecycle(this@ReceiveCodeOOBFragment.lifecycle, Lifecycle.State.STARTED)
                .collect { attributes ->
                    attributes?.let {
                        handleDRAttributeResponse(it, binding.root, riskToken, R.id.action_enterOOBFragment_to_enterSSNFragment)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            drpiiViewModel.viewState
                .flowWithLifecycle(this@ReceiveCodeOOBFragment.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    state.attributesError?.let {
                        handleLoadingEvent(false)
                        showExitConfirmationDialog(drAttributesError)
                    }
                }
        }

        verifyOOBViewModel.resetRetryCount()
        runOobVerify(this)
    }

    override fun onDestroyView() {
        onEnterCodeCancel(this)
        super.onDestroyView()
    }

    /**
     * The verification body: the transaction and phone, plus the original request as in the code
     * check of EnterOTPFragment.
     */
    private fun buildVerifyBody(): OOBVerifyRequestBody {
        val activity = requireMFAActivity()
        val precondition = activity.preconditionBeingHandled
        var body = OOBVerifyRequestBody(transactionId = precondition.transactionId, contactMethodId = contactMethodId)
        val originalRequest = precondition.originalRequest ?: return body
        val requestBody = originalRequest.body
        body = if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val original = Json { ignoreUnknownKeys = true }
                .decodeFromString(RiskAnalyzeOriginalRequest.serializer(), buffer.readUtf8())
            body.copy(method = original.method, path = original.path, body = original.base64EncodedBody, query = original.query)
        } else {
            body.copy(
                method = originalRequest.method,
                path = originalRequest.url.encodedPath,
                body = originalRequest.bodyToBase64EncodedString(),
                query = originalRequest.url.query
            )
        }
        return body
    }

    companion object {
        /**
         * Seconds between two checks while the approval is pending.
         */
        private const val PENDING_RETRY_DELAY_MS = 5_000L

        @JvmStatic
        fun createSelectOobViewModel(fragment: ReceiveCodeOOBFragment): SelectOOBViewModel {
            return ViewModelProvider(
                fragment.requireActivity(),
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        SelectOOBViewModel(MFAPreconditionRepository()) as T
                },
            )[SelectOOBViewModel::class.java]
        }

        /**
         * Asks the server whether the request has been approved.
         */
        @JvmStatic
        fun runOobVerify(fragment: ReceiveCodeOOBFragment) {
            if (!fragment.isAdded) return
            fragment.verifyOOBViewModel.oobVerify(fragment.buildVerifyBody(), fragment.requireMFAActivity().deliverRiskToken)
        }

        @JvmStatic
        fun pendingVerifyRunnable(fragment: ReceiveCodeOOBFragment) {
            runOobVerify(fragment)
        }

        /**
         * Still pending: after too many checks the wait ends with the time-out dialog; otherwise the
         * waiting message is shown and the next check is scheduled.
         */
        @JvmStatic
        fun onPendingVerify(fragment: ReceiveCodeOOBFragment) {
            val viewModel = fragment.verifyOOBViewModel
            if (viewModel.testForExcessiveRetries()) {
                viewModel.resetRetryCount()
                fragment.showDialog(mfaOOBTimeoutDialog) { onDeliverErrorLogout(fragment) }
                return
            }
            viewModel.message?.let {
                fragment.binding.pendingMessages.text = it
                fragment.binding.pendingMessages.visibility = View.VISIBLE
            }
            fragment.handler.removeCallbacks(fragment.pendingVerify)
            fragment.handler.postDelayed(fragment.pendingVerify, PENDING_RETRY_DELAY_MS)
        }

        /**
         * Stops the checks, e.g. when the screen is left.
         */
        @JvmStatic
        fun onEnterCodeCancel(fragment: ReceiveCodeOOBFragment): Any {
            fragment.handler.removeCallbacks(fragment.pendingVerify)
            return Unit
        }

        @JvmStatic
        fun onLoadingChanged(fragment: ReceiveCodeOOBFragment, isLoading: Boolean) {
            fragment.binding.oobVerifySpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun onEnterCodeErrorState(fragment: ReceiveCodeOOBFragment, event: Event<MFAOOBErrorStates>) {
            when (event.getContentIfNotHandled()) {
                MFAOOBErrorStates.OOB_PENDING -> onPendingVerify(fragment)
                MFAOOBErrorStates.OOB_FAILED, MFAOOBErrorStates.OOB_LOCKED ->
                    fragment.showDialog(mfaOOBFailedDialog) { onDeliverErrorLogout(fragment) }
                MFAOOBErrorStates.OOB_TIMEOUT -> fragment.showDialog(mfaOOBTimeoutDialog)
                MFAOOBErrorStates.OOB_RETRY -> fragment.showDialog(mfaOOBRetryDialog)
                MFAOOBErrorStates.NETWORK_ERROR -> fragment.showDialog(networkErrorDialog)
                else -> Unit
            }
        }

        /**
         * Approved: device registration goes on to the personal-information question or to
         * remember-device; any other precondition completes with the risk token.
         */
        @JvmStatic
        fun onVerifyResponse(fragment: ReceiveCodeOOBFragment, response: OTPOOBVerifyResponse) {
            val token = response.riskToken ?: return
            onEnterCodeCancel(fragment)
            val activity = fragment.requireMFAActivity()
            if (activity.preconditionBeingHandled.isDeviceRegistration) {
                fragment.riskToken = token
                if (activity.preconditionUIFeatureFlagProvider.useFeatureForKey("digital-client-device-registration-pii-enabled")) {
                    fragment.drpiiViewModel.getDRPIIData()
                } else {
                    fragment.navController.navigate(R.id.preconditions_remember_me_device, Bundle().apply { putString("riskToken", token) })
                }
            } else {
                activity.preconditionBeingHandled.complete(Result.success(token))
                activity.finish()
            }
        }

        /**
         * Checks again at once, e.g. after the user approved the request.
         */
        @JvmStatic
        fun onContinueClicked(fragment: ReceiveCodeOOBFragment, view: View?) {
            onEnterCodeCancel(fragment)
            runOobVerify(fragment)
        }

        /**
         * Sends the approval request to the same phone again.
         */
        @JvmStatic
        fun onResendCodeClicked(fragment: ReceiveCodeOOBFragment, view: View?) {
            val methodId = fragment.contactMethodId ?: return
            onEnterCodeCancel(fragment)
            val activity = fragment.requireMFAActivity()
            val precondition = activity.preconditionBeingHandled
            fragment.selectOOBViewModel.getOOBResponse(
                getOOBDeliverRequestBody(precondition.originalRequest, methodId, fragment.oobContact, precondition.transactionId),
                activity.mfaOptionsRiskToken
            )
        }

        /**
         * A new request was sent: its token is used from now on and the checks start again.
         */
        @JvmStatic
        fun handleOobResponse(fragment: ReceiveCodeOOBFragment, event: Event<OOBDeliverResponse>): Any {
            event.getContentIfNotHandled()?.riskToken?.let {
                fragment.requireMFAActivity().deliverRiskToken = it
                fragment.verifyOOBViewModel.resetRetryCount()
                runOobVerify(fragment)
            }
            return Unit
        }

        @JvmStatic
        fun onDeliverErrorState(fragment: ReceiveCodeOOBFragment, event: Event<MFAOOBErrorStates>) {
            when (event.getContentIfNotHandled()) {
                MFAOOBErrorStates.OOB_FAILED -> fragment.showDialog(mfaOOBFailedDialog) { onDeliverErrorLogout(fragment) }
                MFAOOBErrorStates.NETWORK_ERROR -> fragment.showDialog(networkErrorDialog)
                else -> Unit
            }
        }

        /**
         * Ends the flow; during device registration the user is logged out too.
         */
        @JvmStatic
        fun onDeliverErrorLogout(fragment: ReceiveCodeOOBFragment) {
            onEnterCodeCancel(fragment)
            if (fragment.requireMFAActivity().preconditionBeingHandled.isDeviceRegistration) {
                fragment.authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
            }
            fragment.cancelMFAFlow()
        }

        /**
         * Back to the choice of verification method.
         */
        @JvmStatic
        fun onTryDifferentWayClicked(fragment: ReceiveCodeOOBFragment, view: View?) {
            onEnterCodeCancel(fragment)
            fragment.navController.popBackStack(R.id.preconditions_verification_requiredFragment, false)
        }

        @JvmStatic
        fun cancelPendingVerify(fragment: ReceiveCodeOOBFragment): Any = onEnterCodeCancel(fragment)
    }
}
