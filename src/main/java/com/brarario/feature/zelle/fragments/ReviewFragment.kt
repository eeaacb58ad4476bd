/*
 * Drives the review step of a Zelle send or request. It fills the screen from ReviewViewModel and
 * collects the model's loading, error, memo-validation and response flows while the view is
 * RESUMED. Payment starts from the drawer button or the memo's IME action, and both go through
 * onSendListener. That method blocks repeated taps with sendProcessing and checks for a memo
 * error. It then either processes the payment at once or first shows an alert for recipients who
 * are new or not recent. Bottom sheets are configured by their tag. SendMoneyState is a shared
 * object read for recipient data and reset when the screen closes.
 */
package com.brarario.feature.zelle.fragments

import review.ReviewViewModelProvider
import thumbnail.ThumbnailBitmapLoader
import viewbinding.viewBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentReviewBinding
import com.brarario.feature.zelle.enums.MoneyTransactionType
import com.brarario.feature.zelle.model.PaymentOrRequestResponse
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.RequestPaymentUseCase
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.normalizedToken
import com.brarario.feature.zelle.viewmodel.ConfirmationSheetViewModel
import com.brarario.feature.zelle.viewmodel.ReviewViewModel
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import extensions.toVisibility
import app.view.hideKeyboard
import kotlinx.coroutines.launch
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

/**
 * Also acts as the listener for its bottom sheets, telling the loading sheet and the confirmation
 * sheet apart by their tag strings.
 */
class ReviewFragment : BaseFragment(R.layout.fragment_review, shouldSetMenu = true), FTDSBottomSheetListener {

    internal val binding by viewBinding(FragmentReviewBinding::bind)

    /**
     * Built lazily through an inline factory, which returns a ReviewViewModel cast to T whatever
     * class is asked for. zelleGlobalState comes through a safe call, so the view model may get
     * null when globalStateViewModel is absent. Each use case gets its own PaymentRepository
     * instance.
     */
    private val reviewViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val zelleGlobalState = globalStateViewModel?.zelleGlobalState
                return ReviewViewModel(
                    PaymentUseCase(PaymentRepository()),
                    RequestPaymentUseCase(PaymentRepository()),
                    zelleGlobalState, ZelleFeatureFlagProvider(zelleStateViewModel.viewModelScope)
                ) as T
            }
        })[ReviewViewModel::class.java]
    }
    private var paymentOrRequestResponse: PaymentOrRequestResponse? = null

    /**
     * Set to true on the first send attempt, and any later attempts are ignored while it stays
     * true. Only cancelPaymentFlow sets it back to false, after a memo error or the alert's
     * go-back button.
     */
    private var sendProcessing = false

    /**
     * The close item clears the shared send state and pops back to the Zelle screen; every other
     * item is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mmz_close_menu -> {
                closeScreen()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reads the values once, when the view is created. Only the Zelle-ready badge is refreshed
     * later, by the ZRC observers.
     */
    private fun setReviewInfo() {
        binding.sendLowerDrawer.rightButtonText = reviewViewModel.getButtonText().resolve(requireContext())
        binding.moneyAmount.text = reviewViewModel.getTransactionAmount()
        binding.recipientToken.text = reviewViewModel.getSelectedRecipientToken()
        binding.recipientName.text = reviewViewModel.getSelectedRecipientFullName
        // Stays null when no matched recipient is set.
        binding.enrolledAs.text = SendMoneyState.matchedRecipient?.getEnrolledAs()
            ?.let { stringResource -> stringResource.resolve(requireContext()) }
        with(binding.contactCircle) {
            initials = reviewViewModel.getInitials
            // A thumbnail is loaded only when the view model has one; otherwise imageResource is
            // null.
            imageResource = reviewViewModel.selectRecipientThumbnail?.let { ThumbnailBitmapLoader.load(requireContext(), it) }
            isZelleReady = isZelleReadyLogoShown()
        }
        // Money requests don't debit an account, so the source-account row is hidden.
        if (reviewViewModel.requestMoney) binding.sendFromAccount.visibility = View.GONE
        binding.reviewAccount.text = reviewViewModel.accountName.resolve(requireContext())
        binding.accountZelleLimit.text =
            StringResource(
                R.string.available_for_zelle,
                reviewViewModel.formattedAmountAvailableForZelle
            )
                .resolve(requireContext())
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The touch listener never calls performClick, so the accessibility lint warning is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAppBarTitle(reviewViewModel.getReviewTitle())
        setReviewInfo()
        handleLoading()
        handleErrors()
        handleMemoValidation()
        handleConfirmation()
        handlePayment()

        // Returning false leaves the event unconsumed, so the scroll view still scrolls while
        // ACTION_UP clears the focus.
        binding.reviewScroll.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.reviewMenu.clearFocus()
            }
            false
        }
        // Hides the keyboard whenever the memo loses focus, including when the scroll touch above
        // clears focus.
        binding.reviewMemo.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) removeKeyboard(binding.reviewMemo)
        }
        // The emitted value is ignored: either ZRC list changing triggers a fresh lookup in
        // zrcState.
        zrcViewModel.recipientsZrc.observe(viewLifecycleOwner) {
            binding.contactCircle.isZelleReady = isZelleReadyLogoShown()
        }
        zrcViewModel.contactsZrc.observe(viewLifecycleOwner) {
            binding.contactCircle.isZelleReady = isZelleReadyLogoShown()
        }
    }

    /**
     * The lookup uses the normalized form of the selected token, not the raw text shown in
     * recipientToken.
     */
    private fun isZelleReadyLogoShown(): Boolean {
        val normalizedToken = reviewViewModel.getSelectedRecipientToken().normalizedToken
        return  zelleStateViewModel.zrcState.isZelleReady(normalizedToken)
    }

    /**
     * The IME GO label matches the drawer button text. Both paths call onSendListener, so the same
     * double-tap guard covers them, and the editor listener consumes every action id.
     */
    private fun handlePayment() {
        binding.reviewMemo.setImeActionLabel(
            reviewViewModel.getButtonText().resolve(requireContext()), EditorInfo.IME_ACTION_GO
        )
        binding.reviewMemo.setOnEditorActionListener { _, _, _ ->
            onSendListener()
            true
        }
        binding.sendLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            onSendListener()
        }
    }

    /**
     * Collection runs in the fragment's lifecycleScope but pauses whenever the view drops below
     * RESUMED. Null emissions are skipped. The cast requires the host activity to implement
     * ReviewViewModelProvider, or it throws ClassCastException.
     */
    private fun handleConfirmation() {
        lifecycleScope.launch {
            reviewViewModel.paymentOrRequestResponse.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                if (it != null) {
                    showConfirmationSheet(reviewViewModel.getBottomSheetConfirmationTitle())
                    (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()
                }
            }
        }
    }

    /**
     * getContentIfNotHandled makes each error show only once, even when collection restarts after
     * a resume. The dialog can't be cancelled, so its single button, which navigates to the Zelle
     * screen, is the only way out.
     */
    private fun handleErrors() {
        lifecycleScope.launch {
            reviewViewModel.error.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { error ->
                error.getContentIfNotHandled()?.let { errorMessage ->
                    TorreVio.Builder(requireContext()).apply {
                        cancelable = false
                        title = getString(reviewViewModel.getErrorDialogTitle())
                        message = errorMessage
                        addButtonText(getString(R.string.alert_positive_button)) { _: Button, dialog: TorreVio ->
                            handleNavigationToZelleFragment()
                            dialog.dismiss()
                        }
                    }.build().show(childFragmentManager, getString(R.string.review_send_error_dialog_tag))
                }
            }
        }
    }

    /**
     * true shows the loading sheet with the view model's spinner title, and false hides it.
     */
    private fun handleLoading() {
        lifecycleScope.launch {
            reviewViewModel.loading.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { isLoading ->
                if (isLoading) {
                    showLoadingSheet(reviewViewModel.getBottomSpinnerTitleText())
                } else {
                    hideLoadingSheet()
                }
            }
        }
    }

    /**
     * Every keystroke passes the full memo text to the view model for validation.
     */
    private fun handleMemoValidation() {
        with(binding.reviewMemo) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    reviewViewModel.setValidationErrorMessage(s.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }

        lifecycleScope.launch {
            reviewViewModel.memoValidationMessage.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { messageResource ->
                binding.errorMessage.text = messageResource?.let { getString(it) } ?: ""
                binding.errorMessage.visibility = (messageResource != null).toVisibility()
            }
        }
    }

    internal fun handleNavigationToZelleFragment() {
       this.navigateToDestination(R.id.action_reviewFragment_to_zelleFragment)
    }

    /**
     * Clearing the flag lets the next tap try sending again.
     */
    private fun cancelPaymentFlow() {
        sendProcessing = false
    }

    /**
     * Always SEND. It is reached only from the alert, and the alert is shown only when
     * requestMoney is false.
     */
    private fun sendPaymentFlow() {
        reviewViewModel.processPayment(
            binding.reviewMemo.text.toString(),
            MoneyTransactionType.SEND
        )
    }

    /**
     * The first button runs its action without dismissing the dialog; the second runs its action
     * and then dismisses.
     */
    private fun displayTransferAlert(
        message: String,
        firstBtn: String,
        secondBtn: String,
        firstBtnAction: () -> Unit,
        secondBtnAction: () -> Unit,
    ) {
        TorreVio.Builder(requireContext()).apply {
            title = getString(R.string.safe_title)
            setMessage(message)
            addButtonText(firstBtn) { _: Button, _: TorreVio -> firstBtnAction() }
            addButtonText(secondBtn) { _: Button, dialog: TorreVio ->
                secondBtnAction()
                dialog.dismiss()
            }
        }.build().show(childFragmentManager, getString(R.string.safe_alert_tag))
    }

    /**
     * The sendProcessing check makes repeated taps or IME actions no-ops until a cancel path
     * resets the flag.
     */
    private fun onSendListener() {
        if (sendProcessing) {
            return
        }
        sendProcessing = true
        // A memo error is detected from the displayed error text, not by asking the view model.
        if (binding.errorMessage.text.isNullOrEmpty()) {
            hideKeyboard(requireView())
            when {
                // && binds tighter than ||, so the payment goes straight through when the
                // recipient is known and recent, or for any request. For example, a send to a new
                // recipient shows the alert, while a request to a new recipient processes REQUEST
                // at once.
                !reviewViewModel.isNewRecipient() && !reviewViewModel.isNotRecentRecipient || reviewViewModel.requestMoney ->{
                    val transactionFlow = if (reviewViewModel.requestMoney) MoneyTransactionType.REQUEST else MoneyTransactionType.SEND
                    reviewViewModel.processPayment(binding.reviewMemo.text.toString(), transactionFlow)
                }

                else -> {
                    val message = getString(R.string.safe_details_isNotRecentRecipient)
                    val firstBtn = getString(R.string.send_payment)
                    val secondBtn = getString(R.string.go_back)
                    displayTransferAlert(
                        message,
                        firstBtn,
                        secondBtn,
                        { sendPaymentFlow() },
                        { cancelPaymentFlow() })
                }
            }
        } else {
            cancelPaymentFlow()
        }
    }

    /**
     * The confirmation model combines the last response's payment and code with the recipient,
     * amount and mode from SendMoneyState and the current ZRC state.
     */
    override fun onContentViewLoaded(view: View, bottomSheetDialogFragment: FTDSBottomSheetDialogFragment) {
        when (bottomSheetDialogFragment.tag) {
            getString(R.string.send_request_confirmation_tag) -> {
                val result = reviewViewModel.lastPaymentOrRequestResponse
                val model = ConfirmationSheetViewModel (
                    payment = result?.payment,
                    recipient = SendMoneyState.selectedRecipient,
                    matchedRecipient = SendMoneyState.matchedRecipient,
                    requestMoney = SendMoneyState.requestMoney,
                    confirmationCode = reviewViewModel.lastPaymentOrRequestResponse?.confirmationCode,
                    amount = SendMoneyState.amount,
                    zrcState = zelleStateViewModel.zrcState
                )
                configureConfirmationSheet(view, bottomSheetDialogFragment,model)
                expandConfirmationDialog(bottomSheetDialogFragment)
            }

            // The loading text wraps the view model's flow word, read from a string resource, into
            // the sending message.
            getString(R.string.loading_sheet_tag) -> {
                val sending = getString(
                    R.string.review_payment_sending,
                    getString(reviewViewModel.getBottomSpinnerFlow())
                )
                configureLoadingSheet(view, sending)
            }
        }
    }

    /**
     * The shared send state is reset before popping, and popBackStack(..., false) keeps
     * mmzZelleFragment on the stack as the new top.
     */
    override fun closeScreen() {
        SendMoneyState.reset()
        Navigation.findNavController(requireView()).popBackStack(R.id.mmzZelleFragment, false)
    }

    /**
     * Only dismissing the confirmation sheet leads back to the Zelle screen; dismissing other
     * sheets does nothing here.
     */
    override fun onDismissed(bottomSheetDialogFragment: FTDSBottomSheetDialogFragment) {
        if (bottomSheetDialogFragment.tag == getString(R.string.send_request_confirmation_tag)) {
            handleNavigationToZelleFragment()
        }
    }

    /**
     * The right icon dismisses whichever sheet raised it.
     */
    override fun onRightIconClicked(bottomSheetDialogFragment: FTDSBottomSheetDialogFragment) {
        bottomSheetDialogFragment.dismiss()
    }
}
