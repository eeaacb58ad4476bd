/*
 * Scans QR codes with the back camera or from a picked photo, and shows the user's own codes in a
 * horizontal carousel. A two-tab toggle switches between the scanner and the codes view. Camera
 * frames and decoded photos both go through processBarcodeImage, which passes any found codes to
 * QrCodeViewModel. The view model's qrCodeState flow, collected in observeUIState, then drives the
 * spinner, the error dialogs, the matched-recipient dialog and the carousel. The analyzer is
 * cleared after each hit and reattached by setupImageAnalysis when a dialog closes or the scanner
 * tab is chosen again, so scanning pauses while a result is handled.
 */
package com.brarario.feature.zelle.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import appbar.FTDSAppBarHost
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.QrCodeRecyclerViewAdapter
import com.brarario.feature.zelle.components.ContactCircle
import com.brarario.feature.zelle.databinding.FragmentQRCodeBinding
import com.brarario.feature.zelle.db.QrDbRepository
import com.brarario.feature.zelle.enums.ContactCircleType
import com.brarario.feature.zelle.model.QRCodeState
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.QrNetworkRepository
import com.brarario.feature.zelle.network.RecipientRepository
import com.brarario.feature.zelle.usecases.GetQrCodesUseCase
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.ContactUtils
import com.brarario.feature.zelle.viewmodel.QrCodeViewModel
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import app.torrevio.TorreVio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import progressindicator.FTDSSpinner
import tabtoggle.FTDSTabToggle
import tabtoggle.TabSelectionListener
import viewbinding.viewBinding
import java.util.concurrent.Executors

/**
 * Implements the loader callbacks itself, so initLoader(0, null, this) in onViewCreated delivers
 * the contacts cursor back to onLoadFinished here.
 */
internal class QrCodeFragment :
    BaseFragment(R.layout.fragment_q_r_code), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Records whether showFullScreenSpinner has already shown the spinner, so repeated loading
     * emissions do not show it twice. observeUIState resets it to false when a non-loading state
     * arrives.
     */
    private var isSpinnerVisible = false
    override var menuResource: Int? = null
    private val binding: FragmentQRCodeBinding by viewBinding(FragmentQRCodeBinding::bind)

    override var titleResource: Int? = R.string.zelle_qr_code

    // Database instance
    private val qrDbRepository: QrDbRepository by lazy {
        // The application object must implement PersistenceProvider, or this cast throws.
        QrDbRepository(
            (requireContext().applicationContext as PersistenceProvider).database.database.qrCodeDao()
        )
    }
    private val qrRepository: QrNetworkRepository by lazy {
        QrNetworkRepository(Dispatchers.IO)
    }

    /**
     * getRefreshToken runs once, on the first read of this lazy value, and its result is kept from
     * then on. The cast throws if the application object is not an AuthApplication.
     */
    private val getQrCodesUseCase: GetQrCodesUseCase by lazy {
        GetQrCodesUseCase(
            (requireContext().applicationContext as AuthApplication).getRefreshToken(),
            qrRepository,
            qrDbRepository
        )
    }

    /**
     * The factory gives the matching use case and the view model the same zelleStateData and
     * zrcState from zelleStateViewModel, so they work on one shared state. ViewModelProvider
     * scopes the view model to this fragment and calls create only when none exists yet.
     */
    private val qrCodeViewModel: QrCodeViewModel by lazy {
        val viewModelFactory = object : ViewModelProvider.Factory {
            // The unchecked cast holds because this factory is only asked for
            // QrCodeViewModel::class.java below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return QrCodeViewModel(
                    MatchRecipientUseCase(
                        RecipientRepository(), ManageRecipientsRepository(),
                        zelleStateViewModel.zelleStateData

                    ),
                    getQrCodesUseCase,
                    zelleStateViewModel.zelleStateData,
                    globalStateViewModel?.zelleGlobalState,
                    zrcState = zelleStateViewModel.zrcState
                ) as T
            }
        }
        ViewModelProvider(this, viewModelFactory)[QrCodeViewModel::class.java]
    }

    // Permissions request
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Granted: the preview and frame analysis start at once.
                startCameraWithQRAnalyzer()
            } else {
                // Denied: the scanner is replaced by the no-permission panel and deniedCamera is
                // set.
                showCameraDeniedView()
            }
        }

    private val newPicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val source = ImageDecoder.createSource(requireContext().contentResolver, uri)
                val bitmap = ImageDecoder.decodeBitmap(source)
                // The picked photo is wrapped with rotation 0, while camera frames pass their own
                // rotation.
                val image = InputImage.fromBitmap(bitmap, 0)
                // Reattaches the live analyzer before the photo is scanned; if the photo holds a
                // code, processBarcodeImage clears the analyzer again.
                setupImageAnalysis()
                // true marks the photo path, so a photo without a QR code opens the "unable to
                // recognize" dialog instead of being ignored like an empty camera frame.
                processBarcodeImage(image, true)
            }
        }

    /**
     * A plain scope on the main dispatcher, used only by onResume to start the camera.
     */
    private val cameraScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Limited to FORMAT_QR_CODE, so other barcode types in view are not reported. The scanner is
     * closed in onDestroy.
     */
    private val barcodeScanner: BarcodeScanner by lazy {

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        BarcodeScanning.getClient(options)
    }

    /**
     * startCameraWithQRAnalyzer and setupImageAnalysis share this one future. get() waits for the
     * provider if it is not ready yet.
     */
    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(requireContext())
    }

    /**
     * A single background thread runs every analyzer callback, so frames are handled one at a
     * time. It is shut down in onDestroy.
     */
    private val cameraExecutor by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * One ImageAnalysis instance is bound to the camera and then paused or resumed through
     * clearAnalyzer and setAnalyzer.
     */
    private val imageAnalyzer by lazy {
        // cannot queue more than 1 image and only keep latest image.
        ImageAnalysis.Builder().setImageQueueDepth(1)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
    }

    /**
     * navigateToMyCodes picks the starting tab, returnToPreferences picks the back destination,
     * and requestMoneyState picks the dialog title and money flow.
     */
    val args by navArgs<QrCodeFragmentArgs>()


    /**
     * Fills the contacts only while the shared list is still empty, so a list loaded earlier is
     * kept. Any parse error is logged and the list is left unchanged.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        try {
            if (zelleStateViewModel.zelleStateData.contacts.isEmpty()) {
                zelleStateViewModel.zelleStateData.contacts = ContactUtils.loadContactsFromCursor(data)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        
        }

    }

    /**
     * Queries the contacts Data table for phone and email rows. A LIKE argument of "%%" matches
     * every non-null display name, so in effect only the two MIME types filter the rows.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val uri = ContactsContract.Data.CONTENT_URI

        val projections = arrayOf(
            ContactsContract.Data._ID,
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
        )

        val filter = arrayListOf(
            "%%",
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
        )

        val selection = "${ContactsContract.Data.DISPLAY_NAME} LIKE ? AND " +
            "${ContactsContract.Data.MIMETYPE} IN (?, ?)"

        // CursorLoader needs a context, so this throws when the fragment has no activity.
        return activity?.let { CursorLoader(it, uri, projections, selection, filter.toTypedArray(), null) }
            ?: throw java.lang.IllegalStateException()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        loader.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before the state is observed, so the adapter already exists when
        // handleSuccessState casts it.
        initViews()
        observeUIState()

        if (args.navigateToMyCodes) {
            binding.qrCodeToggleButton.selectedTab = FTDSTabToggle.SelectedTab.SECOND
            handleShowCodeTabEvent()
        }
        // Contacts load only if READ_CONTACTS is already granted; this screen never requests that
        // permission.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (zelleStateViewModel.zelleStateData.contacts.isEmpty()) {
                LoaderManager.getInstance(this).initLoader(0, null, this)
            }
        }
        // The codes are fetched on every view creation, whichever tab is selected.
        qrCodeViewModel.fetchQrCodes()
    }

    /**
     * Restarts the camera on each resume while permission is granted. This pairs with onPause,
     * which clears the analyzer.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            cameraScope.launch {
                startCameraWithQRAnalyzer()
            }
        }

    }

    /**
     * Clearing the analyzer and the recipient stops frame decoding while paused and drops any
     * pending match.
     */
    override fun onPause() {
        imageAnalyzer.clearAnalyzer()
        qrCodeViewModel.clearRecipient()
        super.onPause()
    }


    /**
     * The host activity must implement FTDSAppBarHost, or the cast throws. A null resId clears the
     * title.
     */
    override fun setAppBarTitle(resId: Int?) {
        val appBarHostActivity = requireActivity() as FTDSAppBarHost
        appBarHostActivity.appBar.title = resId?.let { getString(it) }
        (requireActivity() as FTDSAppBarHost).appBar.setExpanded(false, false)
    }

    /**
     * When the screen was opened from preferences, back goes to preferences instead of the default
     * back step.
     */
    override fun onBackNav() {
        if (args.returnToPreferences) {
            navigateToDestination(R.id.action_qrCodeFragment_to_preferences)
        } else {
            super.onBackNav()
        }
    }

    private fun observeUIState() {
        // flowWithLifecycle stops collecting while the view lifecycle is below STARTED and starts
        // again when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            qrCodeViewModel.qrCodeState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->

                    handleLoadingState(state.isLoading)
                    if (!state.isLoading) {
                        // Resetting the flag first sends the following false call through
                        // handleLoadingState(false, …), not through the branch that only updates
                        // the flag.
                        isSpinnerVisible = false
                        showFullScreenSpinner(false)
                        // Only non-blank error text counts as an error; any other non-loading
                        // state is treated as success.
                        val error = state.error.getContentIfNotHandled()
                        if (!error.isNullOrBlank()) {
                            handleErrorState(error)
                        } else {
                            handleSuccessState(state)
                        }
                    } else {
                        showFullScreenSpinner(true)


                    }


                }
        }

    }

    /**
     * Maps error codes to dialog texts. NOT_FOUND uses the same texts as INELIGIBLE_RECIPIENT. Any
     * other code is only logged and shows no dialog.
     */
    private fun handleErrorState(error: String) {
        Logger.log(error)
        when (error) {
            "NO_USER_ACTIVE_TOKENS" -> {
                showErrorDialog(
                    getString(R.string.no_payment_profile),
                    getString(R.string.no_payment_profile_msg)

                )
            }

            "INVALID_QR_CODE" -> {
                showErrorDialog(
                    getString(R.string.invalid_qr_code),
                    getString(R.string.invalid_qr_code_msg)
                )
            }

            "INELIGIBLE_RECIPIENT" -> {
                showErrorDialog(
                    getString(R.string.send_error),
                    getString(R.string.ineligible_recipient)
                )
            }
            "NOT_FOUND" -> {

                showErrorDialog(
                    getString(R.string.send_error),
                    getString(R.string.ineligible_recipient)
                )
            }

            "RECIPIENT_RESTRICTED" -> {
                showErrorDialog(
                    getString(R.string.recipient_restricted_headline),
                    getString(R.string.recipient_restricted_message)
                )
            }

            "QR_CODE_IS_USER_QR_CODE" -> {

                showErrorDialog(
                    getString(R.string.send_error),
                    getString(R.string.user_scan_own_qr_code)
                )

            }
        }
    }

    /**
     * The tab toggle is disabled while a request is loading, so the tab cannot change mid-request.
     */
    private fun handleLoadingState(isLoading: Boolean) {

        when {
            isLoading -> {
                binding.qrCodeToggleButton.isEnabled = false
            }
            !isLoading -> {
                binding.qrCodeToggleButton.isEnabled = true

            }
        }
    }

    /**
     * A matched recipient opens the confirmation dialog. Non-empty user codes replace the
     * adapter's list and reattach the indicator with the new count. The list then scrolls to the
     * indicator's saved position, which handleShowCodeTabEvent stores.
     */
    private fun handleSuccessState(qrCodeState: QRCodeState) {
        if(qrCodeState.matchedRecipient != null){
            showSuccessfulMatchDialog()
        }
        if (!qrCodeState.userCodes.isNullOrEmpty()) {
            (binding.qrCodeRecyclerView.adapter as QrCodeRecyclerViewAdapter).codes = qrCodeState.userCodes
            binding.carouselPagingIndicator.attachToRecyclerView(
                binding.qrCodeRecyclerView,
                qrCodeState.userCodes.size
            )
            binding.qrCodeRecyclerView.scrollToPosition(binding.carouselPagingIndicator.currentPosition)
        }

    }

    /**
     * checkCameraPermission may launch the permission request from here; its answer arrives in
     * requestPermissionLauncher.
     */
    private fun initViews() {

        initQRCodeRecyclerView()
        initToggleView()
        checkCameraPermission()
        initSelectPhotos()

    }

    /**
     * Launches the system request only when the camera is not granted yet. When it is granted,
     * onResume starts the camera instead.
     */
    private fun checkCameraPermission() {

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA
                )
            ) {
                showPermissionDialog()
            } else {
                showPermissionDialog()
            }
        }
    }

    /**
     * Unless the screen opened on the codes tab, this forces the scanner tab. The provider
     * listener runs on the main executor. The analyzer callback is attached only when the scanner
     * tab is shown, but the analysis use case is bound in every case, so a later tab switch only
     * needs setupImageAnalysis.
     */
    private fun startCameraWithQRAnalyzer() {
        // This path only runs with the permission granted, and showMyCameraScannerViews reads this
        // flag to pick its views.
        qrCodeViewModel.deniedCamera = false
        if (!args.navigateToMyCodes) {
            binding.qrCodeToggleButton.selectedTab = FTDSTabToggle.SelectedTab.FIRST
            showMyCameraScannerViews()
        }

        cameraProviderFuture.addListener({

            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.qrCodePreviewView.surfaceProvider)
            if (binding.qrCodeToggleButton.selectedTab == FTDSTabToggle.SelectedTab.FIRST) {
                imageAnalyzer.setAnalyzer(cameraExecutor) { imageProxy ->
                    processImage(imageProxy)
                }
            }

            // must unbind the use-cases before rebinding them
            if (cameraProvider != null) {
                try {

                    cameraProvider.unbindAll()
                    // Bound to the fragment's own lifecycle, not the view's. A bind failure is
                    // only printed.
                    cameraProvider.bindToLifecycle(
                        this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalyzer
                    )

                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
            }

        }, ContextCompat.getMainExecutor(requireContext()))

    }

    /**
     * The answer arrives in the requestPermissionLauncher callback.
     */
    private fun showPermissionDialog() {
        requestPermissionLauncher.launch(
            Manifest.permission.CAMERA
        )
    }

    /**
     * The views are swapped only while the scanner tab is shown. deniedCamera is set either way,
     * so showMyCameraScannerViews shows the panel when the user switches back.
     */
    private fun showCameraDeniedView() {
        if (binding.qrCodeToggleButton.selectedTab == FTDSTabToggle.SelectedTab.FIRST) {
            binding.qrScannerView.visibility = View.GONE
            binding.qrCodePreviewView.visibility = View.GONE
            binding.noPermissionContainer.visibility = View.VISIBLE
            binding.btnSelectPhotos.visibility = View.GONE
        }
        qrCodeViewModel.deniedCamera = true
        // Opens this app's page in system settings. If starting it throws, the exception is caught
        // and nothing else happens.
        binding.btnEnablePermissions.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", requireContext().packageName, null)
            try {
                startActivity(intent)
            } catch (e: Exception) {
            


            }

        }
    }

    /**
     * Continue calls populateMoneyState with requestMoneyState and goes to the amount screen.
     * Cancel clears the recipient and restarts analysis. cancelable is false, so one of the two
     * buttons must be chosen.
     */
    private fun showSuccessfulMatchDialog() {
        val recipientBuilder =

            TorreVio.Builder(requireContext()).apply {

                title = getString(
                    if (args.requestMoneyState) R.string.request_via_qr_code
                    else R.string.send_via_qr_code
                )

                val iconDrawable = ContactCircle(requireContext())
                    .apply(
                        (qrCodeViewModel.qrCodeState.value as QRCodeState).recipient!!,
                        ContactCircleType.DIALOG_BOX, zelleStateViewModel.zrcState

                    ).getIllustrationDrawable()
                // Left blank here; the centred confirmation text replaces it further down, before
                // the dialog is shown.
                message = ""
                // Passing the drawable as the top compound drawable places the contact circle
                // above the message text.
                messageCallback = { it.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null) }

                addButtonText(getString(R.string.continue_button)) { _, _ ->

                    qrCodeViewModel.populateMoneyState(
                        args.requestMoneyState
                    )

                    findNavController().navigate(QrCodeFragmentDirections.actionQrCodeFragmentToEnterAmountFragment())
                }
                addButtonText(getString(R.string.cancel_button)) { _, dialog ->
                    qrCodeViewModel.clearRecipient()
                    setupImageAnalysis()
                    dialog.dismiss()
                }
                cancelable = false
            }
        // The tag check stops repeated state emissions from opening a second dialog.
        val recipientDialog = recipientBuilder.build()

        // The tag check stops repeated state emissions from opening a second dialog. The message
        // is set before showNow, which builds the dialog's views.
        if (childFragmentManager.findFragmentByTag(SUCCESSFUL_RECIPIENT_FOUND_TAG) == null) {

            val recipient = (qrCodeViewModel.qrCodeState.value as QRCodeState).recipient
            val confirmationMessage =
                SpannableString(
                    getString(
                        R.string.zelle_code_send_confirmation,
                        recipient?.enrolledName.toString()
                    )
                )
                    .apply {
                        // The span runs from 0 to the full length, so every line of the message is
                        // centred.
                        setSpan(
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

            recipientBuilder.message = confirmationMessage
            recipientDialog.showNow(childFragmentManager, SUCCESSFUL_RECIPIENT_FOUND_TAG)

        }
    }

    /**
     * The try-again button has no action of its own; scanning resumes through the dismiss
     * listener.
     */
    private fun showErrorDialog(title: String, message: String) {
        val errorDialog =
            TorreVio.Builder(requireContext()).apply {

                this.title = title
                this.message = message
                // Scanning resumes when the error dialog closes while the scanner tab is shown.
                dismissListener = { _ ->
                    if (binding.qrCodeToggleButton.selectedTab == FTDSTabToggle.SelectedTab.FIRST) {
                        setupImageAnalysis()
                    }
                }

                addButtonText(
                    resources.getString(R.string.error_dialog_try_again_button),
                ) { _, _ ->

                }


                cancelable = false
            }.build()

        // Skipped when an error dialog with this tag is already showing, so dialogs do not stack.
        if (childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) {
            errorDialog.showNow(childFragmentManager, ERROR_DIALOG_TAG)

            val confirmationMessage =
                SpannableString(message)
                    .apply {
                        setSpan(
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0, message.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

        }
    }

    /**
     * Reattaches the frame callback and rebinds only the analysis use case, leaving the preview as
     * it is. Any bind error is logged.
     */
    private fun setupImageAnalysis() {

        imageAnalyzer.setAnalyzer(cameraExecutor) { imageProxy ->
            processImage(imageProxy)
        }

        try {

            val cameraProvider = cameraProviderFuture.get()
            cameraProvider.unbind(imageAnalyzer)
            cameraProvider.bindToLifecycle(
                this, CameraSelector.DEFAULT_BACK_CAMERA, imageAnalyzer
            )

        } catch (exc: Exception) {
            Logger.logException(exc)
        }
    }

    /**
     * Converts the frame to a bitmap together with its rotation. The proxy must be closed; with a
     * queue depth of 1, no newer frame arrives until it is. The scan itself finishes later in its
     * own callback.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun processImage(imageProxy: ImageProxy) {
        val image = InputImage.fromBitmap(
            imageProxy.toBitmap(),
            imageProxy.imageInfo.rotationDegrees
        )

        processBarcodeImage(image)
        imageProxy.close()
    }

    /**
     * Any hit detaches the analyzer first, so no more frames reach the view model while the match
     * is resolved. A camera frame without a code is ignored, while an empty photo (isPhotoSection
     * == true) shows the not-recognised dialog.
     */
    private fun processBarcodeImage(inputImage: InputImage, isPhotoSection: Boolean? = false) {

        barcodeScanner.process(inputImage).addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                imageAnalyzer.clearAnalyzer()
                qrCodeViewModel.onQRCodesCaptures(barcodes)
            } else if (isPhotoSection == true) {
                imageAnalyzer.clearAnalyzer()
                showNoBarCodeFoundError()
            }
        }

    }

    /**
     * The scanner tab reattaches analysis and shows the scanner views, which respect deniedCamera.
     * The codes tab pauses analysis.
     */
    private fun initToggleView() {
        binding.qrCodeToggleButton.onTabSelectedListener = TabSelectionListener { _, newTab ->
            when (newTab) {
                FTDSTabToggle.SelectedTab.FIRST -> {
                    setupImageAnalysis()
                    showMyCameraScannerViews()
                }

                FTDSTabToggle.SelectedTab.SECOND -> {
                    handleShowCodeTabEvent()
                }

                else -> {
                    // No action for other tabs
                }
            }
        }
    }


    /**
     * Both entries appear only when the view model enables photo selection, and both open the same
     * picker. showMyCameraScannerViews never changes the second one, so it stays visible when the
     * camera is denied.
     */
    private fun initSelectPhotos(){
        binding.btnSelectPhotos.isVisible  = (qrCodeViewModel.isSelectPhotosEnabled())
        binding.tvSelectNoPermissionsPhotos.isVisible = (qrCodeViewModel.isSelectPhotosEnabled())

        binding.btnSelectPhotos.setOnClickListener {
            launchSinglePhotoClicker()
        }
        binding.tvSelectNoPermissionsPhotos.setOnClickListener {
            launchSinglePhotoClicker()
        }

    }


    /**
     * Horizontal list with a LinearSnapHelper, so each swipe settles on the nearest code card.
     */
    private fun initQRCodeRecyclerView() {


        binding.qrCodeRecyclerView.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        LinearSnapHelper().attachToRecyclerView(binding.qrCodeRecyclerView)
        binding.qrCodeRecyclerView.adapter = QrCodeRecyclerViewAdapter()


    }

    /**
     * Saves the carousel's first visible position into the indicator before showing the codes, so
     * handleSuccessState can scroll back to it.
     */
    private fun handleShowCodeTabEvent() {
        imageAnalyzer.clearAnalyzer()
        (binding.qrCodeRecyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
            ?.let {
                binding.carouselPagingIndicator.currentPosition = it
            }

        showMyCodeContainer()
        qrCodeViewModel.checkForUserTokens()

    }


    /**
     * Select another photo reopens the picker, and cancel restarts camera analysis. The dialog tag
     * has the same text as IMAGE_TAG.
     */
    private fun showNoBarCodeFoundError() {
        TorreVio.Builder(requireContext()).apply {

            setTitle(R.string.unable_to_recognize_title)
            setMessage(R.string.unable_to_recognize_message)
            addButton(R.string.select_another_photo) { _, _ ->
                launchSinglePhotoClicker()
            }
            addButton(R.string.cancel_button) { _, _ ->
                setupImageAnalysis()
            }
            cancelable = false

        }.build().show(childFragmentManager, "image_permission")
    }

    /**
     * ImageOnly limits the picker to images, which ImageDecoder in newPicker then decodes.
     */
    private fun launchNewPhotoPicker() {
        newPicker.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun launchSinglePhotoClicker() {
        launchNewPhotoPicker()
    }

    /**
     * Hides every scanner view, including the no-permission panel.
     */
    private fun showMyCodeContainer() {
        binding.qrCodePreviewView.visibility = View.GONE
        binding.qrScannerView.visibility = View.GONE
        binding.noPermissionContainer.visibility = View.GONE
        binding.myCodeCardContainer.visibility = View.VISIBLE

        binding.btnSelectPhotos.visibility = View.GONE
    }

    /**
     * deniedCamera decides between the preview and scanner on one side and the no-permission panel
     * on the other. The photo button needs both the permission and the feature. For example, with
     * deniedCamera true and photos enabled, the panel shows and the preview, scanner and button
     * are gone.
     */
    private fun showMyCameraScannerViews() {
        binding.myCodeCardContainer.visibility = View.GONE

        binding.btnSelectPhotos.isVisible = !qrCodeViewModel.deniedCamera && (qrCodeViewModel.isSelectPhotosEnabled())
        binding.qrCodePreviewView.visibility =
            if (qrCodeViewModel.deniedCamera) View.GONE else View.VISIBLE
        binding.qrScannerView.visibility =
            if (qrCodeViewModel.deniedCamera) View.GONE else View.VISIBLE
        binding.noPermissionContainer.visibility =
            if (qrCodeViewModel.deniedCamera) View.VISIBLE else View.GONE
    }

    /**
     * Example: loading true with the flag false sets the flag to true and shows the spinner. A
     * second loading true finds the flag true and only keeps it true. When loading ends,
     * observeUIState clears the flag and this branch passes false on.
     */
    private fun showFullScreenSpinner(show: Boolean) {
        if (!isSpinnerVisible) {
            isSpinnerVisible = show

            handleLoadingState(
                show,
                (ColorDrawable(resources.getColor(R.color.transparent, null))),
                getString(R.string.scan_loader_message)
            )?.let {
                FTDSSpinner.FullScreen.show(requireContext(), it)
            }
        } else {
            isSpinnerVisible = show
        }
    }

    /**
     * The executor and the scanner belong to the fragment, not its view, so they are released
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        barcodeScanner.close()
    }

}

/**
 * Tag that showErrorDialog checks in childFragmentManager before showing a dialog.
 */
private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"

/**
 * Tag that showSuccessfulMatchDialog checks and uses for the match dialog.
 */
const val SUCCESSFUL_RECIPIENT_FOUND_TAG = "SUCCESSFUL_RECIPIENT_FOUND_TAG"

/**
 * Same text as ERROR_DIALOG_TAG, but public and at top level.
 */
const val ERROR_DIALOG = "ERROR_DIALOG"

/**
 * Same text as the tag literal in showNoBarCodeFoundError.
 */
const val IMAGE_TAG = "image_permission"
