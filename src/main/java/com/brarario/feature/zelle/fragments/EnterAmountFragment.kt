/*
 * Screen for entering the amount to send or request: the fragment reads and writes the shared
 * SendMoneyState and delegates formatting and validation data to a fragment-scoped
 * EnterAmountViewModel. onViewCreated resets the view model, starts mirroring its formatted amount
 * back into the text field and refreshes the Zelle-ready badge when either ZRC list changes. Each
 * onResume fills in the recipient details, reinstalls the text watcher, rebinds the error
 * observers and shows the keyboard. Typed text goes to formatAmount, and the formatted result is
 * written back into the field. The Next button or the IME action runs onNext, which either shows
 * an error dialog or moves on to the review screen.
 */
package com.brarario.feature.zelle.fragments

import extensions.toVisibility
import thumbnail.ThumbnailBitmapLoader
import viewbinding.viewBinding
import com.brarario.feature.accountopen.extensions.android.viewModelFactory
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneNumber
import com.dalvenia.mobilebanking.ftbcore.extensions.digitsOnly
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentEnterAmountBinding
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.utils.normalizedToken
import com.brarario.feature.zelle.viewmodel.EnterAmountViewModel
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doOnTextChanged
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal

class EnterAmountFragment : BaseFragment(R.layout.fragment_enter_amount, shouldSetMenu = true) {
    /**
     * Placeholder title that setRecipientInfo replaces with the send-or-request string on every
     * resume.
     */
    override var titleResource: Int? = R.string.title_enter_amount

    private val binding by viewBinding(FragmentEnterAmountBinding::bind)
    private var amountTextWatcher: TextWatcher? = null
    /**
     * Created on first access and kept by ViewModelProvider for this fragment, so the factory
     * lambda runs once; globalState is null when globalStateViewModel is null.
     */
    private val enterAmountViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory {
                EnterAmountViewModel(globalState = globalStateViewModel?.zelleGlobalState)
            }
        )[EnterAmountViewModel::class.java]
    }

    /**
     * Called from every onResume, so each step has to be safe to repeat.
     */
    private fun formatAmountEntered() {
        binding.textFieldEnterAmount.setImeActionLabel(
            getString(R.string.next_button),
            EditorInfo.IME_ACTION_NEXT
        )
        // Returning true consumes the keyboard action, so pressing Next on the keyboard behaves
        // exactly like the Next button.
        binding.textFieldEnterAmount.setOnEditorActionListener { _, _, _ ->
            onNext()
            true
        }
        // Drops the watcher from the previous resume; without this, every resume would add another
        // watcher and formatAmount would run several times per keystroke.
        amountTextWatcher?.let { binding.textFieldEnterAmount.removeTextChangedListener(it) }
        // The setText in handleFormattedAmount fires this watcher again, so formatAmount also
        // receives its own formatted output.
        amountTextWatcher = binding.textFieldEnterAmount.doOnTextChanged { text, _, _, _ ->
            enterAmountViewModel.formatAmount(text.toString())
        }
    }

    /**
     * Phone tokens are reduced to their digits so they match the ZRC lookup, while other tokens
     * such as emails are passed unchanged.
     */
    private fun isZelleReadyLogoShown(): Boolean {
        // Phone numbers are compared by their digits only
        val selectedRecipientToken = enterAmountViewModel.selectedRecipientToken.run {
            if (this.isPhoneNumber()) {
                this.digitsOnly
            } else {
                this
            }
        }

        return zelleStateViewModel.zrcState.isZelleReady(selectedRecipientToken)
    }

    /**
     * Errors are shown first so the error observer displays any message posted below; the branches
     * are checked in order and only the first match runs.
     */
    private fun onNext() {
        enterAmountViewModel.setShowErrors(true)
        when {
            // Building the BigDecimal from a string gives exactly 0.01 rather than the binary
            // double, so zero or an empty amount falls here and 0.01 passes.
            SendMoneyState.amount < BigDecimal(0.01.toString()) -> {
                enterAmountViewModel.postErrorMessage(
                    StringResource(
                        R.string.error_empty_amount
                    )
                )
                mustEnterAmount()
            }

            // Checked only after the amount is known to be non-zero; for example, with a minimum
            // of 1.00 an amount of 0.50 lands here.
            SendMoneyState.amount < enterAmountViewModel.minimumAmount -> {
                val error = StringResource(
                    R.string.message_enter_larger_amount,
                    enterAmountViewModel.formattedMustBeGreaterThanAmount
                )
                enterAmountViewModel.postErrorMessage(error)
                mustEnterLargerAmount()
            }

            // The available-for-Zelle limit applies only when sending; a request of any size skips
            // this branch.
            !SendMoneyState.requestMoney && SendMoneyState.amount > enterAmountViewModel.amountAvailableForZelle -> {
                val error = StringResource(
                    R.string.exceed_zelle_limit,
                    enterAmountViewModel.formattedAmountAvailableForZelle
                )
                enterAmountViewModel.postErrorMessage(error)
                mustEnterSmallerAmount()
            }

            // The duplicate check runs only once the amount passed every limit, and the user can
            // still confirm and continue from the dialog.
            enterAmountViewModel.duplicatePaymentExists() -> {
                showDuplicateDialog(
                    getString(
                        R.string.duplicate_payment_alert_message,
                        enterAmountViewModel.selectedRecipientName
                    )
                )
            }

            else -> {
                navigateToReviewScreen()
            }
        }
    }

    /**
     * Confirming still goes through navigateToReviewScreen, so a pending error blocks navigation
     * even after the user accepts the duplicate; the cancel button does nothing else.
     */
    private fun showDuplicateDialog(message: String) {

        TorreVio.Builder(requireContext())
            .setTitle(R.string.duplicate_payment_alert)
            .setMessage(message)
            .addButton(R.string.send_payment) { _, dialog ->
                navigateToReviewScreen()
                dialog.dismiss()
            }
            .addButton(R.string.cancel_payment) { _, _ -> }
            .build()
            .show(childFragmentManager, "duplicate_payment")
    }

    private fun mustEnterAmount(onDismiss: (() -> Unit)? = null) {
        TorreVio.Builder(requireContext())
            .setTitle(getString(R.string.title_enter_amount))
            .setMessage(getEnterAmountDesc())
            .addButton(R.string.alert_ok_button) { _, _ -> onDismiss?.invoke() }
            .build()
            .show(childFragmentManager, "requires-enrollment")
    }

    /**
     * Wording depends on whether the flow is a request or a send.
     */
    private fun getEnterAmountDesc(): String {
        return if (SendMoneyState.requestMoney) {
            getString(R.string.enter_amount_to_request)
        } else {
            getString(R.string.enter_amount_to_send)
        }
    }

    /**
     * The message embeds the same formatted limit that onNext compares against, so the dialog and
     * the inline error show the same figure.
     */
    private fun mustEnterSmallerAmount(onDismiss: (() -> Unit)? = null) {
        TorreVio.Builder(requireContext())
            .setTitle(getString(R.string.title_enter_smaller_amount))
            .setMessage(
                String.format(
                    getString(R.string.message_enter_smaller_amount),
                    enterAmountViewModel.formattedAmountAvailableForZelle
                )
            )
            .addButton(R.string.alert_ok_button) { _, _ -> onDismiss?.invoke() }
            .build()
            .show(childFragmentManager, "must-enter-less")
    }

    private fun mustEnterLargerAmount(onDismiss: (() -> Unit)? = null) {
        TorreVio.Builder(requireContext())
            .setTitle(getString(R.string.title_enter_larger_amount))
            .setMessage(
                String.format(
                    getString(R.string.message_enter_larger_amount),
                    enterAmountViewModel.formattedMustBeGreaterThanAmount
                )
            )
            .addButton(R.string.alert_ok_button) { _, _ -> onDismiss?.invoke() }
            .build()
            .show(childFragmentManager, "must-enter-more")
    }

    /**
     * Only a zero or negative amount clears the error text; any positive amount leaves the label
     * as it was.
     */
    private fun validateAmountAndUpdateSendButton(amount: Double) {

        if (amount <= 0) {
            binding.amountErrorMessage.text = ""
        }
    }

    /**
     * Null values are ignored, and the cursor is moved to the end after the text is replaced so
     * typing continues after the last character.
     */
    private fun handleFormattedAmount() {
        enterAmountViewModel.formattedAmount.observe(viewLifecycleOwner) {
            it ?: return@observe

            binding.textFieldEnterAmount.apply {
                setText(it)
                setSelection(it.length)
            }
        }
    }

    private fun handleErrors() {
        // Resetting to false hides the inline error on each resume until the user presses Next
        // again.
        enterAmountViewModel.setShowErrors(false)

        // Old observers are removed first because onResume can run many times with the same
        // viewLifecycleOwner, and observers added twice would both fire.
        enterAmountViewModel.showErrors.removeObservers(viewLifecycleOwner)
        enterAmountViewModel.error.removeObservers(viewLifecycleOwner)
        enterAmountViewModel.showErrors.observe(viewLifecycleOwner) { showErrors ->
            binding.amountErrorMessage.visibility = showErrors.toVisibility()
        }

        enterAmountViewModel.error.observe(viewLifecycleOwner) {
            if (it != null) {
                // The message becomes visible only if it resolves to non-empty text and errors are
                // currently switched on.
                binding.amountErrorMessage.text = it.resolve(requireContext()).orEmpty()
                binding.amountErrorMessage.visibility =
                    (binding.amountErrorMessage.text.isNotEmpty() &&
                        enterAmountViewModel.showErrors.value == true).toVisibility()
            } else {
                // INVISIBLE keeps the label's space in the layout, and clearing the error also
                // re-enables the drawer's right button.
                binding.amountErrorMessage.visibility = View.INVISIBLE
                binding.amountErrorMessage.text = ""
                binding.amountLowerDrawer.rightButton?.isEnabled = true
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun setRecipientInfo() {
        // The title, hint and label all use the same send-or-request string resource.
        titleResource = enterAmountViewModel.amountToSendOrRequestString
        setAppBarTitle(titleResource)

        binding.textInputAmountLayout.hint =
            resources.getString(enterAmountViewModel.amountToSendOrRequestString)
        binding.sendOrRequest2.text =
            resources.getString(enterAmountViewModel.amountToSendOrRequestString)
        binding.sendRecipientName.text = enterAmountViewModel.selectedRecipientName
        binding.sendRecipientToken.text = enterAmountViewModel.selectedRecipientToken
        binding.enrolledAs.text =
            SendMoneyState.matchedRecipient?.getEnrolledAs()?.resolve(requireContext()).orEmpty()
        binding.contactCircle.initials = enterAmountViewModel.initials
        binding.contactCircle.imageResource = enterAmountViewModel.selectedRecipientThumbnail
                ?.let { ThumbnailBitmapLoader.load(requireContext(), it) }
        val normalizedToken = enterAmountViewModel.selectedRecipientToken.normalizedToken

        // Sets the badge from normalizedToken, whereas the ZRC observers recompute it through
        // isZelleReadyLogoShown.
        binding.contactCircle.isZelleReady = zelleStateViewModel.zrcState.isZelleReady(normalizedToken)

        // The source account is shown only when sending money.
        binding.fromAccount.visibility = (!SendMoneyState.requestMoney).toVisibility()
        binding.account.text =
            enterAmountViewModel.accountName.resolve(requireContext())
        // Removed before observing again for the same repeated-resume reason as in handleErrors.
        enterAmountViewModel.amount.removeObservers(viewLifecycleOwner)
        enterAmountViewModel.amount.observe(viewLifecycleOwner) { value ->
            validateAmountAndUpdateSendButton((value ?: BigDecimal.ZERO).toDouble())
        }
        binding.accountZelleLimit.text =
            StringResource(
                R.string.available_for_zelle,
                enterAmountViewModel.formattedAmountAvailableForZelle
            ).resolve(requireContext())
    }

    private fun navigateToReviewScreen() {
        // Extra guard that nothing has gone wrong with regards to validation
        if (enterAmountViewModel.error.value == null) {
            navigateToDestination(R.id.action_enterAmountFragment_to_reviewFragment)
        }
    }

    /**
     * Clears the shared send state and also zeroes the amount held by the view model.
     */
    private fun clearSendMoney() {
        enterAmountViewModel.clearSendMoneyState()
        enterAmountViewModel.setAmount(BigDecimal.ZERO)
    }

    override fun closeScreen() {
        clearSendMoney()
        // Pops back to mmzZelleFragment without removing it (inclusive = false), so that screen
        // stays on the stack.
        Navigation.findNavController(requireView()).popBackStack(R.id.mmzZelleFragment, false)
    }

    /**
     * Unlike closeScreen, this clears only the recipient and pops a single entry; returning true
     * marks the back action as handled.
     */
    private fun goBack(): Boolean {
        enterAmountViewModel.clearRecipient()
        findNavController().popBackStack()
        return true
    }

    override fun onBackNav() {
        goBack()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset happens before any observer is attached, so observers start from the reset values.
        enterAmountViewModel.resetToState()

        handleFormattedAmount()

        binding.amountLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            onNext()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // cannot stack up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        // Lifting a finger anywhere on the scroll view clears focus, which hides the keyboard
        // through the focus listener; returning false lets the scroll view still handle the touch.
        binding.sendMoneyScroll.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                binding.textFieldEnterAmount.clearFocus()
            }
            false
        }

        binding.textFieldEnterAmount.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                removeKeyboard(binding.textFieldEnterAmount)
            }
        }

        // A change in either the recipients or the contacts ZRC list recomputes the badge.
        zrcViewModel.recipientsZrc.observe(viewLifecycleOwner) {
            binding.contactCircle.isZelleReady = isZelleReadyLogoShown()
        }

        zrcViewModel.contactsZrc.observe(viewLifecycleOwner) {
            binding.contactCircle.isZelleReady = isZelleReadyLogoShown()
        }
    }

    /**
     * Recipient info and observers are rebound before the keyboard is shown.
     */
    override fun onResume() {
        super.onResume()
        setRecipientInfo()
        formatAmountEntered()
        handleErrors()

        showKeyboard(binding.textFieldEnterAmount)
    }

    /**
     * Keyboard is hidden before the superclass stops the fragment.
     */
    override fun onStop() {
        removeKeyboard(binding.textFieldEnterAmount)
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close menu item clears the send state and leaves the flow; other items go to the
        // superclass.
        if (item.itemId == R.id.mmz_close_menu) {
            closeScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Matches any character that is not a digit.
         */
        val strippedCharactersRegex = Regex("[^0-9]")
        /**
         * Matches dollar signs, commas, periods and hyphens.
         */
        val strippedAmountRegex = Regex("[$,.-]")
    }

}
