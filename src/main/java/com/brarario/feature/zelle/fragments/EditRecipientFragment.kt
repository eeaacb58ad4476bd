/*
 * Drives the screen for editing a saved recipient's name, phone or email token and business flag,
 * and for saving or deleting that recipient. The view model is built lazily from the navigation
 * argument and the shared zelle state. onViewCreated then wires text watchers that push user input
 * into it, and collectors that push its flows back into fields, dialogs and bottom sheets. Each
 * collection runs only while the view is at least RESUMED. The field tokenIsValid links the
 * token-feedback collector, which writes the latest status, to the save button, which reads it on
 * click.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentEditRecipientBinding
import com.brarario.feature.zelle.model.getFullName
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.PhoneNumberEmailTextWatcher
import com.brarario.feature.zelle.utils.normalizedToken
import com.brarario.feature.zelle.utils.isValidName
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import com.brarario.feature.zelle.viewmodel.EditRecipientViewModel
import com.brarario.feature.zelle.viewmodel.ManagedRecipientFeedbackStatus
import thumbnail.ThumbnailBitmapLoader
import viewbinding.viewBinding
import app.torrevio.TorreVio
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout
import kotlinx.coroutines.launch

/**
 * Implements FTDSBottomSheetListener so that onContentViewLoaded receives the content view of each
 * bottom sheet shown through childFragmentManager.
 */
class EditRecipientFragment : BaseFragment(R.layout.fragment_edit_recipient), FTDSBottomSheetListener {
    /**
     * Supplies manageRecipient, which feeds the view model, back navigation and the delete-success
     * text.
     */
    private val args: EditRecipientFragmentArgs by navArgs()
    private val binding: FragmentEditRecipientBinding by viewBinding(FragmentEditRecipientBinding::bind)

    /**
     * Created on first access, which is viewModel.onViewCreated() below. The factory ignores
     * modelClass and always builds EditRecipientViewModel, so the cast is unchecked. The use case
     * and the view model receive the same zelleStateData.
     */
    private val viewModel: EditRecipientViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                EditRecipientViewModel(
                    manageRecipient = args.manageRecipient,
                    manageRecipientUseCase = ManageRecipientUseCase(
                        manageRepository = ManageRecipientsRepository(),
                        zelleState = zelleStateViewModel.zelleStateData
                    ),
                    zelleState = zelleStateViewModel.zelleStateData
                ) as T
        }).get(EditRecipientViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any collector below is launched, and is the first access that creates the
        // lazy view model.
        viewModel.onViewCreated()

        // The flag is read only while zrcEnabled is false. Once true, it stays true here and later
        // view creations skip the lookup.
        if(!zelleStateViewModel.zrcState.zrcEnabled) zelleStateViewModel.zrcState.zrcEnabled =
            ZelleFeatureFlagUtils().getFlagValue("digital-zelle-ready-contacts-enabled")

        // The callback is enabled from the start and tied to the view lifecycle. While the view
        // exists, system back always goes through goBack instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            })

        setupMenu()
        // Throws if the fragment is no longer attached to an activity
        requireActivity()
        // The text watchers are added inside handleName and handlePhoneEmail before their
        // collectors start. Values the view model pushes into the fields are therefore validated
        // like typed input.
        handleName()
        handlePhoneEmail()
        handleSaveButton()
        handleLoader()
        handleError()
        handleDelete()
        handleSuccess()
        handleDeleteSuccess()
        setContactCircle()
        handleNamePhoneInputError()
    }

    /**
     * The photo and its explanatory message appear only when the recipient has a thumbnail.
     * Otherwise the circle relies on the initials set below.
     */
    private fun setContactCircle() {

        viewModel.recipient.thumbnail?.let { thumbnail ->
            binding.editRecipientCircle.imageResource = ThumbnailBitmapLoader.load(requireContext(), thumbnail)

            binding.photoMessage.visibility = View.VISIBLE
        }

        // A null recipientToken passes null to zelleReadyForManageRecipients. The lookup uses the
        // normalized form of the token, not the raw text.
        binding.editRecipientCircle.isZelleReady = zelleStateViewModel.zrcState.zelleReadyForManageRecipients(
            viewModel.recipient.recipientToken?.normalizedToken)

        // Checked only for a business name with visible characters. For example, null, "" or "  "
        // leave the switch unchecked.
        binding.recipientIsBusiness.isChecked = !viewModel.recipient.businessName.isNullOrBlank()
        binding.editRecipientCircle.initials = viewModel.recipientInitials
    }

    /**
     * Mirrors the view model's token verdict onto the phone/email field. It also stores the
     * verdict so the save click can act on the same status.
     */
    private fun handleNamePhoneInputError() {
        lifecycleScope.launch {
            viewModel.textInputLayoutFeedback
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { errorType ->
                    tokenIsValid = errorType
                    // The when is exhaustive over the three statuses. INVALID and DUPLICATE both
                    // show ERROR with different text, and VALID restores NORMAL with no text.
                    when (tokenIsValid) {
                        ManagedRecipientFeedbackStatus.INVALID -> {
                            binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR

                            binding.recipientNumberEmailLayout.feedbackText =
                                this@EditRecipientFragment.resources.getString(R.string.invalid_email_phone)
                        }
                        ManagedRecipientFeedbackStatus.DUPLICATE -> {
                            binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
                            binding.recipientNumberEmailLayout.feedbackText =
                                this@EditRecipientFragment.resources.getString(R.string.add_recipient_duplicate_contact_title)
                        }
                        ManagedRecipientFeedbackStatus.VALID -> {
                            binding.recipientNumberEmailLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
                            binding.recipientNumberEmailLayout.feedbackText = null
                        }
                    }
                }
        }
    }

    /**
     * The provider is registered with viewLifecycleOwner, so it is removed when this view is
     * destroyed.
     */
    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.mmz_close_menu, menu)
                }
                override fun onPrepareMenu(menu: Menu) {}
                // Only the close item is consumed, by navigating to the main screen. Returning
                // false for any other item leaves it to other providers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.mmz_close_menu -> {
                            (this@EditRecipientFragment).navigateToDestination(
                                R.id.action_mmzZellePreferences_to_mmzZelleMain
                            ); true
                        }
                        else -> false
                    }
                }
                override fun onMenuClosed(menu: Menu) {}
            }, viewLifecycleOwner
        )
    }

    /**
     * Both collectors show their sheet under the same BOTTOM_SHEET_TAG. A false from either flow
     * dismisses whichever sheet currently holds that tag.
     */
    private fun handleLoader(){
        lifecycleScope.launch {
            viewModel.loadingEditRequest
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    showAndHideSpinner(it,
                        R.string.save_changes_loader,
                        R.layout.fragment_manage_recipient_bottom_loader
                    )
                }
        }

        lifecycleScope.launch {
            viewModel.loading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { isLoading ->
                    showAndHideSpinner(isLoading,
                        R.string.edit_recipient_deleting_title,
                        R.layout.fragment_delete_recipient_bottom_loader
                    )

                }
        }
    }

    /**
     * Validates the name on every edit. The view model's name is updated only when the text
     * passes.
     */
    private fun handleName() {
        binding.recipientName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(input: Editable?) {
                input?.apply {
                    // A null Editable is skipped, so no validation runs for it.
                    checkValidContact(input.toString())
                }
            }
        })

        // setText here triggers the watcher above, so names coming from the view model also pass
        // through checkValidContact.
        lifecycleScope.launch {
            viewModel.recipientNameFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { name ->
                    binding.recipientName.setText(name)
                }
        }
    }

    /**
     * isValidName returns an error message, and an empty string means valid. An invalid entry
     * leaves viewModel.name at its last valid value.
     */
    private fun checkValidContact(selectedRecipient: String) {

        val errorMessage = isValidName(requireActivity(), selectedRecipient, false)
        if (errorMessage.isNotEmpty()) {
            binding.recipientNameLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.recipientNameLayout.feedbackText = errorMessage
        } else {
            binding.recipientNameLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
            binding.recipientNameLayout.feedbackText = null
            viewModel.name = selectedRecipient
        }
    }

    /**
     * The watcher callback ignores both of its arguments and re-reads the whole field text before
     * sending it for validation.
     */
    private fun handlePhoneEmail() {
        binding.recipientNumberEmail.addTextChangedListener(
            PhoneNumberEmailTextWatcher(binding.recipientNumberEmail) { _, _ ->
                viewModel.validateEmailPhoneChange(binding.recipientNumberEmail.text.toString())
            }
        )

        // Setting the text from the view model fires the watcher above, which calls
        // validateEmailPhoneChange with the new value.
        lifecycleScope.launch {
            viewModel.recipientEmailPhoneFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { emailPhone ->
                    binding.recipientNumberEmail.setText(emailPhone)
                }
        }
    }

    /**
     * The view model decides whether the button is enabled. A click is still gated by
     * checkValidToken before anything is saved.
     */
    private fun handleSaveButton() {
        lifecycleScope.launch {
            viewModel.enableSaveChangesBtnFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { isEnabled ->
                    binding.saveChangesButton.isEnabled = isEnabled
                }
        }

        // Saves the current field text and switch state, not viewModel.name, which holds only the
        // last name that passed validation.
        binding.saveChangesButton.setOnClickListener {
            if(checkValidToken()) {
                viewModel.saveChanges(
                    newName = binding.recipientName.text.toString(),
                    isBusiness = binding.recipientIsBusiness.isChecked
                )
            }
        }
    }

    /**
     * Decides using the last status stored by the feedback collector. INVALID shows the bad-token
     * dialog, and DUPLICATE shows the duplicate-contact dialog. For VALID, a blank name such as "
     * " still shows the bad-name dialog and returns false. Only VALID with a non-blank name
     * returns true.
     */
    private fun checkValidToken() =
        when (tokenIsValid) {
            ManagedRecipientFeedbackStatus.INVALID -> {
                showNameErrorDialog(getString(R.string.add_recipient_bad_token_message))
                false
            }
            ManagedRecipientFeedbackStatus.DUPLICATE -> {
                showErrorDialog(
                    getString(R.string.add_recipient_duplicate_contact_message),
                    R.string.add_recipient_duplicate_contact_title,
                    R.string.button_confirmation
                )
                false
            }
            ManagedRecipientFeedbackStatus.VALID -> {
                if(binding.recipientName.text.isNullOrBlank()){
                    showNameErrorDialog(getString(R.string.add_recipient_bad_name_message))
                    false
                }else true
            }
        }

    /**
     * Uses showNow, so the dialog transaction is committed immediately under the name_alert_dialog
     * tag. The single button has an empty handler.
     */
    private fun showNameErrorDialog(message: String) {
        TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.alert_title_something_not_right)
            setMessage(message)
            addButtonText(resources.getString(R.string.button_confirmation)) { _, _ -> }
        }.build().showNow(childFragmentManager, resources.getString(R.string.name_alert_dialog))
    }

    /**
     * Deletion does not start here. It waits for the confirming button in
     * showDeleteConfirmationDialog.
     */
    private fun handleDelete() {
        binding.deleteButton.setOnClickListener { showDeleteConfirmationDialog() }
    }

    /**
     * A null error event falls back to an empty message, and the dialog is still shown with the
     * generic title and button.
     */
    private fun handleError() {
        lifecycleScope.launch {
            viewModel.error
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { errorMessage ->
                    showErrorDialog(
                        errorMessage?.peekContent() ?: "",
                        R.string.alert_title,
                        R.string.alert_positive_button
                    )
                }
        }
    }

    /**
     * A true edit result asks the view model to refresh the recipient list. Navigation to the view
     * screen is driven separately by navigateToViewRecipient.
     */
    private fun handleSuccess() {
        lifecycleScope.launch {
            viewModel.editSuccess
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { success ->
                    if (success.peekContent() == true)
                        viewModel.updateManageRecipientsList()
                }
        }

        // A null event or null content skips navigation. Otherwise the recipient from the event is
        // passed on under the "manageRecipient" key.
        lifecycleScope.launch {
            viewModel.navigateToViewRecipient
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { manageRecipientEvent ->
                    manageRecipientEvent?.peekContent()?.let {
                        (this@EditRecipientFragment).tryNavigate(
                            destination = R.id.action_mmzEditManageRecipientsFragment_to_mmzViewRecipientFragment,
                            args = bundleOf("manageRecipient" to it)
                        )
                    }
                }
        }
    }

    /**
     * On a true delete result the local copy is removed first, and then the success sheet is
     * shown.
     */
    private fun handleDeleteSuccess() {
        lifecycleScope.launch {
            viewModel.deleteSuccess
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { success ->
                    if (success.peekContent() == true) {
                        viewModel.deleteLocalRecipient()
                        val creator = FTDSBottomSheetDialogFragment
                        val options = buildBottomSheet(
                            getString(R.string.delete_recipient_bottom_sheet_success_title),
                            R.layout.fragment_delete_recipient_success,
                            false
                        )
                        // The sheet cannot be dismissed by the user. Its text and button are
                        // filled in by onContentViewLoaded, which recognizes it by
                        // DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG.
                        creator.newInstance(options).apply {
                            isCancelable =
                                false
                        }.show(
                            childFragmentManager,
                            DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG
                        )
                    }
                }
        }
    }

    /**
     * Callers may override the title and button text. Every dialog is shown under the tag
     * "recipient-error".
     */
    private fun showErrorDialog(
        message: String,
        titleResource: Int = R.string.alert_title,
        textActionResource: Int = R.string.alert_positive_button
    ) {
        TorreVio.Builder(requireContext()).apply {
            title = getString(titleResource)
            setMessage(message)
            addButtonText(getString(textActionResource)) { _, _ -> }
        }.build().show(childFragmentManager, "recipient-error")
    }

    /**
     * Only the first button starts deletion, by calling deletedRecipient and then dismissing the
     * dialog. The keep button has an empty handler.
     */
    private fun showDeleteConfirmationDialog() {
        TorreVio.Builder(requireContext()).apply {
            title = getString(R.string.edit_recipient_delete)
            message = getString(R.string.delete_recipient_content)
            addButtonText(getString(R.string.edit_recipient_delete)) { _, dialog ->
                viewModel.deletedRecipient()
                dialog.dismiss()
            }
            addButtonText(getString(R.string.edit_recipient_keep)) { _, _ -> }
        }.build().show(childFragmentManager, "transaction-error")
    }

    /**
     * true builds and shows a new non-cancelable sheet on every call. false dismisses the sheet
     * found under BOTTOM_SHEET_TAG, and does nothing if none is found.
     */
    fun showAndHideSpinner(isLoading: Boolean, titleResource: Int, layoutResource: Int) {
        if (isLoading) {
            buildBottomSheet(
                getString(titleResource),
                layoutResource,
                false
            ).apply {
                FTDSBottomSheetDialogFragment.newInstance(
                    this
                ).apply {
                    isCancelable =
                        false
                }.show(childFragmentManager, BOTTOM_SHEET_TAG)
            }
        } else {
            (childFragmentManager.findFragmentByTag(BOTTOM_SHEET_TAG) as? FTDSBottomSheetDialogFragment)?.dismiss()
        }
    }

    /**
     * Every caller in this class passes false for isFullScreen, so all sheets here use the
     * non-fullscreen layout.
     */
    private fun buildBottomSheet(
        title: String, layoutId: Int, isFullScreen:
        Boolean = false
    ): FTDSBottomSheetOptions {
        // Throws if the fragment is no longer attached to a context
        requireContext()
        return FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = title,
                contentViewResId = layoutId,
                isFullscreen = isFullScreen
            ).build()
    }

    override var titleResource: Int? = R.string.edit_recipient
    override var menuResource: Int? = null

    /**
     * Navigates with the recipient originally passed in, not the edited field values. Both system
     * back and onBackNav route here, and it always returns true.
     */
    fun goBack(): Boolean {
        this@EditRecipientFragment.tryNavigate(R.id.action_mmzEditManageRecipientsFragment_to_mmzViewRecipientFragment,
            bundleOf("manageRecipient" to args.manageRecipient)
        )
        return true
    }

    /**
     * Only the delete-success sheet receives extra setup here. The loader sheets get just the
     * super behavior.
     */
    override fun onContentViewLoaded(view: View, fragment: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, fragment)

        if (fragment.tag == DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG) {
            // The message embeds the full name of the recipient received through the arguments.
            view.findViewById<TextView>(R.id.deleteRecipientSuccess).text = getString(
                R.string.delete_recipient_bottom_sheet_success_text,
                args.manageRecipient.getFullName()
            )
            // Leads from the success sheet to the recipient list screen.
            view.findViewById<Button>(R.id.deleteRecipientSuccessViewAccBtn).setOnClickListener {
                this@EditRecipientFragment.navigateToDestination(R.id.action_mmzEditManageRecipientsFragment_to_mmzManageRecipientsFragment
                )
            }
        }
    }

    /**
     * Starts as VALID, so until the first feedback emission a save click checks only that the name
     * is not blank.
     */
    var tokenIsValid = ManagedRecipientFeedbackStatus.VALID

    companion object {
        /**
         * Lets onContentViewLoaded tell the delete-success sheet apart from the loader sheets.
         */
        private const val DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG =
            "DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG"
        /**
         * Shared by both loader sheets, so one show/dismiss pair covers saving and deleting.
         */
        private const val BOTTOM_SHEET_TAG = "BOTTOM_SHEET_TAG"
    }

    /**
     * Behaves the same as system back by calling goBack.
     */
    override fun onBackNav() {
        goBack()
    }
}

/**
 * File-level constants holding the same strings as the companion constants.
 */
private const val BOTTOM_SHEET_TAG = "BOTTOM_SHEET_TAG"
private const val DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG = "DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG"
