/*
 * Collects a phone number, phone type and optional extension and moves on to a confirmation screen
 * once the number has no error. Each text or dropdown edit is forwarded to the
 * PhoneNumberViewModel, which publishes a view state and a separate error state. Two collectors
 * keep the last value of each in showErrors and storedError. Both collectors call showError, so
 * the feedback on screen always reflects the latest pair. The Continue button reads storedError to
 * decide whether to navigate.
 */
package com.brarario.feature.preconditionsui.fragment

import app.torrevio.TorreVio

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentAddPhoneBinding
import com.brarario.feature.preconditionsui.utils.CallbackTextWatcher
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.titleCaseLocal
import com.brarario.feature.preconditionsui.viewmodel.PhoneNumberViewModel
import com.brarario.feature.preconditionsui.viewstate.PhoneNumberErrorState
import dropdown.FTDSDropdown
import viewbinding.viewBinding
import textinput.FTDSTextInputLayout
import kotlinx.coroutines.launch
import java.util.Locale

internal class AddPhoneFragment : BaseFragment(R.layout.fragment_add_phone) {
    /**
     * The provider is keyed to the activity, so any fragment of that activity asking for this type
     * gets the same instance, and its data outlives this fragment's view.
     */
    private val phoneNumberViewModel: PhoneNumberViewModel by lazy {
        createPhoneNumberViewModel(this)
    }
    private val binding: FragmentAddPhoneBinding by viewBinding(FragmentAddPhoneBinding::bind)
    /**
     * Gates all error rendering and is set only from the view state's showErrorState. Until that
     * flag arrives, showError leaves the existing feedback untouched.
     */
    private var showErrors: Boolean = false
    /**
     * Holds the last error collected from the model. It starts at NONE, so a Continue tap before
     * any emission is treated as valid.
     */
    private var storedError: PhoneNumberErrorState = PhoneNumberErrorState.NONE

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        showConfirmationDialog()
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumberViewModel.getCustomer()
        // The shared model can hold values from an earlier visit, so it is reset each time a new
        // view is built.
        phoneNumberViewModel.reset()
        // Fields of the fragment instance survive view recreation, so the gate is closed again
        // here.
        showErrors = false
        setupBindings()
        setupObservers()
        setupNetworkActivityObserver()
        setupAppBar(
            getString(R.string.add_phone_number_title),
            true,
            true,
        ) {
            hideKeyboardOnBackPress(this, view)
        }
    }

    private fun setupBindings() =
        with(binding) {
            // The dropdown label is uppercased before it reaches the model, and titleCaseLocal
            // turns the type back into a label. For example, a selection of "Mobile" is stored as
            // "MOBILE".
            phoneTypeDropdown.onSelectionChangedListener = { selection ->
                onPhoneTypeSelected(this@AddPhoneFragment, this, selection)
            }

            phoneNumberValue.addTextChangedListener(
                CallbackTextWatcher { value ->
                    phoneNumberViewModel.setPhoneNumber(value)
                },
            )

            phoneExtensionText.addTextChangedListener(
                CallbackTextWatcher { value ->
                    onExtensionChanged(this@AddPhoneFragment, value)
                },
            )
            lowerDrawer.contentContainer
                .findViewById<Button>(R.id.continue_button)
                .setOnClickListener { onContinueClicked(this@AddPhoneFragment, it) }
            inputLayout.setOnClickListener { onInputLayoutClicked(this@AddPhoneFragment, it) }
        }

    private fun onContinue() {
        // The navigation check uses storedError as it stands at this point. It does not wait for a
        // new emission caused by this call.
        phoneNumberViewModel.showErrors()
        if (storedError == PhoneNumberErrorState.NONE) {
            hideSoftKeyboard(binding.root)
            val args = Bundle()
            // Passes the caller's nav id on to the next screen. The value is -1 when there are no
            // arguments or the key is absent.
            args.putInt(
                PREVIOUS_SCREEN_NAV_ID,
                arguments?.getInt(PREVIOUS_SCREEN_NAV_ID, -1) ?: -1,
            )
            navController.navigate(
                R.id.action_addPhoneFragment_to_addPhoneConfirmationFragment,
                args,
                null,
            )
        }
    }

    private fun setupNetworkActivityObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and restarts when the view is started again.
            phoneNumberViewModel.networkActivity
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleLoadingEvent(it)
                }
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            phoneNumberViewModel.viewState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it.showExtension) {
                        binding.phoneExtension.visibility = View.VISIBLE
                        // setText would fire the extension watcher and push the same value back to
                        // the model. Skipping equal text avoids that echo and keeps the cursor
                        // where it is.
                        if (binding.phoneExtensionText.text.toString() != it.extension) {
                            binding.phoneExtensionText.setText(it.extension)
                        }
                    } else {
                        binding.phoneExtension.visibility = View.GONE
                    }
                    binding.phoneTypeDropdown.currentSelection = it.type.titleCaseLocal()
                    showErrors = it.showErrorState
                    // Re-renders the stored error, since the gate may have just opened or closed.
                    showError(storedError)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            phoneNumberViewModel.phoneNumberErrorState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    storedError = it
                    showError(storedError)
                }
        }
    }

    private fun showConfirmationDialog() {
        exitConfirmationDialog(requireContext()) { button, dialog ->
            onExitConfirmed(this, button, dialog)
        }.show(parentFragmentManager, "exitConfirm")
    }

    private fun showError(error: PhoneNumberErrorState?) {
        if (error == null) {
            return
        }
        // When the gate is closed, nothing is cleared either.
        if (showErrors) {
            if (error == PhoneNumberErrorState.NONE) {
                FTDSTextInputLayout.clearFeedback(binding.phoneNumber)
                FTDSDropdown.clearErrorAndAnnounce(binding.phoneTypeDropdown)
            } else {
                binding.phoneNumber.updateFeedback(
                    FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
                    getString(error.errorResource),
                )
                // A duplicate number also marks the type dropdown and suggests another type. Any
                // other error clears the dropdown's message.
                if (error == PhoneNumberErrorState.DUPLICATE) {
                    val errorMessage = getString(R.string.phone_error_try_different_type)
                    binding.phoneTypeDropdown.error = errorMessage
                } else {
                    FTDSDropdown.clearErrorAndAnnounce(binding.phoneTypeDropdown)
                }
            }
        }
    }

    /**
     * The helpers take the fragment explicitly, and the lambdas in setupBindings and setupAppBar
     * route through them.
     */
    companion object {
        @JvmStatic
        fun createPhoneNumberViewModel(fragment: AddPhoneFragment): PhoneNumberViewModel =
            ViewModelProvider(fragment.requireActivity()).get(PhoneNumberViewModel::class.java)

        @JvmStatic
        fun hideKeyboardOnBackPress(fragment: AddPhoneFragment, view: View) {
            fragment.hideSoftKeyboard(view)
        }

        @JvmStatic
        fun onPhoneTypeSelected(fragment: AddPhoneFragment, dropdown: FTDSDropdown?, selection: String) {
            fragment.phoneNumberViewModel.setType(selection.uppercase(Locale.US))
        }

        @JvmStatic
        fun onExtensionChanged(fragment: AddPhoneFragment, value: String) {
            fragment.phoneNumberViewModel.setExtension(value)
        }

        /**
         * Moves on to the confirmation only when the phone number has no error.
         */
        @JvmStatic
        fun onContinueClicked(fragment: AddPhoneFragment, view: View?) {
            fragment.onContinue()
        }

        @JvmStatic
        fun onInputLayoutClicked(fragment: AddPhoneFragment, view: View) {
            fragment.hideSoftKeyboard(view)
        }

        @JvmStatic
        fun onExitConfirmed(fragment: AddPhoneFragment, button: Button?, dialog: TorreVio) {
            // The dialog is dismissed before leaving the screen.
            dialog.dismiss()
            fragment.navController.navigateUp()
        }
    }
}
