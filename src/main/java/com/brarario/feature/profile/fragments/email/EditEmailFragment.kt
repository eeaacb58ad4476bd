/*
 * Lets the user edit, confirm or delete their primary email address. Typed text goes through a
 * text watcher into EmailViewModel, and its view state and error state come back to drive the
 * input field, the delete button, the title and an error bottom sheet. ProfileInformationViewModel
 * supplies the customer, refresh and network-activity flags, and the delete results. onViewCreated
 * must run setupBindings before setupObservers, because the view-state observer sets the
 * visibility of deleteButton, which setupBindings looks up. Errors are drawn only once showErrors
 * is taken from the view state, and the last error is kept in storedError so it can be redrawn and
 * explained in the bottom sheet.
 */
package com.brarario.feature.profile.fragments.email

import android.os.Bundle
import android.text.Html
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentEditEmailBinding
import com.brarario.feature.profile.listener.PreserveCursorTextWatcher
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.networkErrorDialog
import com.brarario.feature.profile.util.showSpinner
import com.brarario.feature.profile.viewmodel.EmailViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import com.brarario.feature.profile.viewstate.EmailErrorState
import com.brarario.feature.profile.viewstate.ProfileInformationErrorState
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import viewbinding.viewBinding
import app.torrevio.TorreVio
import models.sheet.FTDSBottomSheetOptions
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout
import app.viewmodel2.activityViewModelBuilder

/**
 * Value of navParameter that marks the edit-existing-address path; the checks below compare
 * against the same literal written inline.
 */
const val NAVIGATION_PARAMETER = "editemail"

class EditEmailFragment : BaseFragment(R.layout.fragment_edit_email), FTDSBottomSheetListener {
    private val binding: FragmentEditEmailBinding by viewBinding(FragmentEditEmailBinding::bind)
    private val args: EditEmailFragmentArgs by navArgs()
    /**
     * Built with its saved state handle and a new ProfileRepositoryImpl; it loads and deletes
     * customer data and reports progress and outcomes as LiveData.
     */
    private val profileViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }
    /**
     * Address validation is given the platform Patterns.EMAIL_ADDRESS pattern.
     */
    private val emailViewModel: EmailViewModel by activityViewModelBuilder {
        EmailViewModel(Patterns.EMAIL_ADDRESS)
    }
    /**
     * Kept because the button sits inside lowerDrawer's content container and is looked up once in
     * setupBindings; later uses go through ?. in case that lookup found nothing.
     */
    private var deleteButton: Button? = null
    /**
     * Copied from the view state's showErrorState; while it is false, showError draws nothing.
     */
    private var showErrors = false
    /**
     * Last error received, kept so a later view-state change can redraw it and the bottom sheet
     * can pick its HTML body.
     */
    private var storedError: EmailErrorState? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by others so only the exit action from menu_exit is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            // Asks for confirmation only when emailViewModel.isModified is true; otherwise it
            // steps straight back.
            if (emailViewModel.isModified) {
                showConfirmationDialog()
            } else {
                navController.navigateUp()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the PROFILE_INFO error swaps the form and drawer for the loading alert, but every error
     * stops the refresh indicator.
     */
    private fun setVisibility(errorStatus: ProfileInformationErrorState) {
        if (errorStatus == ProfileInformationErrorState.PROFILE_INFO) {
            binding.inputLayout.visibility = View.GONE
            binding.lowerDrawer.visibility = View.GONE
            binding.loadingAlert.visibility = View.VISIBLE
        }
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Both flags are set together so the field can or cannot take focus from touch as well as from
     * keys.
     */
    private fun setEditTextFocusable(isFocusable: Boolean) {
        binding.emailAddressValue.isFocusable = isFocusable
        binding.emailAddressValue.isFocusableInTouchMode = isFocusable
    }

    /**
     * The custom error icon and its bottom sheet appear only for errors that have an HTML
     * explanation; other errors remove the end icon.
     */
    private fun setErrorIcon(errorState: EmailErrorState) {
        if (emailViewModel.getErrorStateHtmlString(errorState) != null)
            setupBottomSheetAndErrorIcon()
        else
            binding.emailAddress.endIconMode = END_ICON_NONE
    }

    private fun observeCurrentCustomer() {
        // In edit mode each primary email is passed to the view model; forEach does not stop, so
        // if several are primary, the last one is kept.
        profileViewModel.currentCustomer.observe(viewLifecycleOwner) { customer ->
            customer.emails.forEach { email ->
                if (email.isPrimary && args.navParameter == "editemail") {
                    emailViewModel.value = email
                }
            }
        }
    }

    /**
     * Null values are ignored; the refresh flag is posted to the swipe layout's queue, and the
     * same flag also shows or hides the spinner.
     */
    private fun observeSwipeRefresh() {
        profileViewModel.swipeRefreshActive.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing != null) {
                binding.swipeRefresh.post {
                    binding.swipeRefresh.isRefreshing = refreshing
                }
                showHideSpinner(refreshing)
            }
        }
    }

    /**
     * Setup listeners for the views in this fragment
     */
    private fun setupBindings() {
        // Tapping the field restores focusability after the continue button removed it.
        binding.emailAddressValue.setOnClickListener {
            if (!binding.emailAddressValue.isFocusable) {
                setEditTextFocusable(true)
            }
        }
        // Each edit sends the new text to setAddress; the watcher also gets the field itself,
        // which the view-state observer rewrites with setText on every state.
        binding.emailAddressValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.emailAddressValue)
            { _, newText -> emailViewModel.setAddress(newText) }
        )

        // assign click listener to delete button
        deleteButton =
            binding.lowerDrawer.contentContainer.findViewById(com.brarario.feature.profile.R.id.delete_button)
        deleteButton?.setOnClickListener {
            showDeleteDialog()
        }

        // Leaving the field turns on error display, so errors appear after the user moves away
        // rather than only on continue.
        binding.emailAddressValue.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                emailViewModel.showErrors()
            }
        }

        binding.lowerDrawer.contentContainer
            .findViewById<Button>(com.brarario.feature.profile.R.id.continue_button)
            .setOnClickListener {
                // Takes focus away and reveals errors first; navigation to the confirmation screen
                // happens only if hasError then reports no error.
                setEditTextFocusable(false)
                emailViewModel.showErrors()
                if (!emailViewModel.hasError()) {
                    navController.navigate(
                        R.id.action_editEmailFragment_to_emailConfirmationFragment
                    )
                }
            }
        // Makes the container focusable so it can hold focus instead of the field, then hides the
        // keyboard.
        binding.inputLayout.setOnClickListener {
            // hide keyboard if the outside of the edittext field is clicked
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            hideSoftKeyboard(it)
        }
    }

    /**
     * Replaces the end icon with the error drawable; tapping it opens an FTDS bottom sheet with
     * email_error_bottom_sheet, and this fragment, as FTDSBottomSheetListener, fills that content
     * in onContentViewLoaded.
     */
    private fun setupBottomSheetAndErrorIcon() {
        binding.emailAddress.endIconMode = END_ICON_CUSTOM
        binding.emailAddress.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_input_error)
        binding.emailAddress.endIconOnClickListener = View.OnClickListener {
            FTDSBottomSheetDialogFragment.newInstance(
                FTDSBottomSheetOptions.Builder(
                    requireContext(),
                    R.drawable.ic_leading_placeholder_outlined,
                    getString(R.string.bottom_sheet_left_icon_content_description),
                    null,
                    null,
                    getString(R.string.email_bottom_sheet_error_title),
                    null,
                    R.layout.email_error_bottom_sheet,
                    false
                ).build()
            ).show(childFragmentManager, "BOTTOM_SHEET")
        }
    }

    /**
     * Observers of this viewmodel for the fragment
     */
    private fun setupObservers() {
        binding.swipeRefresh.setOnRefreshListener(profileViewModel.swipeRefreshListener)
        observeSwipeRefresh()
        //setup viewModel observers
        observeCurrentCustomer()
        // Each state rewrites the field text, delete button, title and showErrors, then redraws
        // storedError, so a change to showErrorState alone can reveal an error already received.
        emailViewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.emailAddressValue.setText(state.emailAddress)
            deleteButton?.visibility = if (state.showDeleteButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setAppBarTitle(getString(state.viewTitle))
            showErrors = state.showErrorState
            showError(storedError)
        }
        emailViewModel.errorState.observe(viewLifecycleOwner) { state ->
            storedError = state
            showError(storedError)
        }
        profileViewModel.networkActivity.observe(viewLifecycleOwner) { active ->
            showHideSpinner(active)
        }
        // Acts only on event content not yet handled, so an event delivered again to a new
        // observer is not acted on twice.
        profileViewModel.networkEvent.observe(viewLifecycleOwner) { responseEvent ->
            val event = responseEvent.getContentIfNotHandled()
            if (event != null) {
                // Success pops back to emailAddressFragment and keeps it on the stack, since
                // inclusive is false.
                if (event.success) {
                    // On success, pop backstack to the main email address fragment
                    navController.popBackStack(R.id.emailAddressFragment, false)
                } else {
                    // Failed to connect, offer to retry
                    val confirm = networkErrorDialog(requireContext()) { _, dialog ->
                        // Retry deleting the email address
                        profileViewModel.deleteEmailAddress(emailViewModel.value!!)
                        dialog.dismiss()
                    }
                    // Shown on the parent fragment manager; its retry button repeats
                    // deleteEmailAddress with the current emailViewModel.value.
                    confirm.show(parentFragmentManager, "network_failure")
                }
            }
        }
        // Each unhandled profile error reaches setVisibility once.
        profileViewModel.errorState.observe(viewLifecycleOwner) { errorState ->
            errorState?.getContentIfNotHandled()?.let {
                setVisibility(it)
            }
        }
    }

    /**
     * Dialog confirming exit from the flow when the email has been modified
     */
    private fun showConfirmationDialog() {
        // On confirm, edit mode leaves the profile flow through exitProfile, while any other mode
        // steps back one screen.
        val confirm = exitConfirmationDialog(requireContext()) { _, _ ->
            if (args.navParameter == "editemail") {
                exitProfile()
            } else {
                navController.navigateUp()
            }
        }
        confirm.show(parentFragmentManager, "exitConfirm")
    }

    /**
     * Show a dialog allowing the user to confirm deletion of the email address in a component system way
     */
    private fun showDeleteDialog() {
        // Deletion runs only from the destructive button, and the result comes back through
        // networkEvent above.
        val dialogBuilder = TorreVio.Builder(requireContext())
            .setTitle(R.string.delete_confirmation_title)
            .setMessage(R.string.delete_email_confirmation_message)
            .setCancelable(true)
            .addDestructiveButton(R.string.button_delete) { _, dialog ->
                profileViewModel.deleteEmailAddress(emailViewModel.value!!)
                dialog.dismiss()
            }

        val confirmDialog = dialogBuilder.build()
        confirmDialog.show(parentFragmentManager, "deleteConfirm")
    }

    /**
     * A null error, or one arriving while showErrors is false, leaves the current feedback as it
     * is; NONE clears the text but still sets the ERROR feedback type and re-evaluates the icon.
     */
    private fun showError(errorState: EmailErrorState?) {
        errorState?.let { error ->
            if (showErrors) {
                //show the error
                binding.emailAddress.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
                binding.emailAddress.feedbackText = when (error) {
                        EmailErrorState.NONE -> null
                        else -> getString(error.errorResource)
                    }
                setErrorIcon(error)
            }
        }
    }

    private fun showHideSpinner(show: Boolean) {
        if (show) {
            showSpinner(requireContext())
        } else {
            FTDSSpinner.dismiss()
        }
    }

    /**
     * Runs when the error bottom sheet's content is ready: the body text is the HTML string that
     * getErrorStateHtmlString gives for storedError, and the close button dismisses the sheet.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)
        // Error Html body handling and button click handling

        val htmlBodyView: TextView = view.findViewById(R.id.emailErrorHtmlBody)
        val bodyResId = storedError?.let { emailViewModel.getErrorStateHtmlString(it) }
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
        htmlBodyView.text = Html.fromHtml(bodyResId?.let { getString(it) }, Html.FROM_HTML_MODE_COMPACT)

        val closeButton: Button? = view.findViewById(R.id.email_error_confirm_close)
        closeButton?.setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the profile only when no customer is loaded yet, so the already loaded customer
        // is reused.
        if (!profileViewModel.isCustomerLoaded()) {
            profileViewModel.getInitialProfile()
        }
        setHasOptionsMenu(true)
        setupBindings()
        setupObservers()
        setupAppBar(getString(R.string.edit_email_title), false, false)
        // Hands the mode string to the view model; this fragment also compares it with "editemail"
        // itself.
        emailViewModel.setNavArgs(args.navParameter)
    }
}
