package com.brarario.feature.profile.fragments.phone

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import viewbinding.viewBinding
import app.torrevio.TorreVio
import app.viewmodel2.activityViewModelBuilder
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.titleCaseLocal
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPhoneFormBinding
import com.brarario.feature.profile.listener.PhoneNumberTextWatcher
import com.brarario.feature.profile.listener.PreserveCursorTextWatcher
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.networkErrorDialog
import com.brarario.feature.profile.util.showSpinner
import com.brarario.feature.profile.viewmodel.PhoneNumberViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import com.brarario.feature.profile.viewstate.PhoneNumberErrorState
import com.brarario.feature.profile.viewstate.PhoneNumberViewState
import com.brarario.feature.profile.viewstate.ProfileInformationErrorState
import progressindicator.FTDSSpinner
import textinput.FTDSTextInputLayout

/**
 * Alpha 1.0 is fully opaque; the 0.5 value below is half.
 */
const val RADIOBUTTON_ALPHA_ONE: Float = 1.0f

const val NAVIGATION_PARAMETER: String = "editphone"

const val RADIOBUTTON_ALPHA_FIVE: Float = 0.5f

class PhoneNumberFormFragment : BaseFragment(R.layout.fragment_phone_form) {

    //whether the preferred number is being edited through the "editphone" navigation parameter
    private var isEditingDeepLink = false

    // Retrieve the shared ViewModel scoped to the activity
    private val phoneNumberViewModel: PhoneNumberViewModel by activityViewModels()

    // Retrieve the profile ViewModel scoped to the activity
    private val profileViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }

    /**
     * Binding object for the fragment's views.
     */
    private val binding by viewBinding(FragmentPhoneFormBinding::bind)

    /**
     * Delete button that resides within the content container of the lower drawer view in the binding
     * object
     */
    private var deleteButton: Button? = null

    /**
     * Boolean to see if errors should be shown.
     */
    private var showErrors: Boolean = false

    /**
     * The state of this screen's error.  Set when the phone number view model reports a new error state
     */
    private var storedError: PhoneNumberErrorState = PhoneNumberErrorState.NONE

    //Argument values from the navigation graph to determine if the user is coming from a deep link
    private val args: PhoneNumberFormFragmentArgs by navArgs()

    /**
     * Observes a change on the customer to see if any number is set to preferred.  Used to set the
     * preferred number on the phone number view model when editing it from the navigation parameter
     */
    private fun observeCurrentCustomer() {
        // When no phone number is preferred, the selected value and the deep-link flag are
        // cleared. Otherwise the value is set only for the "editphone" parameter. If several
        // numbers are preferred, the last one in the list wins. Without that parameter, the value
        // and flag keep whatever they held before.
        profileViewModel.currentCustomer.observe(viewLifecycleOwner) {
            //see if there is a number set to preferred within this list, if not, break and
            //clear any value within the view model that was used from the last action
            if (!it.phoneNumbers.any { it.preferred }) {
                phoneNumberViewModel.value = null
                isEditingDeepLink = false
            } else {
                //loop through the items in the list to see if there is a value that's set to preferred.
                it.phoneNumbers.forEach { item ->
                    if (item.preferred && args.navParameter == "editphone") {
                        phoneNumberViewModel.value = item
                        isEditingDeepLink = true
                    }
                }
            }
        }
    }

    /**
     * Observes a change in the error state of the profile view model to control the visibility of
     * the UI
     */
    private fun observeErrorState() {
        // Each event is handled once. Already-consumed or null events do nothing.
        profileViewModel.errorState.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    ProfileInformationErrorState.PROFILE_INFO -> {
                        binding.inputLayout.isVisible = false
                        binding.lowerDrawer.isVisible = false
                        binding.loadingAlert.isVisible = true
                    }
                    else -> {}
                }
                // Refreshing is stopped for every error kind, not only PROFILE_INFO.
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Observes the [PhoneNumberViewModel.isEditing] value to adjust how the binding is displayed
     */
    private fun observeIsEditing() {
        // The add title and locked radio choice apply only when not editing, and either this is
        // not a deep-link edit or the selected number is empty.
        phoneNumberViewModel.isEditing.observe(viewLifecycleOwner) {
            //if the user is adding a new phone number and the primary exists, the status will be
            //preselected to secondary and locked.
            val title: String = if (!it && (!isEditingDeepLink || phoneNumberViewModel.value?.phoneNumber == "")) {
                //see if there is already a primary phone number.  If this is already a primary number,
                //check 'secondary' and disable the option to select primary.
                if (phoneNumberViewModel.isPrimaryNumberExists()) {
                    // With a primary already on file, a new number is forced to secondary and
                    // primary cannot be chosen.
                    binding.radioGroup.check(binding.radioButtonSecondary.id)
                    binding.radioButtonPrimary.isEnabled = false
                    phoneNumberViewModel.setAddedPhoneType(false)
                } else {
                    // With no primary on file, a new number is forced to primary and secondary is
                    // disabled, so the type is fixed in both cases.
                    binding.radioGroup.check(binding.radioButtonPrimary.id)
                    binding.radioButtonSecondary.isEnabled = false
                    phoneNumberViewModel.setAddedPhoneType(true)
                }
                getString(R.string.add_phone_title)
            } else {
                //when editing, the radio group is hidden
                binding.radioGroup.isVisible = false
                getString(R.string.edit_phone_title)
            }

            // Runs on every isEditing emission and replaces the default edit title set in
            // onViewCreated.
            setAppBarTitle(title)
        }
    }

    /**
     * Observes updates to the [NetworkEvent] to either show an error or move on to the next screen
     * based on the response information provided from the view model
     */
    private fun observeNetworkEven() {
        profileViewModel.networkEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                if (it.success) {
                    // Pops back to the phone number list and keeps that destination on the stack.
                    navController.popBackStack(R.id.phoneNumberFragment, false)
                } else {
                    networkErrorDialog(requireContext()) { _, d ->
                        profileViewModel.deletePhoneNumber(phoneNumberViewModel.value!!)
                        d.dismiss()
                    }.show(parentFragmentManager, "network_failure")
                }
            }
        })
    }

    /**
     * Observes the [PhoneNumberErrorState] for changes that could require the feedback text on the
     * phone number to be updated
     */
    private fun observePhoneError() {
        phoneNumberViewModel.errorState.observe(viewLifecycleOwner) {
            // Kept so observeViewState and the continue button can reapply or check the latest
            // error without waiting for a new emission.
            storedError = it
            showError(storedError)
        }
    }

    /**
     * Shows or hides the loading spinner used for the swipe to refresh.
     */
    private fun observeSwipeRefreshStatus() {
        profileViewModel.swipeRefreshActive.observe(viewLifecycleOwner) {
            it?.run {
                binding.swipeRefresh.post {
                    binding.swipeRefresh.isRefreshing = this
                }
                // The swipe-refresh spinner is shown with an empty message. The network-activity
                // spinner uses the default message.
                if (this) showSpinner(requireContext(), "") else FTDSSpinner.dismiss()
            }
        }
    }

    /**
     * Observes the [PhoneNumberViewState] to update the bindings or UI elements based on informaiton
     * provided by the view model
     */
    private fun observeViewState() {
        phoneNumberViewModel.viewState.observe(viewLifecycleOwner) {
            binding.phoneNumberValue.setText(it.phoneNumber)
            if (it.showExtension) {
                binding.phoneExtension.isVisible = true
                binding.phoneExtensionText.setText(it.extension)
            } else {
                // Uses GONE so the extension takes no space. Its text keeps the last value shown.
                binding.phoneExtension.isGone = true
            }

            // Shown in title case here, but stored upper-cased by the selection listener in
            // setupBindings.
            binding.phoneTypeDropdown.currentSelection = it.type.titleCaseLocal()

            deleteButton?.isVisible = it.showDeleteButton
            showErrors = it.showErrorState
            // Reapplied here because showErrors may have just changed while the error itself did
            // not.
            showError(storedError)
        }
    }

    /**
     * Set up the view lifecycle specific bindings
     */
    private fun setupBindings() {
        val lowerDrawer = binding.lowerDrawer
        // May be null if the drawer has no delete button. Later uses go through safe calls.
        deleteButton = lowerDrawer.contentContainer.findViewById(R.id.delete_button)

        binding.run {
            phoneNumberValue.addTextChangedListener(
                PhoneNumberTextWatcher(
                    phoneNumberValue
                ) { _, phoneNumber -> phoneNumberViewModel.setPhoneNumber(phoneNumber) })
            //the known errors are shown once a control loses focus
            phoneNumberValue.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) phoneNumberViewModel.showErrors() }
            phoneExtensionText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) phoneNumberViewModel.showErrors() }
            phoneTypeDropdown.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) phoneNumberViewModel.showErrors() }
            phoneTypeDropdown.onSelectionChangedListener = { selectedItem -> phoneNumberViewModel.setType(selectedItem.uppercase()) }
        }

        binding.phoneExtensionText.addTextChangedListener(
            PreserveCursorTextWatcher(binding.phoneExtensionText) { _, extension ->
                phoneNumberViewModel.setExtension(extension)
            })

        /**
         * Attach the listener for deleting the phone number
         */
        deleteButton?.setOnClickListener { showDeleteDialog() }

        /**
         * Perform the validations to see if the screen is in an error state to update the next button state
         * or to see any changes to the error states where the view to is be updated to show feedback.
         * Finally, if the screen has no errors, advance to the next screen.
         */
        lowerDrawer.contentContainer.findViewById<Button>(R.id.continue_button).setOnClickListener {
            // storedError is read right after this call. It reflects this validation only if the
            // error state is emitted synchronously to the observer above.
            phoneNumberViewModel.showErrors()
            if (storedError == PhoneNumberErrorState.NONE) {
                navController.navigate(R.id.action_editPhoneNumberFragment_to_phoneConfirmationFragment)
            }
        }

        /**
         * Makes the clicked input layout focusable and hides the soft keyboard so that focus can move
         * away from the editable views.
         */
        binding.inputLayout.setOnClickListener { view ->
            view.isFocusable = true
            // Letting the container take focus pulls it away from the fields. Their focus-lost
            // listeners then call showErrors.
            view.isFocusableInTouchMode = true
            hideSoftKeyboard(view)
        }

        /**
         * Disable the primary option when a primary phone number already exists.
         */
        binding.apply {
            //see if there are any phone numbers set to preferred
            if (phoneNumberViewModel.isPrimaryNumberExists()) {
                // The primary option is dimmed as well as disabled. The secondary button's enabled
                // state is left to observeIsEditing.
                radioButtonPrimary.isEnabled = false
                radioButtonPrimary.alpha = 0.5f
            } else {
                radioButtonPrimary.isEnabled = true
                radioButtonPrimary.alpha = 1.0f
            }
        }
    }

    /**
     * Sets up different observers used to monitor the state of the data contained within this flow
     */
    private fun setupObservers() {
        binding.swipeRefresh.setOnRefreshListener(profileViewModel.swipeRefreshListener)
        observeSwipeRefreshStatus()
        observeCurrentCustomer()
        observeIsEditing()
        observeViewState()
        observePhoneError()
        profileViewModel.networkActivity.observe(viewLifecycleOwner, ::showHideSpinner)
        observeErrorState()
        observeNetworkEven()
    }

    /**
     * Displays the confirmation dialog used when a user attempts to exit this flow to add or edit a phone number
     * when changes have already been made.
     */
    private fun showConfirmationDialog() {
        exitConfirmationDialog(requireContext()) { _, _ ->
            navController.popBackStack()
        }.show(parentFragmentManager, "exitConfirm")
    }

    /**
     * Displays the confirmation dialog that is used when a user is deleting a phone number.
     */
    private fun showDeleteDialog() {
        TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.delete_confirmation_title)
            setMessage(R.string.delete_phone_number_confirmation_message)
            isCancelable = true
            addDestructiveButton(R.string.button_delete) { _, d ->
                profileViewModel.deletePhoneNumber(phoneNumberViewModel.value!!)
                d.dismiss()
            }
        }.build().show(parentFragmentManager, "deleteConfirm")
    }

    /**
     * Shows errors for each input to the user.
     */
    private fun showError(error: PhoneNumberErrorState?) {
        if (error == null) return

        // While errors are hidden nothing is cleared, so feedback already shown stays on screen.
        if (showErrors) {
            // The feedback type is always ERROR. A NONE state clears the text by passing null
            // rather than changing the type.
            binding.phoneNumber.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.phoneNumber.feedbackText = if(error != PhoneNumberErrorState.NONE)
                getString(error.errorResource)
                else null
            //show the error text if the value is a duplicate
            binding.phoneTypeDropdown.error =
                (
                    if(error == PhoneNumberErrorState.DUPLICATE)
                        getString(R.string.phone_error_try_different_type)
                    else null
                )
        }
    }

    /**
     * Triggered from the activity scoped view model on a network activity state change. Calls
     * either [showSpinner] or [FTDSSpinner.dismiss] based on the provided state.
     *
     * @param visibility The corresponding boolean value for whether to show or hide the spinner view
     */
    private fun showHideSpinner(visibility: Boolean) {
        if (visibility) showSpinner(requireContext()) else FTDSSpinner.dismiss()
    }

    /*
     * lifecycle overrides
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by the activity or other fragments so only the exit action remains.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.exit_flow -> {
                when {
                    //if the value has been modified, show a dialog that blocks navigation until confirmed
                    phoneNumberViewModel.isModified -> showConfirmationDialog()
                    else -> navController.popBackStack()
                }
                // The exit item is reported as handled whether or not the confirmation dialog is
                // shown.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the exit action never appears.
        setHasOptionsMenu(true)

        // Bindings come first so deleteButton is assigned before observeViewState can touch it.
        setupBindings()
        setupObservers()
        // This default title is only a placeholder. LiveData delivers to viewLifecycleOwner
        // observers once the view is started, so observeIsEditing sets the real title afterward.
        setupAppBar(getString(R.string.edit_phone_title), false, false)

        /**
         * Passes the navigation parameter on to the phone number view model.
         */
        phoneNumberViewModel.setNavArgs(args.navParameter)
    }
}
