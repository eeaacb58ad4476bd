/*
 * Runs a form for adding or editing one address, with AddressViewModel holding the form data and
 * ProfileInformationViewModel doing verification and deletion. Text watchers and dropdown
 * listeners push each edit into AddressViewModel, and its viewState comes back through
 * updateViewState, which rewrites only the widgets whose value differs. Field errors from
 * errorStateList stay hidden until the view state turns showErrorState on. The continue button
 * then asks for verification, and the resulting event decides whether to go to confirmation,
 * linked accounts or the verify screen. Deletion goes through a confirmation dialog, and a
 * successful network event returns to the address list.
 */
package com.brarario.feature.profile.fragments.address

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import calendar.FTDSCalendarPickerBottomSheet
import calendar.FTDSCalendarView
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAddressFormBinding
import com.brarario.feature.profile.event.AddressVerificationEvent
import com.brarario.feature.profile.listener.PreserveCursorTextWatcher
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.network.model.Address
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.formatForDeletePopup
import com.brarario.feature.profile.util.networkErrorDialog
import com.brarario.feature.profile.viewmodel.AddressViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import com.brarario.feature.profile.viewstate.AddressErrorState
import com.brarario.feature.profile.viewstate.AddressViewState
import compat.ColorResources.DrawableResources
import app.torrevio.TorreVio
import dropdown.FTDSDropdown
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import models.sheet.FTDSBottomSheetOptions
import app.midario.FTDSSingleDateSelection
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

/**
 * Also acts as the listener for bottom sheets it shows, so onContentViewLoaded can fill in the
 * error explanation sheet opened from a field's end icon.
 */
class AddressFormFragment : BaseFragment(R.layout.fragment_address_form), FTDSBottomSheetListener {

    private val binding: FragmentAddressFormBinding by viewBinding(FragmentAddressFormBinding::bind)
    /**
     * Scoped to the activity and built with its saved state handle and a new
     * ProfileRepositoryImpl, so other screens in the same activity see the same instance.
     */
    private val profileInfoViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(
            state = savedStateHandle,
            repo = ProfileRepositoryImpl()
        )
    }
    /**
     * Activity-scoped as well, so the verify, linked accounts and confirmation screens this form
     * navigates to work on the same address being edited.
     */
    private val addressViewModel: AddressViewModel by activityViewModels()

    /**
     * Mirrors addressViewModel.isEditing, which decides the app bar title, where a clean
     * verification goes next, and whether a missing linked account blocks continuing.
     */
    private var isEditing: Boolean = false
    /**
     * Copied from viewState.showErrorState in updateViewState, and checked by displayErrorStates
     * before it touches any field.
     */
    private var showErrors: Boolean = false

    /**
     * Looked up inside the lower drawer in setupBindings, and stays null until then, so
     * updateViewState and the click setup only act on it when it was found.
     */
    private var deleteButton: Button? = null
    /**
     * Falls back to an all-empty Address until currentCustomer reports a customer with a PRIMARY
     * address, and is only read to build the delete confirmation message.
     */
    private var primaryAddress: Address =
        Address(streetLine1 = "", city = "", stateOrProvince = "", postalCode = "")

    /**
     * Written each time a date picker opens and read only when the picker is confirmed, so the
     * most recently opened picker decides which seasonal date gets set.
     */
    private var isEditingStartDate: Boolean = false
    /**
     * Pair of string resources from getErrorStateString: the first is the bottom sheet title and
     * the second is the body that onContentViewLoaded fills in after the sheet inflates.
     */
    private var addressErrorString:Pair<Int, Int>? = null
    /**
     * Copied from the view state, and gates the linked accounts row's click so it only navigates
     * when the view model allows it.
     */
    private var isLinkedAccountsClickable = false

    /**
     * Text-input variant: with no matching error it clears the feedback and the icon; otherwise it
     * shows the error that is declared first in AddressErrorState.
     */
    private fun displayFieldError(
        errors: List<AddressErrorState>,
        fieldLayout: FTDSTextInputLayout,
        filter: (AddressErrorState) -> Boolean
    ) {
        val filtered = errors.filter(filter)
        if (filtered.isEmpty()) {
            fieldLayout.feedbackText = null
            setErrorIcon(AddressErrorState.NONE, fieldLayout)
        } else {
            // With several matches, such as EMPTY_STREET_ADDRESS and STREET_ADDRESS_BAD_LENGTH,
            // sorting by ordinal shows the one declared earlier in AddressErrorState and drops the
            // others.
            val error = filtered.sortedBy { it.ordinal }[0]
            fieldLayout.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            fieldLayout.feedbackText = getString(error.errorResource)
            setErrorIcon(error, fieldLayout)
        }
    }

    /**
     * Returns true when it has handled the event by blocking a P.O. box for a primary address, and
     * the caller then skips saving and navigation.
     */
    private fun checkVerifyEventForPOBox(verifyEvent: AddressVerificationEvent): Boolean {
        if(addressViewModel.isAddressPrimary && verifyEvent.poBox) {
            showPOBoxErrorDialog()
            return true
        }
        return false
    }

    /**
     * Each field gets its own filter, so one error list updates all seven fields together and
     * clears any field whose errors are gone.
     */
    private fun displayErrorStates(errors: List<AddressErrorState>) {
        // Don't display error flow unless the user has tried to continue to the next step
        if (!showErrors) return

        displayFieldError(
            errors,
            binding.streetAddressLayout,
            filter = getErrorFilter(Field.STREET_ADDRESS)
        )

        displayFieldError(
            errors,
            binding.addressSuiteAptLayout,
            filter = getErrorFilter(Field.APT_SUITE)
        )

        displayFieldError(errors, binding.cityLayout, filter = getErrorFilter(Field.CITY))

        displayFieldError(
            errors,
            binding.state,
            filter = getErrorFilter(Field.STATE)
        )

        displayFieldError(errors, binding.zipLayout, filter = getErrorFilter(Field.ZIP_CODE))

        displayFieldError(
            errors,
            binding.seasonalAddressStartDate,
            filter = getErrorFilter(Field.START_DATE)
        )

        displayFieldError(
            errors,
            binding.seasonalAddressEndDate,
            filter = getErrorFilter(Field.END_DATE)
        )
    }

    /**
     * Maps each field to the error states it shows. ADDRESS_ALREADY_EXISTS appears on the street
     * field, and states outside every set, such as EMPTY_LINKED_ACCOUNTS, never appear on any
     * field.
     */
    private fun getErrorFilter(field: Field): (AddressErrorState) -> Boolean {
        return when (field) {
            Field.STREET_ADDRESS -> { error ->
                error == AddressErrorState.ADDRESS_ALREADY_EXISTS ||
                        error == AddressErrorState.EMPTY_STREET_ADDRESS ||
                        error == AddressErrorState.STREET_ADDRESS_BAD_LENGTH ||
                        error == AddressErrorState.STREET_ADDRESS_INVALID_CHARS
            }

            Field.APT_SUITE -> { error ->
                error == AddressErrorState.APT_SUITE_BAD_LENGTH ||
                        error == AddressErrorState.APT_SUITE_INVALID_CHARS
            }

            Field.CITY -> { error ->
                error == AddressErrorState.EMPTY_CITY ||
                        error == AddressErrorState.CITY_BAD_LENGTH ||
                        error == AddressErrorState.CITY_INVALID_CHARS
            }

            Field.STATE -> { error ->
                error == AddressErrorState.EMPTY_STATE
            }

            Field.ZIP_CODE -> { error ->
                error == AddressErrorState.EMPTY_ZIP_CODE ||
                        error == AddressErrorState.ZIP_CODE_BAD_LENGTH
            }

            Field.START_DATE -> { error ->
                error == AddressErrorState.EMPTY_START_DATE
            }

            Field.END_DATE -> { error ->
                error == AddressErrorState.EMPTY_END_DATE
            }
        }
    }

    /**
     * Dropdown variant: it sets only the dropdown's error text, with no feedback type and no end
     * icon.
     */
    private fun displayFieldError(
        errors: List<AddressErrorState>,
        fieldLayout: FTDSDropdown,
        filter: (AddressErrorState) -> Boolean
    ) {
        val filtered = errors.filter(filter)
        if (filtered.isEmpty()) {
            fieldLayout.error = null
        } else {
            val error = filtered.sortedBy { it.ordinal }[0]
            fieldLayout.error = getString(error.errorResource)
        }
    }

    /**
     * Uses the single errorState value, not the list. For example, when adding (not editing), an
     * address whose only problem is EMPTY_LINKED_ACCOUNTS may still go to verification, while the
     * same state blocks continuing when editing.
     */
    private fun linkedAccountsErrorFlow() {
        if (addressViewModel.errorState.value == AddressErrorState.NONE ||
            (!isEditing && addressViewModel.errorState.value == AddressErrorState.EMPTY_LINKED_ACCOUNTS)
        ) {
            // A primary address that is a P.O. box is blocked instead of being sent to verification.
            if(addressViewModel.isAddressPrimaryAndPOBox) {
                showPOBoxErrorDialog()
            } else {
                // The result does not come back here; it arrives later through
                // addressVerificationEvent in setupProfileViewModelObservers.
                profileInfoViewModel.verifyAddress(addressViewModel.value!!)
            }
        }
    }

    /**
     * The seasonal date layouts never get an end icon. Other fields get a clickable error icon
     * only when the view model has an explanation pair for the error, and NONE comes from the
     * empty-filter path.
     */
    private fun setErrorIcon(emailError: AddressErrorState, field: FTDSTextInputLayout) {
        if((field != binding.seasonalAddressStartDate) && (field != binding.seasonalAddressEndDate)){
            val errorString = addressViewModel.getErrorStateString(emailError)
            if (errorString != null) {
                // Clickable error icon that explains the error in a bottom sheet
                field.endIconMode = -1
                field.endIconDrawable = DrawableResources.Impl.get(requireContext(), R.drawable.ic_input_error)
                field.endIconOnClickListener = View.OnClickListener {
                    requireContext()
                    val options = FTDSBottomSheetOptions.Builder(
                        requireContext(),
                        R.drawable.ic_leading_placeholder_outlined,
                        "This is a content description for the Left Icon.",
                        null,
                        null,
                        this.getString(errorString.first),
                        null,
                        R.layout.address_bottom_sheet_layout,
                        false
                    ).build()
                    // Stored at click time so that onContentViewLoaded, which runs once the
                    // sheet's layout inflates, can show the matching body text.
                    addressErrorString = addressViewModel.getErrorStateString(emailError)
                    FTDSBottomSheetDialogFragment.newInstance(options)
                        .show(childFragmentManager,"BOTTOM_SHEET")
                }
            } else {
                // No explanation for this error, so the field's end icon mode is set back to 0 and
                // the error drawable is dropped.
                field.endIconMode = 0
            }
        }

    }

    /**
     * Does nothing when the event carries no address. Otherwise the verified address is stored
     * before choosing where to go, so every next screen reads it from the shared view model.
     */
    private fun setVerifiedAddressAndNavigate(verifyEvent: AddressVerificationEvent) {
        val address = verifyEvent.address ?: return
        addressViewModel.setVerifiedAddress(address)

        // The verify screen is skipped only when confidence is 0 and the returned address matches
        // what the user entered; any other confidence or a changed field sends the user to
        // verification.
        if(verifyEvent.confidence == 0 && address.matchesAddress(addressViewModel.value!!)) {
            if(isEditing) {
                navController.navigate(R.id.action_editAddressFragment_to_confirmationAddressFragment, null, null)
            } else {
                // Don't need to show verification if there are no issues
                navController.navigate(R.id.action_editAddressFragment_to_linkedAccountsFragment, null, null)
            }
        } else {
            // There are issues so go to verification
            navController.navigate(R.id.action_editAddressFragment_to_verifyAddressFragment, null, null)
        }
    }

    private fun setupAddressViewModelObservers() {
        addressViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            updateViewState(viewState)
        }

        // The title follows the view model, which replaces the fixed edit title set in
        // onViewCreated when adding.
        addressViewModel.isEditing.observe(viewLifecycleOwner) {
            isEditing = it

            val title = if (isEditing) getString(R.string.edit_address_title) else getString(R.string.add_address_title)
            setAppBarTitle(title)
        }

        // Success of any network event returns to viewAddressFragment and keeps it on the stack.
        // On failure the dialog's button sends the delete request again for the current address.
        profileInfoViewModel.networkEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { event ->
                if (event.success) {
                    navController.popBackStack(R.id.viewAddressFragment, false)
                } else {
                    networkErrorDialog(requireContext()) { _, dialog ->
                        profileInfoViewModel.deleteAddress(addressViewModel.value!!)
                        dialog.dismiss()
                    }.show(parentFragmentManager, "network_failure")
                }
            }
        }
    }

    /**
     * Every listener writes straight into AddressViewModel rather than keeping local copies, so
     * the view model is the only owner of the form data.
     */
    private fun setupBindings() {
        deleteButton = binding.lowerDrawer.contentContainer.findViewById(R.id.delete_button)

        addressViewModel.errorStateList.observe(viewLifecycleOwner) { errors ->
            displayErrorStates(errors)
        }

        binding.streetAddressValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.streetAddressValue) {_: EditText?, value: String ->
                addressViewModel.setAddressLine1(value)
            }
        )

        binding.addressSuiteAptValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.addressSuiteAptValue) {_: EditText?, value: String ->
                addressViewModel.setAddressLine2(value)
            }
        )

        binding.cityValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.cityValue) {_: EditText?, value: String ->
                addressViewModel.setCity(value)
            }
        )

        // The dropdown's selected text is passed through unchanged as the state or province value.
        binding.state.onSelectionChangedListener = { option ->
            addressViewModel.setStateOrProvince(option)
        }

        binding.zipValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.zipValue) { _: EditText?, value: String ->
                addressViewModel.setPostalCode(value)
            }
        )

        // Maps the displayed label back to a resource ID by comparing it with the localized
        // strings. For example, the seasonal label gives R.string.address_type_seasonal, and any
        // text that matches none of the three becomes secondary.
        binding.addressType.onSelectionChangedListener = { option ->
            val type = when (option) {
                getString(R.string.address_type_primary) -> R.string.address_type_primary
                getString(R.string.address_type_secondary) -> R.string.address_type_secondary
                getString(R.string.address_type_seasonal) -> R.string.address_type_seasonal
                else -> R.string.address_type_secondary
            }

            addressViewModel.setType(type)
        }

        // Focus and click both open the picker: focus covers the first tap or keyboard navigation,
        // and click covers tapping a field that already has focus.
        binding.seasonalAddressStartDateValue.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showDatePickerDialog(addressViewModel.startDate.value, true)

            }
        }

        binding.seasonalAddressStartDateValue.setOnClickListener {
            showDatePickerDialog(addressViewModel.startDate.value, true)
        }

        binding.seasonalAddressEndDateValue.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showDatePickerDialog(addressViewModel.endDate.value, false)
            }
        }

        binding.seasonalAddressEndDateValue.setOnClickListener {
            showDatePickerDialog(addressViewModel.endDate.value, false)
        }

        // The date fields only take values from the picker, so the soft keyboard is kept from
        // appearing when they gain focus.
        binding.seasonalAddressStartDateValue.showSoftInputOnFocus = false
        binding.seasonalAddressEndDateValue.showSoftInputOnFocus = false

        // The shared row layout's leading icon is hidden and its subtitle reused as the primary
        // address label, whose color updateViewState sets later.
        binding.linkedAccounts.findViewById<View>(com.brarario.feature.alerts.R.id.icon_container).isVisible =
            false
        val primaryAddressLabel = binding.linkedAccounts.findViewById<TextView>(
            com.brarario.feature.alerts.R.id.subtitle
        )
        primaryAddressLabel.setText(R.string.address_linked_accounts_primary_label)

        binding.linkedAccounts.setOnClickListener {
            if(isLinkedAccountsClickable) {
                addressViewModel.clearLinkedAccountErrors()
                navController.navigate(R.id.action_editAddressFragment_to_linkedAccountsFragment, null, null)
            }
        }

        deleteButton?.setOnClickListener {
            showDeleteDialog()
        }

        // showErrors runs before linkedAccountsErrorFlow, so the field errors appear even when the
        // flow stops for an error.
        binding.lowerDrawer.contentContainer.findViewById<Button>(R.id.continue_button).apply {
            setOnClickListener {
                addressViewModel.showErrors()
                linkedAccountsErrorFlow()
            }
        }
    }

    private fun setupProfileViewModelObservers() {
        profileInfoViewModel.networkActivity.observe(viewLifecycleOwner) { isNetworkInFlight ->
            handleLoadingEvent(requireContext(), isNetworkInFlight)
        }

        // A successful verification goes through the P.O. box check before saving and navigating.
        // A failure shows a dialog that names the street text currently in the field.
        profileInfoViewModel.addressVerificationEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { verifyEvent ->
                if (verifyEvent.success) {
                    if(!checkVerifyEventForPOBox(verifyEvent)) {
                        setVerifiedAddressAndNavigate(verifyEvent)
                    }
                } else {
                    TorreVio.Builder(requireContext())
                        .setCancelable(true)
                        .setTitle(R.string.dialog_title_generic_not_right)
                        .setMessage(
                            getString(
                                R.string.address_verification_error_message,
                                binding.streetAddressValue.text.toString()
                            )
                        )
                        .addButton(R.string.button_close) { _, _ -> }
                        .build().show(parentFragmentManager, "validation_failure")
                }
            }
        }

        // Remember the customer's primary address for the delete confirmation message
        profileInfoViewModel.currentCustomer.observe(viewLifecycleOwner) { customer ->
            primaryAddress = customer.addresses.firstOrNull { address ->
                address.type == "PRIMARY"
            } ?: Address(streetLine1 = "", city = "", stateOrProvince = "", postalCode = "")
        }
    }

    /**
     * Shown only when the view model reports unsaved changes; confirming leaves the flow with
     * navigateUp.
     */
    private fun showConfirmationDialog() {
        exitConfirmationDialog(requireContext()) { _, _ ->
            navController.navigateUp()
        }.show(parentFragmentManager, "exitConfirm")
    }

    /**
     * With no date yet, both pickers open on minStartDate; the allowed range comes from the start
     * or end limits depending on editStartDate.
     */
    private fun showDatePickerDialog(date: Date?, editStartDate: Boolean) {

        isEditingStartDate = editStartDate
        var theDate = date

        if (theDate == null) {
            theDate = Date(addressViewModel.minStartDate)
        }

        // Calendar months are zero-based while LocalDate.of takes 1 to 12, hence the +1 below. For
        // example, a March date gives 2, which becomes 3.
        val calendar = Calendar.getInstance(Locale.US)
        calendar.time = theDate

        val minDateEpoch: Long
        val maxDateEpoch: Long

        if (isEditingStartDate) {
            minDateEpoch = addressViewModel.minStartDate
            maxDateEpoch = addressViewModel.maxStartDate
        } else {
            minDateEpoch = addressViewModel.minEndDate
            maxDateEpoch = addressViewModel.maxEndDate
        }

        val bottomSheet = FTDSCalendarPickerBottomSheet(
            title =
            requireContext().getString(
                if (isEditingStartDate) {
                    R.string.edit_address_field_start_date
                } else {
                    R.string.edit_address_field_end_date
                }
            ),
            onConfirm = { selection, _ ->
                val dateSelection = selection as FTDSSingleDateSelection
                val startDate = Date.from(
                    dateSelection.date
                        .atStartOfDay(ZoneId.systemDefault())
                        .toInstant()
                )

                addressViewModel.setSeasonalDate(
                    isEditingStartDate,
                    startDate
                )
            },
            mode = FTDSCalendarView.Mode.SINGLE_SELECTION,
            selection = FTDSSingleDateSelection(
                LocalDate.of(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            ),
            startDate = Instant.ofEpochMilli(minDateEpoch)
                .atZone(ZoneId.systemDefault())
                .toLocalDate(),
            endDate = Instant.ofEpochMilli(maxDateEpoch)
                .atZone(ZoneId.systemDefault())
                .toLocalDate(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        // Shown through the child fragment manager, with the calendar bottom sheet building its
        // own fragment from the context.
        bottomSheet.createFragment(requireContext()).show(childFragmentManager, "DATE_PICKER")
    }

    /**
     * The message names the customer's primary address held in primaryAddress, while the Delete
     * button sends the address being edited. The outcome arrives through networkEvent.
     */
    private fun showDeleteDialog() {
        TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.delete_address_confirmation_title)
            message =
                getString(
                    R.string.delete_address_confirmation_message,
                    primaryAddress.formatForDeletePopup()
                )
            setCancelable(true)

            addDestructiveButton(R.string.button_delete) { _, dialog ->
                profileInfoViewModel.deleteAddress(addressViewModel.value!!)
                dialog.dismiss()
            }
        }.build().show(parentFragmentManager, "deleteConfirmation")
    }

    private fun showPOBoxErrorDialog() {
        // Not implemented; no dialog is shown.
    }

    /**
     * Each text field is compared before setText, because setText fires the text watchers that
     * write back to the view model and also moves the cursor; an unchanged value is left alone.
     */
    private fun updateViewState(viewState: AddressViewState) {
        with(binding) {
            if (streetAddressValue.text.toString() != viewState.streetLine1) {
                streetAddressValue.setText(viewState.streetLine1)
            }
            if (addressSuiteAptValue.text.toString() != viewState.streetLine2) {
                addressSuiteAptValue.setText(viewState.streetLine2)
            }
            if (cityValue.text.toString() != viewState.city) {
                cityValue.setText(viewState.city)
            }
            if (zipValue.text.toString() != viewState.postalCode) {
                zipValue.setText(viewState.postalCode)
            }
            if (state.currentSelection != viewState.stateOrProvince) {
                state.currentSelection = viewState.stateOrProvince
            }
            // viewState.type is a string resource ID, so it is compared and set through its
            // localized label, which the addressType listener maps back to an ID.
            if (addressType.currentSelection != getString(viewState.type)) {
                addressType.currentSelection = getString(viewState.type)
            }
            if (seasonalAddressStartDateValue.text.toString() != viewState.startDate) {
                seasonalAddressStartDateValue.setText(viewState.startDate)
            }
            if (seasonalAddressEndDateValue.text.toString() != viewState.endDate) {
                seasonalAddressEndDateValue.setText(viewState.endDate)
            }

            linkedAccounts.isVisible = viewState.showLinkedAccounts
            linkedAccounts.findViewById<TextView>(
                com.brarario.feature.alerts.R.id.subtitle
            ).setTextColor(requireContext().getColor(viewState.linkedAccountsPrimaryLabelColor))
            linkedAccounts.findViewById<TextView>(
                com.brarario.feature.alerts.R.id.content
            ).text = viewState.linkedAccounts.joinToString("\n") { it }
            linkedAccounts.findViewById<View>(
                com.brarario.feature.alerts.R.id.icon_chevron
            ).isVisible = viewState.isLinkedAccountsClickable

            secondaryAddressFields.isVisible = viewState.showSecondaryFields
            seasonalAddressDateLayout.isVisible = viewState.showDates

            deleteButton?.isVisible = viewState.showDeleteButton
            // These two flags are copied here instead of read from the view model, so the error
            // display and the linked accounts click use the latest rendered state.
            showErrors = viewState.showErrorState
            isLinkedAccountsClickable = viewState.isLinkedAccountsClickable
        }
    }

    /**
     * Only the exit item is handled here, and it always reports the event as consumed; other items
     * go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            if (addressViewModel.isModified) {
                // Prompt the user for exiting when there are unsaved modifications
                showConfirmationDialog()
            } else {
                navController.navigateUp()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super leaves only the exit menu items for this screen.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    /**
     * setupBindings runs first so deleteButton exists before the view state observer sets its
     * visibility. The app bar starts with the edit title until isEditing reports otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        setupBindings()
        setupAddressViewModelObservers()
        setupProfileViewModelObservers()

        setupAppBar(getString(R.string.edit_address_title), false, false)
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)
        // Fills the body from the second item of addressErrorString; with no pair stored, the body
        // text is set to null.
        view.findViewById<TextView>(R.id.addressErrorBody).text = addressErrorString?.let {
            getString(it.second)
        }
        view.findViewById<Button>(R.id.address_error_confirm_close)?.apply {
            setOnClickListener { dialog.dismissAllowingStateLoss() }
        }
    }

}
