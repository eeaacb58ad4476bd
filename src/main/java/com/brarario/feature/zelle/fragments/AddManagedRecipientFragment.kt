/*
 * Screen for adding a managed recipient from a name, a phone-or-email token and a business
 * checkbox. A click on the add button validates the fields on the screen and then asks the view
 * model to add the recipient. Results come back through four flows (loading, error, duplicateError
 * and addRecipientSuccess), each collected only while the view is RESUMED. Success shows a
 * non-cancelable sheet whose content is filled in onContentViewLoaded, and its button pops back.
 * The token field gets live feedback from the view model after every edit, and that feedback text
 * also blocks submission.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentAddManagedRecipientBinding
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.PhoneNumberEmailTextWatcher
import com.brarario.feature.zelle.utils.normalizedToken
import com.brarario.feature.zelle.viewmodel.AddManagedRecipientViewModel
import viewbinding.viewBinding
import app.torrevio.TorreVio
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

private const val ADD_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG = "ADD_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG"

class AddManagedRecipientFragment : BaseFragment(R.layout.fragment_add_managed_recipient), FTDSBottomSheetListener {

    override var titleResource: Int? = R.string.title_add_new_recipient
    private val binding by viewBinding(FragmentAddManagedRecipientBinding::bind)

    /**
     * Built lazily, so it is created on first use rather than at construction. The factory ignores
     * modelClass and always returns an AddManagedRecipientViewModel through an unchecked cast. The
     * use case and the view model receive the same zelleStateData. Because the provider is scoped
     * to this fragment, the factory runs only when no instance is stored yet.
     */
    private val addManagedRecipientViewModel: AddManagedRecipientViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AddManagedRecipientViewModel(
                    managedRecipientUseCase = ManageRecipientUseCase(
                        ManageRecipientsRepository(),
                        zelleStateViewModel.zelleStateData
                    ),
                    zelleState = zelleStateViewModel.zelleStateData
                ) as T
        }
        return@lazy ViewModelProvider(this, factory).get(AddManagedRecipientViewModel::class.java)
    }

    fun buildBottomSheet(title: String, layoutId: Int, isFullScreen: Boolean = false): FTDSBottomSheetOptions {
        requireContext()
        // The caller chooses the title, the content layout and whether the sheet is fullscreen,
        // which defaults to false.
        return FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = title,
                contentViewResId = layoutId,
                isFullscreen = isFullScreen
            ).build()
    }

    /**
     * The token is checked first, then the name. The first failure shows one dialog and returns
     * false. A token fails when the layout holds feedback text or when it is blank. For example, "
     * " counts as blank and shows the bad-token message.
     */
    private fun checkValidContact(): Boolean {
        if (binding.recipientTokenLayout.feedbackText != null ||
            binding.recipientToken.text == null ||
            binding.recipientToken.text.isNullOrBlank()
        ) {
            val errorMessage = getString(R.string.add_recipient_bad_token_message)
            showNameErrorDialog(errorMessage)
            return false
        }

        if (binding.recipientName.text == null ||
            binding.recipientName.text.isNullOrBlank()) {
            val errorMessage = getString(R.string.add_recipient_bad_name_message)
            showNameErrorDialog(errorMessage)
            return false
        }

        return true
    }

    private fun handleAddRecipient(){
        // Only the token is normalized with normalizedToken. The name is sent exactly as typed.
        val contactToken = binding.recipientToken.text.toString()
        addManagedRecipientViewModel.addRecipient(
            fullName = binding.recipientName.text.toString(),
            token = contactToken.normalizedToken,
            isBusiness = binding.isBusinessCbx.isChecked
        )
    }

    private fun handleDuplicateContactError() {
        lifecycleScope.launch {
            addManagedRecipientViewModel.duplicateError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // Only a true value shows the dialog, using the duplicate-contact title in
                    // place of the default one. Null or false is ignored.
                    it.peekContent()?.let { isDuplicate ->
                        if(isDuplicate){
                            val errorMessage = getString(R.string.add_recipient_duplicate_contact_message)
                            showNameErrorDialog(errorMessage, R.string.add_recipient_duplicate_contact_title)
                        }
                    }
                }
        }
    }

    private fun handleError() {
        lifecycleScope.launch {
            addManagedRecipientViewModel.error
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // The error text is shown as-is in an alert tagged "recipient-error". The
                    // alert's button handler is empty.
                    it.peekContent()?.let { error ->
                        val dialog = TorreVio.Builder(requireContext()).apply {
                            setTitle(getString(R.string.alert_title))
                            setMessage(error)
                            addButtonText(getString(R.string.alert_positive_button)) { _, dialog -> }
                        }.build()
                        dialog.show(childFragmentManager, "recipient-error")
                    }
                }
        }
    }

    private fun handleLoading() {
        lifecycleScope.launch {
            addManagedRecipientViewModel.loading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // true shows the loading sheet with its title. Its body text is set in the
                    // else branch of onContentViewLoaded.
                    if(it){
                        showLoadingSheet(R.string.add_manage_recipients_loading_title)
                    }else{
                        hideLoadingSheet()
                    }
                }
        }
    }

    private fun handleTokenTextEditor(){
        // The formatting watcher is added first. TextView calls watchers in the order they were
        // added, so the feedback watcher sees each edit after it.
        binding.recipientToken.addTextChangedListener(PhoneNumberEmailTextWatcher(binding.recipientToken) { _, _ -> })
        binding.recipientToken.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val token = binding.recipientToken.text.toString()
                    // Type and text both come from the view model for the field's current text.
                    // Any non-null feedbackText makes checkValidContact reject the token.
                    binding.recipientTokenLayout.feedbackType = addManagedRecipientViewModel.recipientTokenFeedbackType(token)
                    binding.recipientTokenLayout.feedbackText = addManagedRecipientViewModel.recipientTokenFeedbackText(token,resources)
                }
            }
        })
    }

    private fun onRecipientAdded(){
        lifecycleScope.launch {
            addManagedRecipientViewModel.addRecipientSuccess
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // The emitted value is ignored, so every emission shows a new success sheet.
                    val sheet = FTDSBottomSheetDialogFragment.newInstance(
                        buildBottomSheet(
                            title = getString(R.string.add_recipient_confirm_title),
                            layoutId = R.layout.fragment_add_recipient_success,
                            isFullScreen = false
                        )
                    )
                    // Not cancelable, so the user leaves the sheet through its view-account
                    // button, which pops back.
                    sheet.isCancelable = false
                    sheet.show(childFragmentManager, "ADD_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG")
                }
        }
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)
        // The success sheet is matched by the same literal tag used in onRecipientAdded. Every
        // other sheet, such as the loading sheet, gets the loading message in
        // confirmationTextView.
        if (dialog.tag.equals("ADD_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG")) {
            val message = view.findViewById<TextView>(R.id.addRecipientSuccess)
            // The message uses the name field's current text, not the value that was submitted.
            message.text = getString(R.string.add_recipient_confirm_message, binding.recipientName.text.toString())
            val viewAccBtn: Button = view.findViewById(R.id.addRecipientSuccessViewAccBtn)
            viewAccBtn.setOnClickListener { findNavController().popBackStack() }
        } else {
            val infoLabel = view.findViewById<TextView>(R.id.confirmationTextView)
            infoLabel.text = getString(R.string.add_manage_recipients_loading_message)
        }
    }

    override fun closeScreen() {
        // Pops back to mmzManageRecipientsFragment and keeps it, because inclusive is false.
        findNavController().popBackStack(R.id.mmzManageRecipientsFragment, false)
    }

    /**
     * The title defaults to the generic something-not-right alert. showNow commits the dialog
     * immediately instead of scheduling it.
     */
    fun showNameErrorDialog(
        message: String,
        @StringRes title: Int = R.string.alert_title_something_not_right
    ) {
        val dialog = TorreVio.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .addButtonText(resources.getString(R.string.button_confirmation)) { _, dialog -> }
            .build()
        dialog.showNow(
            childFragmentManager,
            resources.getString(R.string.name_alert_dialog)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A request is sent only after checkValidContact passes. A failed check has already shown
        // its dialog.
        binding.addRecipientButton.setOnClickListener {
            if(checkValidContact()){
                handleAddRecipient()
            }
        }
        // Watchers and collectors are registered on every onViewCreated. The collectors follow the
        // view lifecycle, so a recreated view gets a fresh set.
        handleTokenTextEditor()
        handleLoading()
        handleError()
        handleDuplicateContactError()
        onRecipientAdded()
    }

}
