/*
 * Fragment for adding a new payee: the user enters a phone number or email and a name, both fields
 * are checked as they are typed and again on submit, and a valid pair is passed as a Recipient to
 * AddRecipientViewModel. Whether a field is valid is held in its input layout's feedbackText,
 * where null means valid, and the add button reads that state rather than checking again.
 * Observers on the view model's error, loading and matchedRecipientResult data drive the progress
 * bar, the dialogs and navigation. The match status decides the next step: a name check dialog,
 * going straight to the amount screen, a not-enrolled or restricted path, or an ineligible dialog.
 * An optional "receipt" argument can prefill both fields, and resetRecipients is called when the
 * view is created and on every cancel path.
 */
package com.brarario.feature.zelle.fragments

import extensions.toVisibility
import viewbinding.viewBinding
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.digitsOnly
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneOrEmail
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.components.NameAlertDialog
import com.brarario.feature.zelle.databinding.FragmentAddNewRecipientBinding
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.MatchedRecipientStatus
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.RecipientRepository
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.PhoneNumberEmailTextWatcher
import com.brarario.feature.zelle.utils.firstName
import com.brarario.feature.zelle.utils.lastName
import com.brarario.feature.zelle.utils.isValidName
import com.brarario.feature.zelle.viewmodel.AddRecipientViewModel
import textinput.FTDSTextInputLayout

class AddNewRecipientFragment : BaseFragment(R.layout.fragment_add_new_recipient) {
    override var titleResource: Int? = R.string.title_add_new_recipient
    /**
     * Only the mmz_close_menu item from this menu is handled here, in onOptionsItemSelected, which
     * pops back to mmzZelleFragment.
     */
    override var menuResource: Int? = R.menu.mmz_close_menu
    override var navigationIconResource: Int? = R.drawable.ic_close_adaptive_black

    private val binding: FragmentAddNewRecipientBinding by viewBinding(FragmentAddNewRecipientBinding::bind)
    /**
     * Flipped on every click of recipientIsBusiness rather than read from the control, so it stays
     * correct only while clicks and the control's state change together; starts as a personal
     * recipient.
     */
    private var isBusiness: Boolean = false
    /**
     * The factory ignores modelClass and always builds AddRecipientViewModel, which is why the
     * cast is unchecked; ViewModelProvider(this) scopes it to this fragment, and
     * zelleStateViewModel is read only on first access, which happens in onViewCreated.
     */
    private val addRecipientViewModel: AddRecipientViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return AddRecipientViewModel(
                        MatchRecipientUseCase(
                            RecipientRepository(),
                            ManageRecipientsRepository(),
                            zelleStateViewModel.zelleStateData
                        )
                    ) as T
                }
            }

        )[AddRecipientViewModel::class.java]
    }

    /**
     * The close item consumes the event and pops the back stack; every other item goes to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mmz_close_menu -> {
                closeAddNewRecipient()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //reset added recipients
        addRecipientViewModel.resetRecipients()

        // set focus change listener to set text input field error message (if applicable)
        binding.recipientNumberEmail.setOnFocusChangeListener { _, hasFocus ->
            // show error if contact is not phone number or email address
            if (!hasFocus && !isPhoneOrEmail(binding.recipientNumberEmail.text.toString())) {
                // Losing focus with text that is not a phone number or email sets the error, while
                // gaining focus always clears it, even for invalid text, until the next edit runs
                // checkValidNumberEmail again.
                binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
                binding.recipientNumberEmailLayout.feedbackText = resources.getString(R.string.invalid_email_phone)
            } else {
                binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
                binding.recipientNumberEmailLayout.feedbackText = null
            }
        }

        // The watcher is attached for its own effect on the field; its change callback is left
        // empty on purpose.
        binding.recipientNumberEmail.addTextChangedListener(
            PhoneNumberEmailTextWatcher(
                binding.recipientNumberEmail
            ) { _, _ ->
                // do nothing on change
            })

        binding.recipientIsBusiness.setOnClickListener {
            isBusiness = !isBusiness
        }

        // autoFill runs last so that its setText calls trigger the doAfterTextChanged listeners
        // registered just before it, and prefilled values are validated like typed ones.
        handleErrors()
        handleLoading()
        handleNameValidation()
        handleNumberEmailValidation()
        handleOnAddRecipientClick()
        handleOnMatchRecipientResult()
        autoFill()
    }

    @Suppress("DEPRECATION")
    private fun autoFill() {
        // API 33 and newer use the typed getParcelable; older versions use the deprecated form,
        // which is the reason for the suppression above.
        val receipt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("receipt", Recipient::class.java)
        } else {
            arguments?.getParcelable<Recipient>("receipt")
        }
        // Without a "receipt" argument both fields stay as the user left them.
        if (receipt == null) return
        var recipientToken = receipt.recipientToken
        if (recipientToken == null) recipientToken = ""
        binding.recipientNumberEmail.setText(recipientToken)
        if (!recipientToken.contains(receipt.firstName.toString().trim())
            && receipt.firstName.isNullOrEmpty() != true
            && receipt.firstName?.let { it -> TextUtils.isDigitsOnly(it) } != true
        ) {
            binding.recipientName.setText("${receipt.firstName} ${receipt.lastName ?: ""}".trim())
        } else {
            binding.recipientName.setText("")
        }
    }

    private fun closeAddNewRecipient() {
        // popBackStack with inclusive false leaves mmzZelleFragment on top and removes everything
        // above it.
        val navController: NavController = Navigation.findNavController(requireView())

        navController.popBackStack(
            R.id.mmzZelleFragment, false
        )
    }

    /**
     * Runs after every edit, so the error appears or clears while the user types, not only on
     * focus change.
     */
    private fun checkValidNumberEmail() {
        // show error if contact is not phone number or email address
        if (!isPhoneOrEmail(binding.recipientNumberEmail.text.toString())) {
            binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.recipientNumberEmailLayout.feedbackText = resources.getString(R.string.invalid_email_phone)
        } else {
            binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
            binding.recipientNumberEmailLayout.feedbackText = null
        }
    }

    /**
     * checks if a name is valid or not to be displayed
     */
    private fun checkValidContact(selectedRecipient: String, toShowErrorDialog: Boolean) {
        // isValidName returns an empty string when the name is valid; the inline text uses false,
        // and it is called again with true for the text shown in the dialog.
        val nameErrorText = isValidName(requireActivity(), selectedRecipient, false)
        if (nameErrorText.isNotEmpty()) {
            binding.recipientNameLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.recipientNameLayout.feedbackText = nameErrorText
            if (toShowErrorDialog) {
                showNameErrorDialog(
                    isValidName(
                        requireActivity(),
                        selectedRecipient,
                        true
                    )
                )
            }
        } else {
            binding.recipientNameLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
            binding.recipientNameLayout.feedbackText = null
            // The view model's name is updated only for a valid name, so after an invalid edit it
            // keeps the last valid value.
            addRecipientViewModel.name = selectedRecipient
        }
    }

    private fun showNameErrorDialog(nameErrorText: String) {
        // showNow commits the dialog transaction synchronously, so it is added before this method
        // returns.
        TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.alert_title_something_not_right)
            setMessage(nameErrorText)
            addButtonText(resources.getString(R.string.button_confirmation)) { _, _ ->
            }

        }.build()
            .showNow(
                childFragmentManager,
                resources.getString(R.string.name_alert_dialog)
            )
    }

    private fun handleErrors() {
        // Only content returned by getContentIfNotHandled is shown; a null event or null content
        // shows nothing.
        addRecipientViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.getContentIfNotHandled()?.let { errorMessage ->
                TorreVio.Builder(requireContext()).apply {
                    title = getString(R.string.alert_title)
                    message = errorMessage
                    addButtonText(getString(R.string.alert_positive_button)) { _, _ ->
                    }
                }.build().show(
                    childFragmentManager,
                    resources.getString(R.string.add_recipient_error)
                )
            }
        }
    }

    private fun handleLoading() {
        // The progress bar follows each loading value through toVisibility.
        addRecipientViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBarLoadingIndicator.visibility = isLoading.toVisibility()
        }
    }

    private fun handleNameValidation() {
        // Checks the name on each edit without opening the error dialog, which only happens on
        // submit.
        binding.recipientName.doAfterTextChanged {
            it?.let { name ->
                checkValidContact(name.toString(), false)
            }
        }
    }

    private fun handleNumberEmailValidation() {
        binding.recipientNumberEmail.doAfterTextChanged {
            it?.let {
                checkValidNumberEmail()
            }
        }
    }

    private fun handleOnAddRecipientClick() {
        // showErrorMessageOnSubmit refreshes both fields first, so the null feedbackText checks
        // below reflect the current text, including fields never touched.
        binding.addRecipientButton.setOnClickListener {
            showErrorMessageOnSubmit()
            if (binding.recipientNumberEmailLayout.feedbackText == null && binding.recipientNameLayout.feedbackText == null) {
                val numberEmail = binding.recipientNumberEmail.text.toString()
                val name = binding.recipientName.text.toString()
                val firstName = name.firstName
                val lastName = name.lastName
                // A business recipient also passes the full name as the fifth argument, while a
                // personal one passes null there; first and last names come from splitting the
                // same text.
                addRecipientViewModel.setSelectedRecipient(
                    if (isBusiness) {
                        Recipient(
                            numberEmail,
                            firstName,
                            lastName,
                            null,
                            name,
                            null
                        )
                    } else {
                        Recipient(
                            numberEmail,
                            firstName,
                            lastName,
                            null,
                            null,
                            null
                        )
                    }
                )
            }
        }
    }

    private fun handleOnMatchRecipientResult() {
        // Nothing happens if the result or the view model's selectedRecipient is null; the ZRC
        // cache is saved before the status is looked at.
        addRecipientViewModel.matchedRecipientResult.observe(viewLifecycleOwner) { recipient ->
            recipient?.let {
                addRecipientViewModel.selectedRecipient?.let { selectedRecipient ->
                    saveZrcCacheForMatchedRecipient(recipient, selectedRecipient)

                    when (recipient.statusCode) {
                        MatchedRecipientStatus.RECIPIENT_NAME_MISMATCH, MatchedRecipientStatus.RECIPIENT_MATCHED -> {
                            // When a name check is needed, onContinue sets the match and
                            // navigates, while onCancel resets the recipients and keeps the user
                            // on this screen.
                            if (NameAlertDialog.showNameAlertDialog(recipient)) {
                                val alertDialog = NameAlertDialog.build(
                                    context = requireContext(),
                                    recipients =
                                    NameAlertDialog.NameAlertRecipients(
                                        selectedRecipient = selectedRecipient,
                                        matchedRecipient = recipient,
                                    ),
                                    flags =
                                    NameAlertDialog.NameAlertDialogFlags(
                                        requestMoney = addRecipientViewModel.requestingMoney(),
                                        addRecipient = true,
                                    ),
                                    zrcState = zelleStateViewModel.zrcState,
                                    events = NameAlertDialog.NameAlertEvents(
                                        onContinue = { setMatchedRecipientAndNavigate(recipient) },
                                        onCancel = {
                                            addRecipientViewModel.resetRecipients()
                                        }
                                    )
                                )
                                // showNow() commits synchronously.
                                alertDialog.showNow(
                                    childFragmentManager,
                                    resources.getString(R.string.name_alert_dialog)
                                )
                            } else {
                                saveZrcCacheForMatchedRecipient(recipient, selectedRecipient)

                                setMatchedRecipientAndNavigate(recipient)
                            }
                        }

                        // Any status not listed here, including a null one, ends in the ineligible
                        // dialog, whose button resets the recipients.
                        MatchedRecipientStatus.RECIPIENT_NOT_FOUND -> {
                            matchRecipientNotFound(recipient)
                        }

                        MatchedRecipientStatus.RECIPIENT_RESTRICTED -> {
                            showMatchRecipientRestricted()
                        }

                        else -> {
                            buildIneligibleRecipientDialog().show(
                                childFragmentManager,
                                resources.getString(R.string.ineligible_recipient_dialog)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Determines if a [MatchedRecipient] is enrolled in Zelle.
     */
    private fun isRecipientEnrolledInZelle(matchedRecipient: MatchedRecipient): Boolean {
        // Every status other than RECIPIENT_NOT_FOUND, including restricted and ineligible ones,
        // counts as enrolled here.
        return matchedRecipient.statusCode != MatchedRecipientStatus.RECIPIENT_NOT_FOUND
    }

    /**
     * Caches the ZRC content for the selected recipient's token in the zrcViewModel.
     *
     * This is done only for recipients enrolled in Zelle.
     */
    private fun saveZrcCacheForMatchedRecipient(
        matchedRecipient: MatchedRecipient,
        selectedRecipient: Recipient
    ) {
        if (isRecipientEnrolledInZelle(matchedRecipient)) {
            // For a MOBILE token, "(555) 123-4567" typed by the user is cached as "5551234567"; an
            // email token is used as typed, and a null token becomes an empty string.
            val isMobile = matchedRecipient.token?.type == TokenType.MOBILE
            //if the token is a phone number, we look up on the digits-only phone number that
            //only contains digits 0-9.
            val token = if (isMobile) selectedRecipient.recipientToken?.digitsOnly else selectedRecipient.recipientToken
            zrcViewModel.cacheZrcForNewRecipient(token ?: "")
        }
    }

    private fun setMatchedRecipientAndNavigate(matchedRecipient: MatchedRecipient) {
        addRecipientViewModel.setMatchedRecipient(matchedRecipient)
        val navController = findNavController()
        // Navigation happens only if the current destination still has this action; otherwise, for
        // example after a second result once the screen has changed, navigate would throw, so the
        // call is skipped.
        navController.currentDestination?.getAction(R.id.action_addNewRecipientFragment_to_enterAmountFragment)
            ?.let {
                navController.navigate(
                    R.id.action_addNewRecipientFragment_to_enterAmountFragment,
                    null,
                    null
                )
            }
    }

    private fun matchRecipientNotFound(matchedRecipientResult: MatchedRecipient) {
        // When requesting money, a recipient who is not found cannot continue: the dialog's only
        // button resets the recipients and closes it. When sending, the not-found result is stored
        // and the flow moves on to the amount screen.
        if (addRecipientViewModel.requestMoney) {
            val alertDialog: TorreVio = TorreVio.Builder(requireContext()).apply {
                setTitle(R.string.request_money_name_alert_not_enrolled)
                setMessage(R.string.request_money_name_alert_not_enrolled_instructions)
                addButtonText(resources.getString(R.string.cancel_button)) { _, dialog ->
                    addRecipientViewModel.resetRecipients()
                    dialog.dismiss()
                }
            }.build()
            alertDialog.showNow(
                childFragmentManager,
                resources.getString(R.string.name_alert_dialog)
            )
        } else {
            setMatchedRecipientAndNavigate(matchedRecipientResult)
        }
    }

    /**
     * Only builds the dialog; the caller shows it, and its button resets the recipients before
     * dismissing.
     */
    private fun buildIneligibleRecipientDialog(): TorreVio {
        return TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.alert_title)
            setMessage(R.string.ineligible_recipient)
            addButton(
                R.string.alert_positive_button
            ) { _, dialog ->
                addRecipientViewModel.resetRecipients()
                dialog.dismiss()
            }
        }.build()
    }

    private fun showErrorMessageOnSubmit() {
        // Same phone or email rule as checkValidNumberEmail, then the name is checked with
        // toShowErrorDialog true, so an invalid name both marks the field and opens the dialog.
        if (!isPhoneOrEmail(binding.recipientNumberEmail.text.toString())) {
            binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.recipientNumberEmailLayout.feedbackText = resources.getString(R.string.invalid_email_phone)
        } else {
            binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
            binding.recipientNumberEmailLayout.feedbackText = null
        }
        checkValidContact(binding.recipientName.text.toString(), true)
    }
}
