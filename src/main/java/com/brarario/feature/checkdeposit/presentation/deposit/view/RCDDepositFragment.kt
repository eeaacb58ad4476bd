/*
 * Runs the check deposit entry screen: the user picks or sees the target account, types the check
 * amount, and captures the front and back of the check through a camera permission request and the
 * MiSnap activity contract. Typed amounts are checked locally against the profile's remaining
 * deposit limit, while captured images, uploads and verification are handed to
 * RCDDepositViewModel, which is built here from lazily created use cases and feature flags.
 * observeUI turns the view model's state into a loading view, previews, inline feedback, banners
 * or dialogs, with string error codes routed through handleError. Three further collectors turn
 * navigation flows into NavController moves, and the companion holds the click and dialog
 * handlers, which reach the fragment's private members through the fragment passed in.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.view

import alert.FTDSAlertView
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarario.core.formatting.AmountFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.formatAmount
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.NavDeepLinkActivity
import com.brarario.core.network.logging.NetworkLogger
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.common.CheckDepositFeatureFlagKey
import com.brarario.feature.checkdeposit.common.CheckDepositFeatureFlagProvider
import com.brarario.feature.checkdeposit.data.repository.RCDCancelTransactionRepositoryImpl
import com.brarario.feature.checkdeposit.data.repository.RCDDepositVerifyRepositoryImpl
import com.brarario.feature.checkdeposit.databinding.FragmentRcdDepositBinding
import com.brarario.feature.checkdeposit.domain.factory.RCDUploadImageRequestFactoryImpl
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDMiSnapResponse
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import com.brarario.feature.checkdeposit.domain.usecases.RCDBackImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDCancelTransactionUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDFrontImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDUploadCheckImagesUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDVerifyDepositStateUseCase
import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment
import com.brarario.feature.checkdeposit.presentation.deposit.contract.MiSnapContract
import com.brarario.feature.checkdeposit.presentation.deposit.util.ImageFileUtil
import com.brarario.feature.checkdeposit.presentation.deposit.viewmodel.DepositScreenUseCases
import com.brarario.feature.checkdeposit.presentation.deposit.viewmodel.RCDDepositViewModel
import parsing.parseAmount
import app.torrevio.TorreVio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.externalLogger
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod
import textinput.FTDSTextInputLayout
import app.view.hideKeyboard
import event.Event
import viewbinding.viewBinding
import java.math.BigDecimal

/**
 * Screen where the user enters the check amount and captures the front and back images of the check.
 */
internal class RCDDepositFragment : CheckDepositBaseFragment(R.layout.fragment_rcd_deposit) {

    /**
     * Toolbar and chrome for this screen: no bottom navigation, back or profile button, only the
     * exit button.
     */
    override val showBottomNavigation: Boolean = false
    override val screenTitleResource: Int? = R.string.rcd_landing_title
    override val hasBackButton: Boolean = false
    override val hasProfileButton: Boolean = false
    override val hasExitButton: Boolean = true
    /**
     * Safe Args reads rcdProfile and account from the fragment arguments on first access, so the
     * lazies below are only valid once the fragment has its arguments.
     */
    private val args: RCDDepositFragmentArgs by navArgs()
    private val rcdProfile: RCDProfile by lazy {
        args.rcdProfile
    }
    /**
     * Resolved through the companion so the account is read from args only once; both the view
     * model factory and RCDVerifyDepositStateUseCase take this same instance.
     */
    private val account: RCDEligibleAccount by lazy {
        resolveAccount(this)
    }
    /**
     * Built once from the profile's remaining limit, then reused to put the amount field back to
     * its normal hint after every error is cleared.
     */
    private val remainingAmountDisplayText: String by lazy {
        resolveRemainingAmountText(this)
    }

    /**
     * Dialog shown for ERROR_AMOUNT_MISMATCH; its two buttons feed the user's choice back into the
     * view model through amountMismatch.
     */
    private fun buildAmountMismatchDialog(): TorreVio {
        return TorreVio.Builder(requireContext()).apply {
            // Not cancelable, so the user has to choose one of the two buttons and the view model
            // always hears a decision.
            this.cancelable = false

            title = requireContext().getString(R.string.rcd_something_not_quite_right)
            // The format string receives three values: the amount the user entered (null when none
            // was stored) and the verify response amount in the second and third positions, all
            // taken from the current uiState snapshot when the dialog is built.
            message = String.format(
                requireContext().getString(R.string.rcd_amount_mismatch),
                rcdDepositViewModel.uiState.value.checkAmountEntered?.let { AmountFormat.formatAmount(it) },
                AmountFormat.formatAmount(rcdDepositViewModel.uiState.value.rcdVerifyResponse?.responseAmount),
                AmountFormat.formatAmount(rcdDepositViewModel.uiState.value.rcdVerifyResponse?.responseAmount),
            )

            addButtonText(requireContext().getString(R.string.rcd_keep_amount)) { button, dialog ->
                onKeepAmountClicked(this@RCDDepositFragment, button, dialog)
            }

            addButtonText(requireContext().getString(R.string.rcd_change_amount)) { button, dialog ->
                onChangeAmountClicked(this@RCDDepositFragment, button, dialog)
            }
        }.build()
    }

    /**
     * The title comes from the remaining-limit string; the sheet's custom layout is filled in
     * later by onContentViewLoaded when the tag matches.
     */
    private fun buildCheckAmountBottomSheetModal(): FTDSBottomSheetOptions {
        val body = getString(R.string.rcd_landing_remaining_limit)
        return buildBottomSheet(
            title = body,
            layoutId = R.layout.item_view_check_amount_tool_tip_monthly,
            isFullScreen = false,
        )
    }

    /**
     * Unlike the other builders, this one shows the dialog at once under the tag "MITEK_ERROR" and
     * returns nothing.
     */
    private fun buildMitekErrorDialog(errorMessage: String) {
        TorreVio.Builder(requireContext()).apply {
            this.cancelable = false
            title = requireContext().getString(R.string.rcd_deposit_error_title)
            setMessage(errorMessage)
            addButtonText(requireContext().getString(android.R.string.ok)) { button, dialog ->
                ignoreMitekErrorDialog(button, dialog)
            }
        }.build().show(childFragmentManager, "MITEK_ERROR")
    }

    /**
     * Dialog for DEPOSIT_UNAVAILABLE_STOP_DEPOSIT; it is not cancelable, so its only way out is
     * OK, which cancels the transaction through the view model.
     */
    private fun buildUnavailableStopDepositDialog(): TorreVio {
        return TorreVio.Builder(requireContext()).apply {
            this.cancelable = false
            title = requireContext().getString(R.string.rcd_deposit_error_title)
            message = requireContext().getString(R.string.rcd_unavailable_stop_deposit)
            addButtonText(requireContext().getString(android.R.string.ok)) { button, dialog ->
                cancelTransactionAndDismiss(this@RCDDepositFragment, button, dialog)
            }
        }.build()
    }

    /**
     * Opens the capture straight away when CAMERA is already granted; otherwise both branches of
     * the inner when request the permission through showPermissionDialog with the same side flag.
     */
    private fun checkCameraPermission(isFront: Boolean) {
        when (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> openMisnap(isFront)
            else -> {
                when {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) -> showPermissionDialog(isFront)

                    else -> showPermissionDialog(isFront)
                }
            }
        }
    }

    /**
     * Remembers which side asked for the camera, because the permission callback only gets
     * isGranted; showPermissionDialog sets it just before launching and onPermissionResult reads
     * it.
     */
    private var _permissionsForFront: Boolean = true

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val requestPermissionLauncher = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(this, isGranted)
    }

    /**
     * The flag has to be set before launch, or a granted result would open the capture for the
     * side from the previous request.
     */
    private fun showPermissionDialog(isFront: Boolean) {
        _permissionsForFront = isFront
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Shown for ERROR_CAMERA_PERMISSION_DENIED; onResume looks up the same tag to close it once
     * the permission has been turned on in settings.
     */
    private fun showPermissionsDeniedDialog(context: Context) {
        // The tag lookup stops a second denial from stacking another copy of the dialog on top of
        // an open one.
        if (childFragmentManager.findFragmentByTag("DEPOSIT_ERROR_DIALOG") == null) {
            TorreVio.Builder(context).apply {
                cancelable = true
                title = getString(R.string.rcd_camera_permission_denied_title)
                message = getString(R.string.rcd_camera_permission_denied_msg)
                // Opens the system settings page for this app's package, where the user can grant
                // the camera, and then comes back through onResume.
                addButtonText(context.getString(R.string.rcd_enable_camera_button)) { _, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri

                    try {
                        startActivity(intent)
                    } catch (_: Exception) {
                    }
                }
                addButtonText(context.getString(R.string.rcd_cancel)) { button, dialog ->
                    ignorePermissionsDeniedDialog(button, dialog)
                }
            }.build().show(childFragmentManager, "DEPOSIT_ERROR_DIALOG")
        }
    }

    /**
     * Maps an error code from the view model, the permission callback or the amount validator to a
     * UI reaction; any string not listed is treated as a MiSnap error code.
     */
    private fun handleError(context: Context, error: String) {
        // Upload, retrieval and verify failures show the red alert banner, ERROR_IMAGES_MISSING
        // shows the warning banner, and the two amount codes put an error under the amount field.
        when (error) {
            "Front Image Upload Error",
            "Back Image Upload Error",
            "Front Image Retrieval Error",
            "Verify Deposit Error",
            "Back Image Retrieval Error",
            -> handleVerifyDepositError(false)

            "ERROR_CAMERA_PERMISSION_DENIED" -> showPermissionsDeniedDialog(context)

            "ERROR_AMOUNT_MISMATCH" -> buildAmountMismatchDialog().show(
                childFragmentManager,
                "AMOUNT_MISMATCH",
            )

            "DEPOSIT_UNAVAILABLE_STOP_DEPOSIT" -> buildUnavailableStopDepositDialog().show(
                childFragmentManager,
                "UNAVAILABLE_STOP_DEPOSIT_DIALOG"
            )

            "ERROR_VERIFY_DEPOSIT_AMT_OVER_LIMIT" -> handleVerifyDepositCheckboxError(
                context.getString(
                    R.string.rcd_amount_will_exceed_limits,
                    rcdProfile.remainingDepositLimit.formatAmount()
                )
            )

            "ERROR_VERIFY_DEPOSIT_NO_CHECK_AMT" -> handleVerifyDepositCheckboxError(
                context.getString(R.string.rcd_please_enter_the_check_amount_to_continue)
            )

            "ERROR_IMAGES_MISSING" -> handleVerifyDepositError(true)

            else -> {
                // Clears banners and amount errors before the MiSnap dialog, so the screen behind
                // the dialog shows only the normal remaining-limit hint.
                binding.errorWarningView.visibility = View.GONE
                binding.rcdDepositCheckAmountInputLayout.feedbackText =
                    remainingAmountDisplayText
                binding.rcdDepositCheckAmountInputLayout.feedbackType =
                    FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
                handleMitekErrors(error)
            }
        }
    }

    /**
     * Turns the amount field into error mode with the given text; the text watcher or
     * onContinueClicked set it back to NORMAL.
     */
    private fun handleVerifyDepositCheckboxError(message: String) {
        binding.rcdDepositCheckAmountInputLayout.feedbackType =
            FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
        binding.rcdDepositCheckAmountInputLayout.feedbackText = message
    }

    /**
     * Shows the banner container with exactly one of its two banners: the warning for missing
     * images, the alert for failed uploads or verification.
     */
    private fun handleVerifyDepositError(isWarning: Boolean) {
        binding.errorWarningView.visibility = View.VISIBLE

        when (isWarning) {
            true -> {
                binding.rcdWarning.visibility = View.VISIBLE
                binding.rcdAlert.visibility = View.GONE
            }

            false -> {
                binding.rcdAlert.visibility = View.VISIBLE
                binding.rcdWarning.visibility = View.GONE
            }
        }
    }

    /**
     * The view model maps the code to a string resource. handleMiSnapResponse also sends a
     * localized message through here, so the mapping must cope with a value that is not a code.
     */
    private fun handleMitekErrors(errorCode: String) {
        val message = getString(rcdDepositViewModel.getMitekErrorResCode(errorCode))
        buildMitekErrorDialog(message)
    }

    /**
     * The flag is true when the grandparent fragment's arguments hold no non-empty accountId; only
     * then can the account be changed.
     */
    private fun initToAccountSelector() {
        val hasParentFragmentAndParentFragmentArguments =
            this.parentFragment?.parentFragment?.arguments?.getString("accountId", null)
                .isNullOrEmpty()

        // A zero resource id means no drawable, so without the flag the account row shows no
        // arrow.
        val dropDownLabelIcon = when (hasParentFragmentAndParentFragmentArguments) {
            true -> R.drawable.ic_arrow_down
            else -> 0
        }
        binding.rcdDepositToAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, dropDownLabelIcon, 0)
        // When the flag is false, takeIf yields null and the tap does nothing; otherwise
        // navigateUp returns to the screen where accounts are picked.
        binding.rcdDepositToAccount.setOnClickListener {
            findNavController().takeIf { hasParentFragmentAndParentFragmentArguments }?.navigateUp()
        }
    }

    /**
     * Called from onViewCreated, so every listener here belongs to the current view and binding.
     */
    private fun initViews() {
        binding.rcdDepositToAccount.text = account.formattedDisplayName
        binding.rcdDepositCheckAmountInputLayout.feedbackType =
            FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
        binding.rcdDepositCheckAmountInputLayout.feedbackText = remainingAmountDisplayText

        binding.ftdsTooltipIconImageView.setOnClickListener { onTooltipClicked(this, it) }
        initToAccountSelector()
        binding.rcdDepositFrontCheckCardView.setOnClickListener { onFrontCheckClicked(this, it) }
        binding.rcdDepositBackCheckCardView.setOnClickListener { onBackCheckClicked(this, it) }

        // Closing either banner hides the whole banner container, so a banner shown later needs
        // handleVerifyDepositError to make it visible again.
        binding.rcdAlert.onClosePressed = { onAlertClosed(this, it) }

        binding.rcdWarning.onClosePressed = { onAlertDismissed(this, it) }

        // The lower drawer's right button may be absent, in which case no continue listener is
        // set.
        binding.rcdDepositContinueLowerDrawer.rightButton?.setOnClickListener { onContinueClicked(this, it) }
        // Validates on every change, not only on continue, so the limit error appears while
        // typing; before and after hooks are unused.
        binding.rcdDepositCheckAmountET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Validation runs only when the profile has remaining-limit text to compare
                // against.
                if (rcdProfile.remainingDepositLimit.isNotEmpty()) {
                    val errorMessage = validateCheckAmount(parseAmount(text)).getContentIfNotHandled()

                    // The else-if restores the normal hint only when feedback is not NORMAL, so
                    // ordinary keystrokes skip rewriting the views. With a limit of 500, typing 6,
                    // 60 and then 600 leaves the hint alone twice and then shows the over-limit
                    // error.
                    if (!errorMessage.isNullOrBlank()) {
                        handleError(requireContext(), errorMessage)
                    } else if (binding.rcdDepositCheckAmountInputLayout.feedbackType !=
                        FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
                    ) {
                        binding.errorWarningView.visibility = View.GONE
                        binding.rcdDepositCheckAmountInputLayout.feedbackText =
                            remainingAmountDisplayText
                        binding.rcdDepositCheckAmountInputLayout.feedbackType =
                            FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Fills the tip sheet's content: the remaining limit goes into the first text view, and the
     * second gets a description with a tappable link.
     */
    private fun loadMonthlyDepositLimitReached(contentView: View) {
        val depositRemainingAmount =
            contentView.findViewById<TextView>(R.id.remaining_amount)
        depositRemainingAmount.text =
            String.format(
                getString(R.string.rcd_deposit_check_amount_tip_description1),
                rcdDepositViewModel.rcdProfile.remainingDepositLimit.formatAmount()
            )
        val textView = contentView.findViewById<TextView>(R.id.rcdDepositCheckAmountModalTv2)
        val spannableString = getCheckAmountTipSpannableString(textView)
        with(textView) {
            // A transparent highlight hides the tap background, and SpanLinkMovementMethod is what
            // routes taps to the clickable span.
            highlightColor = Color.TRANSPARENT
            text = spannableString
            movementMethod = SpanLinkMovementMethod()
        }
    }

    /**
     * The clickable text must occur inside the description string. For a description "Tap Learn
     * more" and clickable text "Learn more", start is 4 and end is 14; an absent phrase gives -1
     * and setSpan throws.
     */
    private fun getCheckAmountTipSpannableString(clickableTextView: TextView): Spannable {
        val descriptionText = getString(R.string.rcd_deposit_check_amount_tip_description3)
        val texts = SpannableString.valueOf(descriptionText)
        val clickableText = getString(R.string.rcd_deposit_check_amount_tip_description2_clickable_text)
        val start: Int = texts.indexOf(clickableText)
        val end = start + (clickableText.length)
        // Tapping the span casts the host activity to NavDeepLinkActivity, so this screen must run
        // inside an activity that implements it.
        texts.setSpan(
            object : ColorStateClickableSpan(clickableTextView) {
                override fun onClick(widget: View) {
                    (requireActivity() as NavDeepLinkActivity).openDeepLink()
                }
            },
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return texts
    }

    /**
     * Returns a code that handleError understands, or an empty event when the amount is fine. With
     * a limit of 500: 0 gives NO_CHECK_AMT, 600 gives AMT_OVER_LIMIT, and 500 passes because the
     * comparison is strictly less than.
     */
    private fun validateCheckAmount(amount: BigDecimal): Event<String> {
        return when {
            amount <= BigDecimal.ZERO -> Event("ERROR_VERIFY_DEPOSIT_NO_CHECK_AMT")

            rcdProfile.remainingDepositLimit.toBigDecimal() < amount -> {
                Event("ERROR_VERIFY_DEPOSIT_AMT_OVER_LIMIT")
            }

            else -> Event("")
        }
    }

    /**
     * The when only logs a null payload, and logging itself may be null; the let block then runs
     * in every case and does the real work.
     */
    private fun handleMiSnapResponse(payload: RCDMiSnapResponse?) = when {
        payload == null -> {
            logging?.logSuccess(
                1,
                "REMOTE_DEPOSIT_CAPTURE",
                "RDC_MISNAP_RESPONSE",
                mapOf(
                    "logDetails" to "Payload received from MiSnap activity is null"
                )
            )
        }

        else -> {}
    }.let {
        // A null payload ends here after the log; no dialog is shown and no state changes.
        if (payload != null) {
            val imageByteArray = payload.imageResultByteArray
            // A payload without image bytes asks the user to retake the photos, through the MiSnap
            // error dialog.
            if (imageByteArray == null) {
                val errorMessage = getString(R.string.rcd_please_retake_photos_of_check)
                handleMitekErrors(errorMessage)
            } else {
                // The matching card view's current pixel width and height are passed along with
                // the bytes; every check type other than 3219 is handled as the back image.
                when (payload.checkType) {
                    // Check type of the front side image
                    3219 ->
                        rcdDepositViewModel.onFrontImageCaptured(
                            imageByteArray,
                            binding.rcdDepositFrontCheckCardView.width,
                            binding.rcdDepositFrontCheckCardView.height,
                        )

                    else ->
                        rcdDepositViewModel.onBackImageCaptured(
                            imageByteArray,
                            binding.rcdDepositBackCheckCardView.width,
                            binding.rcdDepositBackCheckCardView.height,
                        )
                }
            }
        }
    }

    /**
     * Reveals the front preview and its check mark; observeUI calls it for every state that
     * carries a front bitmap.
     */
    @VisibleForTesting
    internal fun displayFrontImagePreview(frontImagePreview: Bitmap) {
        with(binding) {
            rcdDepositFrontPreview.visibility = View.VISIBLE
            rcdDepositFrontPreviewCheckMark.visibility = View.VISIBLE
            rcdDepositFrontPreview.setImageBitmap(frontImagePreview)
        }
    }

    @VisibleForTesting
    internal fun displayBackImagePreview(backImagePreview: Bitmap) {
        with(binding) {
            rcdDepositBackPreview.visibility = View.VISIBLE
            rcdDepositBackPreviewCheckMark.visibility = View.VISIBLE
            rcdDepositBackPreview.setImageBitmap(backImagePreview)
        }
    }

    /**
     * The sign-the-back hint is hidden only after both sides have a preview.
     */
    @VisibleForTesting
    internal fun toggleSignBackCheckText(shouldHide: Boolean) {
        if (shouldHide) binding.rcdDepositSignBackCheckText.visibility = View.GONE else binding.rcdDepositSignBackCheckText.visibility = View.VISIBLE
    }

    /**
     * Collects view model state only while the view is at least STARTED and restarts when it is
     * started again; the coroutine is tied to the view lifecycle, not the fragment.
     */
    private fun observeUI() {
        viewLifecycleOwner.lifecycleScope.launch {
            rcdDepositViewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiState ->
                    val isLoading = uiState.isLoading.getContentIfNotHandled()

                    // Loading is applied before errors so that an error arriving with loading off
                    // also brings the content back.
                    handleLoadingState(isLoading)

                    val error = uiState.error.getContentIfNotHandled()

                    // An error wins over everything else in the same state; previews and the hint
                    // are only refreshed for states with no error that are not loading.
                    if (error.isNullOrBlank().not()) {
                        handleError(requireContext(), error.orEmpty())
                    } else if (isLoading != true) {
                        val shouldHideSignBackCheckText = uiState.frontImagePreview != null &&
                            uiState.backImagePreview != null

                        toggleSignBackCheckText(shouldHideSignBackCheckText)

                        uiState.frontImagePreview?.let {
                            displayFrontImagePreview(it)
                        }

                        uiState.backImagePreview?.let {
                            displayBackImagePreview(it)
                        }
                    } else {
                        // no-op
                    }
                }
        }
    }

    /**
     * A null isLoading is treated like false, so the content and the continue drawer are shown.
     */
    @VisibleForTesting
    internal fun handleLoadingState(isLoading: Boolean?) {
        binding.apply {
            if (isLoading == true) {
                rcdDepositLoadingIndicator.visibility = View.VISIBLE
                depositScrollView.visibility = View.GONE
                rcdDepositContinueLowerDrawer.visibility = View.GONE
            } else {
                rcdDepositLoadingIndicator.visibility = View.GONE
                depositScrollView.visibility = View.VISIBLE
                rcdDepositContinueLowerDrawer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Nullable, so every log call goes through a safe call and is dropped when no logger is
     * available.
     */
    private val logging: NetworkLogger? by lazy {
        externalLogger()
    }

    /**
     * Both flags are read once on first access, which happens inside the view model factory; later
     * flag changes do not reach an existing view model.
     */
    private val amountMismatchEnabled: Boolean by lazy {
        featureFlagProvider.useNewFeatureForKey(
            CheckDepositFeatureFlagKey.MOBILE_REMOTE_CAPTURE_DEPOSIT_AMOUNT_MISMATCH_FLAG_NAME
        )
    }
    private val isRealTimeHoldEnabled: Boolean by lazy {
        featureFlagProvider.useNewFeatureForKey(
            CheckDepositFeatureFlagKey.MOBILE_REMOTE_CAPTURE_DEPOSIT_REAL_TIME_HOLD_FLAG_NAME
        )
    }

    /**
     * Uses the application context cast to AuthApplication, so the app's Application class must be
     * one; file work runs on Dispatchers.IO.
     */
    private val imageFileUtil: ImageFileUtil by lazy {
        ImageFileUtil(requireContext().applicationContext as AuthApplication, Dispatchers.IO)
    }
    /**
     * One repository instance shared by the upload and verify use cases.
     */
    private val verifyRepository: RCDDepositVerifyRepositoryImpl by lazy {
        createVerifyRepository()
    }
    /**
     * Creating this pulls in imageFileUtil, verifyRepository and account, so the first use must
     * come after the fragment has a context and arguments.
     */
    private val depositScreenUseCases by lazy {
        DepositScreenUseCases(
            RCDFrontImageCapturedUseCase(
                imageFileUtil,
            ),
            RCDBackImageCapturedUseCase(
                imageFileUtil,
            ),
            RCDUploadCheckImagesUseCase(
                imageFileUtil,
                verifyRepository,
                RCDUploadImageRequestFactoryImpl(),
            ),
            RCDVerifyDepositStateUseCase(
                verifyRepository,
                account,
            ),
            RCDCancelTransactionUseCase(
                RCDCancelTransactionRepositoryImpl(Dispatchers.IO)
            )
        )
    }
    /**
     * The factory ignores modelClass and always returns RCDDepositViewModel, so this delegate must
     * only ask for that type. The instance is kept by the fragment's ViewModelStore, so lazies
     * built again after recreation do not replace the view model's dependencies.
     */
    private val rcdDepositViewModel: RCDDepositViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this@RCDDepositFragment, arguments ?: Bundle()) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                return RCDDepositViewModel(
                    account,
                    rcdProfile,
                    depositScreenUseCases,
                    amountMismatchEnabled,
                    isRealTimeHoldEnabled,
                ) as T
            }
        }
    }
    /**
     * Declared after the flags that use it; this works because each of them is lazy.
     */
    private val featureFlagProvider: CheckDepositFeatureFlagProvider by lazy {
        CheckDepositFeatureFlagProvider(this.lifecycleScope)
    }

    /**
     * Pops back to cdAccountsFragment inclusive, so that destination is removed from the back
     * stack as well.
     */
    @VisibleForTesting
    internal fun navigateToLanding() {
        findNavController().popBackStack(R.id.cdAccountsFragment, true)
    }

    /**
     * Each flow gets its own launch because collect suspends until cancelled, so a second collect
     * in the same coroutine would never start.
     */
    private fun observeNavigationDestinations() {
        viewLifecycleOwner.lifecycleScope.launch {
            rcdDepositViewModel.navigateToFundsAvailabilityScreen
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { transactionDTO ->
                    val action = RCDDepositFragmentDirections.actionDepositFragmentToFundsAvailabilityFragment(transactionDTO)
                    findNavController().navigate(action)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            rcdDepositViewModel.navigateToReviewScreen
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { transactionDTO ->
                    val action = RCDDepositFragmentDirections.actionDepositFragmentToReviewFragment(transactionDTO)
                    findNavController().navigate(action)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            rcdDepositViewModel.navigateToDepositLandingScreen
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { shouldNavigate ->
                    if (shouldNavigate) {
                        navigateToLanding()
                    }
                }
        }
    }

    /**
     * Registered at construction, like the permission launcher; the contract's Boolean input picks
     * the front or back capture.
     */
    private val miSnapLauncher =
        registerForActivityResult(
            MiSnapContract()
        ) {
            handleMiSnapResponse(it)
        }

    private fun openMisnap(isFront: Boolean) {
        miSnapLauncher.launch(isFront)
    }

    /**
     * Binding is only valid between view creation and destruction, so the companion handlers and
     * collectors must run only while the view exists.
     */
    private val binding by viewBinding(FragmentRcdDepositBinding::bind)

    /**
     * The tag, including its leading space, must match the one used in onTooltipClicked, or the
     * sheet opens empty.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)

        when (dialog.tag) {
            " rcd_check_amount_modal" -> loadMonthlyDepositLimitReached(view)
        }
    }

    /**
     * Makes the tooltip icon clickable again after onTooltipClicked disabled it, which stops a
     * second sheet from opening over the first.
     */
    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        when (dialog.tag) {
            " rcd_check_amount_modal" -> binding.ftdsTooltipIconImageView.isClickable = true
        }
        super.onDismissed(dialog)
    }

    // Dismisses the permission-denied dialog once the camera permission has been granted.
    override fun onResume() {
        super.onResume()

        // Runs when the user comes back from the settings page; the cast is valid because
        // showPermissionsDeniedDialog shows a TorreVio under this tag.
        if (childFragmentManager.findFragmentByTag("DEPOSIT_ERROR_DIALOG") != null) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val depositErrorFragment =
                    childFragmentManager.findFragmentByTag("DEPOSIT_ERROR_DIALOG") as TorreVio
                depositErrorFragment.dismiss()
            }
        }
    }

    /**
     * Views and listeners are set up before the collectors start, so the first emitted state
     * always finds wired views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeUI()
        observeNavigationDestinations()
    }

    /**
     * Handlers live here as static functions that take the fragment; being inside the class, they
     * can reach its private members.
     */
    companion object {
        @JvmStatic
        fun resolveAccount(fragment: RCDDepositFragment): RCDEligibleAccount = fragment.args.account

        @JvmStatic
        fun resolveRemainingAmountText(fragment: RCDDepositFragment): String =
            "${fragment.rcdProfile.remainingDepositLimit.formatAmount()} deposit limit remaining"

        @JvmStatic
        fun resolveImageFileUtil(fragment: RCDDepositFragment): ImageFileUtil = fragment.imageFileUtil

        @JvmStatic
        fun resolveDepositScreenUseCases(fragment: RCDDepositFragment): DepositScreenUseCases = fragment.depositScreenUseCases

        @JvmStatic
        fun resolveFeatureFlagProvider(fragment: RCDDepositFragment): CheckDepositFeatureFlagProvider = fragment.featureFlagProvider

        @JvmStatic
        fun resolveAmountMismatchEnabled(fragment: RCDDepositFragment): Boolean = fragment.amountMismatchEnabled

        /**
         * Returns a new repository on every call; the verifyRepository lazy calls it once.
         */
        @JvmStatic
        fun createVerifyRepository(): RCDDepositVerifyRepositoryImpl = RCDDepositVerifyRepositoryImpl(Dispatchers.IO)

        /** The camera permission's answer: the capture opens, or the "camera access is off" dialog shows. */
        @JvmStatic
        fun onPermissionResult(fragment: RCDDepositFragment, isGranted: Boolean?) {
            when {
                // A null result is handled like a denial and shows the settings dialog.
                isGranted == true -> fragment.openMisnap(fragment._permissionsForFront)
                else -> fragment.handleError(fragment.requireContext(), "ERROR_CAMERA_PERMISSION_DENIED")
            }
        }

        @JvmStatic
        fun onFrontCheckClicked(fragment: RCDDepositFragment, view: View) = fragment.checkCameraPermission(true)

        @JvmStatic
        fun onBackCheckClicked(fragment: RCDDepositFragment, view: View) = fragment.checkCameraPermission(false)

        /** The check amount tip; the icon stays disabled until the sheet closes (onDismissed). */
        @JvmStatic
        fun onTooltipClicked(fragment: RCDDepositFragment, view: View) {
            view.isClickable = false
            // The sheet tag must equal the one checked in onContentViewLoaded and onDismissed.
            FTDSBottomSheetDialogFragment.newInstance(fragment.buildCheckAmountBottomSheetModal())
                .show(fragment.childFragmentManager, " rcd_check_amount_modal")
        }

        /** Closing either banner hides the banner area. */
        @JvmStatic
        fun onAlertClosed(fragment: RCDDepositFragment, alert: FTDSAlertView) {
            fragment.binding.errorWarningView.visibility = View.GONE
        }

        @JvmStatic
        fun onAlertDismissed(fragment: RCDDepositFragment, alert: FTDSAlertView) {
            fragment.binding.errorWarningView.visibility = View.GONE
        }

        /**
         * Continue: with an account, the typed amount is checked and the deposit goes on; the
         * keyboard is hidden either way.
         */
        @JvmStatic
        fun onContinueClicked(fragment: RCDDepositFragment, view: View) {
            with(fragment) {
                if (account.accountId.isNotEmpty()) {
                    val amount = parseAmount(binding.rcdDepositCheckAmountET.text)
                    // Clears any earlier amount error before the view model checks again; a new
                    // error from the view model comes back through observeUI.
                    binding.rcdDepositCheckAmountInputLayout.feedbackText = remainingAmountDisplayText
                    binding.rcdDepositCheckAmountInputLayout.feedbackType =
                        FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
                    rcdDepositViewModel.onContinueClicked(amount)
                }
            }
            hideKeyboard(view)
        }

        /** OK on the check reader's error: nothing more to do. */
        @JvmStatic
        fun ignoreMitekErrorDialog(button: Button, dialog: TorreVio) = Unit

        /** Cancel on "camera access is off": nothing more to do. */
        @JvmStatic
        fun ignorePermissionsDeniedDialog(button: Button, dialog: TorreVio) = Unit

        /** The amount mismatch dialog's "keep my amount": the deposit goes on with the entered amount. */
        @JvmStatic
        fun onKeepAmountClicked(fragment: RCDDepositFragment, button: Button, dialog: TorreVio) {
            fragment.rcdDepositViewModel.amountMismatch(true)
            dialog.dismiss()
        }

        /** The amount mismatch dialog's "change amount": the deposit is verified again with the amount read from the check. */
        @JvmStatic
        fun onChangeAmountClicked(fragment: RCDDepositFragment, button: Button, dialog: TorreVio) {
            fragment.rcdDepositViewModel.amountMismatch(false)
            dialog.dismiss()
        }

        /** OK on "this check can't be deposited": the deposit in progress is cancelled. */
        @JvmStatic
        fun cancelTransactionAndDismiss(fragment: RCDDepositFragment, button: Button, dialog: TorreVio) {
            // The dialog is dismissed right after the cancel request is sent; the result comes
            // back through the view model's flows.
            fragment.rcdDepositViewModel.cancelTransaction()
            dialog.dismiss()
        }
    }
}

private const val DEPOSIT_ERROR_DIALOG: String = "DEPOSIT_ERROR_DIALOG"

private const val UNAVAILABLE_STOP_DEPOSIT_DIALOG_TAG: String = "UNAVAILABLE_STOP_DEPOSIT_DIALOG"

private const val AMOUNT_MISMATCH_DIALOG_TAG: String = "AMOUNT_MISMATCH"
