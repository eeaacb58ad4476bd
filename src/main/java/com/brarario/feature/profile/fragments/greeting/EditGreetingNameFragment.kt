/*
 * Lets the user edit a greeting name and save it to the profile. Each edit goes into the
 * activity-scoped GreetingNameViewModel, and its viewState and errorState are observed back onto
 * the input field. The customer loaded by ProfileInformationViewModel seeds the name. Saving
 * validates first, then either sends an update request or just navigates back. The request's
 * result arrives through networkEvent, which either updates the local profile and returns to
 * personalInformationFragment or offers a retry. The info icon opens a bottom sheet, and this
 * fragment fills in its content through the FTDSBottomSheetListener callback.
 */
package com.brarario.feature.profile.fragments.greeting

import app.viewmodel2.activityViewModelBuilder
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.common.viewmodel.ProfileViewModel
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentEditGreetingBinding
import com.brarario.feature.profile.listener.PreserveCursorTextWatcher
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.updateFailedDialog
import com.brarario.feature.profile.viewmodel.GreetingNameViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import com.brarario.feature.profile.viewstate.GreetingNameErrorState
import com.google.android.material.textfield.TextInputLayout
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout
import viewbinding.viewBinding

class EditGreetingNameFragment : BaseFragment(R.layout.fragment_edit_greeting),
    FTDSBottomSheetListener {
    private val binding by viewBinding(FragmentEditGreetingBinding::bind)
    /**
     * Scoped to this fragment. The factory ignores modelClass and always builds a
     * ProfileViewModel, so the unchecked cast only holds because ProfileViewModel::class.java is
     * the class requested.
     */
    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ProfileViewModel(ProfileRepositoryImpl()) as T
            },
        )[ProfileViewModel::class.java]
    }

    private val personalInfoViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(
            savedStateHandle,
            ProfileRepositoryImpl(),
        )
    }

    /**
     * Activity-scoped, so other fragments of the same activity share this instance, including its
     * value and isModified state.
     */
    private val greetingViewModel: GreetingNameViewModel by activityViewModels()

    /**
     * Stays false until a save fails validation. Until then the errorState observer hides the end
     * icon and shows no feedback text, so no error appears while the user types.
     */
    private var showValidationErrors = false

    /**
     * Holds the field's feedback type from before the first error was shown. It stays null until
     * then and is restored when the state returns to NONE.
     */
    private var defaultFeedbackType: FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        setupListeners()
        configureObservers()
        setupAppBar(getString(R.string.edit_greeting_title), true, true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so only the exit action from menu_exit is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    /**
     * Returning true consumes the exit item. Any other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.exit_flow) {
            if (greetingViewModel.isModified) {
                showConfirmationDialog()
            } else {
                exitProfile()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    private fun setupListeners() {
        // Each edit is pushed into the view model, and the viewState observer then writes the
        // resulting name back into this same field.
        binding.greetingNameValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.greetingNameValue) { _, name ->
                greetingViewModel.setGreetingName(name)
            },
        )

        binding.lowerDrawer.rightButton?.setOnClickListener { onSaveClicked(it) }
        // The end icon is only present in END_ICON_CUSTOM mode, which the errorState observer sets
        // only for INVALID once errors are shown.
        binding.greetingName.endIconOnClickListener = View.OnClickListener(::onInfoIconClicked)
    }

    private fun configureObservers() {
        greetingViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.greetingNameValue.setText(viewState.greetingName)
        }

        // Every customer emission overwrites the edited value with the customer's greeting name.
        personalInfoViewModel.currentCustomer.observe(viewLifecycleOwner) { customer ->
            greetingViewModel.value = customer.greetingName
        }

        // Example: INVALID before any failed save sets the custom error icon, but the last step
        // resets the mode to NONE, so nothing shows. After a failed save, INVALID keeps the error
        // icon and also sets the error text. Any other state clears the icon.
        greetingViewModel.errorState.observe(viewLifecycleOwner) { state ->
            val isError = state == GreetingNameErrorState.INVALID
            if (isError) {
                binding.greetingName.endIconMode = TextInputLayout.END_ICON_CUSTOM
            } else {
                binding.greetingName.endIconMode = TextInputLayout.END_ICON_NONE
            }
            if (isError) {
                binding.greetingName.endIconMode = TextInputLayout.END_ICON_CUSTOM
                binding.greetingName.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_input_error)
            } else {
                binding.greetingName.endIconMode = TextInputLayout.END_ICON_NONE
            }
            if (showValidationErrors) setValidationError(state) else binding.greetingName.endIconMode =
                TextInputLayout.END_ICON_NONE
        }

        personalInfoViewModel.networkActivity.observe(viewLifecycleOwner) { isLoading ->
            handleLoadingEvent(requireContext(), isLoading)
        }

        // A null result from getContentIfNotHandled skips the block, so the same event is not
        // acted on twice.
        personalInfoViewModel.networkEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { profileEvent ->
                if (profileEvent.success) {
                    profileViewModel.updateGreetingNameLocal(greetingViewModel.value!!)
                    // Passing false leaves personalInformationFragment on the back stack as the
                    // visible destination.
                    navController.popBackStack(R.id.personalInformationFragment, false)
                } else {
                    // The retry sends the same name again, and its result comes back through this
                    // same observer.
                    updateFailedDialog(requireContext()) { _, dialog ->
                        personalInfoViewModel.updateGreetingName(
                            greetingViewModel.value!!,
                            BaseFragment.getEncryptedSharedPref(requireContext().applicationContext),
                        )
                        dialog.dismiss()
                    }.show(parentFragmentManager, "updateError")
                }
            }
        }
    }

    private fun onSaveClicked(view: View) {
        hideSoftKeyboard(binding.greetingNameValue)
        binding.greetingNameValue.clearFocus()
        // Example: NONE with an unchanged name navigates back without a request. NONE with a
        // changed name starts the update, and navigation then waits for networkEvent. Any other
        // state shows its error and switches on live validation feedback.
        when (val validationState = greetingViewModel.validate()) {
            GreetingNameErrorState.NONE -> {
                if (greetingViewModel.isModified) {
                    personalInfoViewModel.updateGreetingName(
                        greetingViewModel.value!!,
                        BaseFragment.getEncryptedSharedPref(requireContext().applicationContext),
                    )
                } else {
                    navController.popBackStack(R.id.personalInformationFragment, false)
                }
            }

            else -> {
                setValidationError(validationState)
                showValidationErrors = true
            }
        }
    }

    /**
     * The error tint is applied even for NONE. Only the feedback type and text depend on the
     * state.
     */
    private fun setValidationError(errorState: GreetingNameErrorState) {
        // Error tint for the end icon
        binding.greetingName.endIconTint = ColorStateList.valueOf(
                resources.getColor(R.color.color_7f0604a2, null),
            )
        if (errorState == GreetingNameErrorState.NONE) {
            defaultFeedbackType?.let { binding.greetingName.feedbackType = it }
        } else {
            // Captured only once, so a second error in a row does not record ERROR as the default.
            if (defaultFeedbackType == null) defaultFeedbackType = binding.greetingName.feedbackType
            binding.greetingName.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
        }
        binding.greetingName.feedbackText =
            when (errorState) {
                // NONE gives empty text and restores the field's original feedback type.
                GreetingNameErrorState.NONE -> ""
                else -> getString(errorState.errorResource)
            }
    }

    /**
     * Leaving happens only through the dialog's callback, which calls exitProfile.
     */
    private fun showConfirmationDialog() {
        /** Allow the fragment to handle the exit dialog **/
        exitConfirmationDialog(requireContext()) { _, _ -> exitProfile() }
            .show(parentFragmentManager, "exitConfirm")
    }

    /**
     * Called for the bottom sheet opened by onInfoIconClicked once its content view is loaded. It
     * fills the HTML body and wires the close button.
     */
    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment,
    ) {
        super.onContentViewLoaded(view, dialog)
        val errorView = view.findViewById<TextView>(R.id.greeting_name_error_html_body)
        errorView.text =
            Html.fromHtml(
                getString(R.string.greeting_name_error_bottom_sheet_invalid),
                Html.FROM_HTML_MODE_COMPACT,
            )
        view.findViewById<Button>(R.id.greeting_name_error_confirm_close)?.setOnClickListener {
            // dismissAllowingStateLoss lets the sheet close even after the fragment's state has
            // been saved, without throwing.
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun onInfoIconClicked(view: View) {
        val leadingPlaceholderIcon = R.drawable.ic_leading_placeholder_outlined
        val ftdsBottomSheetOptions =
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                headerLeftIconDrawable = leadingPlaceholderIcon,
                headerLeftIconContentDescription =
                    "This is a content description for the Left Icon.",
                titleText = getString(R.string.greeting_name_error_bottom_sheet_title),
                contentViewResId = R.layout.greeting_name_error_bottom_sheet,
            ).build()

        // Shown through childFragmentManager, so the sheet is a child of this fragment.
        FTDSBottomSheetDialogFragment.newInstance(ftdsBottomSheetOptions)
            .show(childFragmentManager, "BOTTOM_SHEET")
    }
}
