/*
 * Runs the QR scan for one card. Camera frames go to QRScannerViewModel, and the fragment reacts
 * to the one-shot events the view model posts. The field pair camera and sessionTimer is started
 * and stopped together by startCamera and stopCamera, and every path that leaves scanning calls
 * stopCamera first. Registration success opens a bottom sheet whose content and dismissal are
 * handled through the FTDSBottomSheetListener callbacks, matched by tag.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentQRScannerBinding
import com.brarario.feature.cardmanagement.databinding.LayoutQrRegisteredSucessfullyConfirmationBinding
import com.brarario.feature.cardmanagement.network.cardlessatm.CardlessATMApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel.QRScannerViewModel
import com.brarario.feature.cardmanagement.utils.ResourceProvider
import com.brarario.feature.cardmanagement.utils.events.DialogEvent
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import viewbinding.viewBinding
import vision.camera.StandInCamera

/**
 * The listener callbacks fire for any sheet shown through this fragment, so this tag is how they
 * pick out the success sheet.
 */
private const val TAG_BOTTOM_SHEET_QR_SCAN_SUCCESS = "TAG_BOTTOM_SHEET_QR_SCAN_SUCCESS"

/**
 * Scans the ATM's QR code with the camera for the card chosen on the cardless ATM list and
 * registers it, so the ATM pays out without the card. The scan session times out after 15
 * seconds; a registered code shows a confirmation with a sign-out button.
 */
class QRScannerFragment : CardlessATMBaseFragment(R.layout.fragment_q_r_scanner), FTDSBottomSheetListener {

    private val binding by viewBinding(FragmentQRScannerBinding::bind)
    private val args: QRScannerFragmentArgs by navArgs()

    /**
     * Built on first use through the factory below. ViewModelProvider keeps the instance scoped to
     * this fragment, so the factory runs only when no instance exists yet.
     */
    private val qrScannerViewModel: QRScannerViewModel by lazy { createQrScannerViewModel() }

    /**
     * Requires the activity's application to be an AuthApplication; otherwise the cast throws on
     * first use.
     */
    private val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }

    /**
     * Non-null only while scanning, together with sessionTimer; stopCamera clears both.
     */
    private var camera: StandInCamera.Session? = null
    private var sessionTimer: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The card ID is set before the view exists, so it is in place before any frame reaches
        // onImageReceived. A missing argument arrives as "".
        qrScannerViewModel.selectedCardGuid = args.cardID
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateAppBar("")
        // Observers are registered before the camera starts, so events raised by the first frames
        // reach this view.
        setupObservers()
        startCamera()
    }

    /**
     * Stopping before super ends the camera session while the view lifecycle owner it was started
     * with is still current.
     */
    override fun onDestroyView() {
        stopCamera()
        super.onDestroyView()
    }

    private fun createQrScannerViewModel(): QRScannerViewModel =
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds a QRScannerViewModel. It is
                // only ever requested for that class here, so the cast holds.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    QRScannerViewModel(CardlessATMApiRepositoryImpl(), ResourceProvider(requireContext())) as T
            },
        )[QRScannerViewModel::class.java]

    private fun setupObservers() {
        with(qrScannerViewModel) {
            // Each event handler below acts only when getContentIfNotHandled yields content, so an
            // event it has already handled does nothing.
            loading.observe(viewLifecycleOwner, ::observeLoading)
            qrCodeDetected.observe(viewLifecycleOwner) { observeQrScanSuccess(it) }
            // An invalid code and a timeout are handled alike. Scanning stops and a dialog is
            // shown; scanning resumes only through the initializeCamera event.
            invalidQRCodeError.observe(viewLifecycleOwner) { observeDialogEventAndUnbind(it) }
            sessionTimedOutEvent.observe(viewLifecycleOwner) { observeDialogEventAndUnbind(it) }
            initializeCamera.observe(viewLifecycleOwner) { observeInitializeCamera(it) }
            goBackToCardsListEvent.observe(viewLifecycleOwner) { observeGoBackToCardsList(it) }
            qrRegisteredSuccessfully.observe(viewLifecycleOwner) { observeQrRegistered(it) }
        }
    }

    private fun observeLoading(isLoading: Boolean?) {
        // A null value counts as not loading.
        binding.progress.visibility = if (isLoading == true) View.VISIBLE else View.GONE
    }

    /** A code was found: no more frames are needed while it is registered. */
    private fun observeQrScanSuccess(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let { stopCamera() }
    }

    private fun observeDialogEventAndUnbind(event: Event<DialogEvent>) {
        event.getContentIfNotHandled()?.let {
            stopCamera()
            showDialog(it)
        }
    }

    private fun observeInitializeCamera(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let { startCamera() }
    }

    private fun observeGoBackToCardsList(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let { back() }
    }

    private fun observeQrRegistered(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let {
            stopCamera()
            val options = FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = getString(R.string.success),
                contentViewResId = R.layout.layout_qr_registered_sucessfully_confirmation,
            ).build()
            FTDSBottomSheetDialogFragment.newInstance(options).show(childFragmentManager, TAG_BOTTOM_SHEET_QR_SCAN_SUCCESS)
        }
    }

    /** Frames go to the view model until a code is found; the session times out meanwhile. */
    private fun startCamera() {
        // Clearing first means a repeated start does not leave an old session running or an old
        // timer that would fire a timeout in the new session.
        stopCamera()
        camera = StandInCamera.start(viewLifecycleOwner) { image -> qrScannerViewModel.onImageReceived(image) }
        // Launched in the view's lifecycle scope, so the timer is also cancelled when the view is
        // destroyed.
        sessionTimer = viewLifecycleOwner.lifecycleScope.launch {
            qrScannerViewModel.sendSessionTimeoutEventAfter15Seconds()
        }
    }

    private fun stopCamera() {
        camera?.stop()
        camera = null
        sessionTimer?.cancel()
        sessionTimer = null
    }

    override fun back() {
        stopCamera()
        // The view model session is reset before leaving, so the next visit starts fresh.
        qrScannerViewModel.resetSession()
        findNavController().navigate(QRScannerFragmentDirections.actionCmQrScannerToCmActiveCardlist())
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        if (dialog.tag == TAG_BOTTOM_SHEET_QR_SCAN_SUCCESS) {
            val sheet = LayoutQrRegisteredSucessfullyConfirmationBinding.bind(view)
            sheet.confirmationText.text = getString(R.string.qr_sucessfully_registered_success_message)
            // The ATM pays out to the signed-in customer; signing out ends the session here.
            sheet.signoutBtn.setOnClickListener {
                dialog.dismiss()
                authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
            }
        }
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        // The isAdded check keeps back() from navigating once the fragment is no longer attached.
        if (dialog.tag == TAG_BOTTOM_SHEET_QR_SCAN_SUCCESS && isAdded) {
            back()
        }
    }
}
