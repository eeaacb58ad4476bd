/*
 * Runs the balance transfer screen where the user enters a card issuer's name and mailing address.
 * Each text watcher and the state dropdown push edits into BTAddressViewModel. The fragment
 * collects four view model flows only while the view is STARTED and renders them onto the input
 * fields, the alert banner and a toast. The view model and the pre-filled values both come from a
 * BTSharedViewModel scoped to the grandparent BTHostFragment. Listeners are attached before the
 * fields are pre-filled, and onViewSetupComplete is signalled after every collector has been
 * launched.
 */
package com.brarario.feature.balancetransfer.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.databinding.FragmentBtAddressBinding
import com.brarario.feature.balancetransfer.fragments.views.itemviews.LowerDrawerTwoButtonsItemView
import com.brarario.feature.balancetransfer.utils.IssuerErrorState
import com.brarario.feature.balancetransfer.viewmodels.BTAddressFragmentDataInterface
import com.brarario.feature.balancetransfer.viewmodels.BTAddressViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTIssuerPreFilledResult
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import kotlinx.coroutines.launch
import textinput.FTDSTextInputLayout
import toast.FTDSToast

/**
 * BTAddressFragment is responsible for capturing Issuer information as well as Issuer's mailing
 * address from the user.
 */

class BTAddressFragment : Fragment(R.layout.fragment_bt_address) {
    private val binding: FragmentBtAddressBinding by viewBinding(FragmentBtAddressBinding::bind)

    /**
     * The viewModel where the business logic for this fragment lives.
     *
     * @see BTAddressViewModel
     */
    private val viewModel: BTAddressViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and always builds BTAddressViewModel, so the
                // unchecked cast holds only because this provider is asked for that one class. It
                // runs only when this fragment's store has no instance yet, so the existing view
                // model survives configuration changes.
                return BTAddressViewModel(addressFragmentInterface) as T
            }
        })[BTAddressViewModel::class.java]
    }

    /**
     * The viewModel scoped to the BTHostFragment where shared data is stored.
     */
    private val addressFragmentInterface: BTAddressFragmentDataInterface by lazy {
        // The host is taken as the grandparent fragment; the cast throws if that fragment is
        // missing or is of another type.
        val hostFragment = parentFragment?.parentFragment as BTHostFragment
        // Scoping to the host means every child fragment that asks the same host gets one shared
        // instance; this factory runs only when the host's store is empty.
        val sharedViewModel = ViewModelProvider(hostFragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BTSharedViewModel() as T
            }
        })[BTSharedViewModel::class.java]
        return@lazy sharedViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up listeners
        setupTextInputListeners()
        // Attaching the watchers first matters: the setText calls in collectExternalCardDetails
        // fire them, which copies the restored address and issuer name into the view model before
        // onViewSetupComplete.
        setupStateDropdownListener()

        // Set up view
        setupView()

        // Fill in previously provided card details
        collectExternalCardDetails()

        // Set up lower drawer
        setupLowerDrawer()

        // Collect error flows
        collectErrorBanner()
        collectErrorState()

        // Collect pre-filled data result
        collectPrefilledDataResult()

        // Set as setup complete
        viewModel.onViewSetupComplete()
    }

    private fun collectErrorBanner() {
        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed; flowWithLifecycle also pauses it below STARTED and restarts it on the next
        // start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.displayErrorBanner
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it) {
                        // The close button is hidden, so the banner goes away only when the flow
                        // emits false.
                        binding.btAlertBanner.showCloseButton = false
                        binding.btAlertBanner.visibility = View.VISIBLE
                    } else {
                        binding.btAlertBanner.visibility = View.GONE
                    }
                }
        }
    }

    /**
     * Listens to error messages sent by VM
     */
    private fun collectErrorState() {
        // Each emission reapplies the whole error state, so handleError both sets and clears field
        // errors.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiErrorState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiErrorState ->
                    handleError(uiErrorState)
                }
        }
    }

    /**
     * Collects the completion flow for pre-filled data request
     */
    private fun collectPrefilledDataResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.displayPrefilledToast
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    when (result) {
                        // A full match and a partial match get different messages; NO_RESULT
                        // deliberately shows nothing.
                        BTIssuerPreFilledResult.NAME_AND_MAILING_FOUND -> {
                            displayToast(getString(R.string.bt_all_information_found_text))
                        }
                        BTIssuerPreFilledResult.PARTIAL_MAILING_FOUND -> {
                            displayToast(getString(R.string.bt_partial_information_text))
                        }
                        BTIssuerPreFilledResult.NO_RESULT -> {
                            // No toast message needed
                        }
                    }
                }
        }
    }

    /**
     * Function used to display a pre-fill data toast
     * @param toastMessage The data success message to display
     */
    internal fun displayToast(toastMessage: String) {
        // requireActivity throws if the fragment is no longer attached, so this must run while the
        // fragment is attached to an activity.
        val toast: FTDSToast =
            FTDSToast.Builder(requireActivity()).apply {
                setType(FTDSToast.Type.INFORMATIONAL)
                leftIconDrawable = ContextCompat.getDrawable(
                    requireActivity(),
                    com.brarario.feature.balancetransfer.R.drawable.ic_check_mark
                )
                labelText = toastMessage
            }.build()
        toast.show()
    }

    /**
     * Function to reset Feedback text and type to normal
     */
    private fun resetFieldErrorFeedback(layoutField: FTDSTextInputLayout) {
        val feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
        layoutField.feedbackType = feedbackType
        // The empty feedback text removes any earlier error message along with the ERROR type.
        layoutField.feedbackText = ""
    }

    /**
     * Function to set error feedback text and type as ERROR
     */
    private fun setFieldErrorFeedback(
        layoutField: FTDSTextInputLayout,
        feedbackText: String
    ) {
        val feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
        layoutField.feedbackType = feedbackType
        layoutField.feedbackText = feedbackText
    }

    /**
     * Handles the error state in Address Fragment
     */
    internal fun handleError(uiErrorState: IssuerErrorState) {
        // Handle Issuer name error
        if (uiErrorState.issuerNameError) {
            // Every field is either set or reset on each call, so an error fixed since the last
            // emission disappears.
            setFieldErrorFeedback(
                binding.btCardIssuerNameInputLayout,
                getString(R.string.bt_alert_text_enter_issuer)
            )
        } else {
            resetFieldErrorFeedback(binding.btCardIssuerNameInputLayout)
        }

        // Handle address line 1 error
        if (uiErrorState.addressLineError) {
            setFieldErrorFeedback(
                binding.btAddress1InputLayout,
                getString(R.string.bt_alert_text_enter_issuer_address)
            )
        } else {
            resetFieldErrorFeedback(binding.btAddress1InputLayout)
        }

        // Handle city error
        if (uiErrorState.cityError) {
            setFieldErrorFeedback(
                binding.btCityInputLayout,
                getString(R.string.bt_alert_text_enter_city)
            )
        } else {
            resetFieldErrorFeedback(binding.btCityInputLayout)
        }

        // Handle postal error
        if (uiErrorState.postalError) {
            setFieldErrorFeedback(
                binding.btZipCodeInputLayout,
                getString(R.string.bt_alert_text_enter_zip)
            )
        } else {
            resetFieldErrorFeedback(binding.btZipCodeInputLayout)
        }

        // Handle invalid zip error
        if (uiErrorState.invalidZipError) {
            // The zip field is written twice. For example, postalError false and invalidZipError
            // true: it is first reset, then given the invalid-zip message. Both true: the
            // enter-zip message is kept. Only postalError true: the else-if skips the reset, so
            // the enter-zip message stays.
            when {
                uiErrorState.postalError -> {
                    setFieldErrorFeedback(
                        binding.btZipCodeInputLayout,
                        getString(R.string.bt_alert_text_enter_zip)
                    )
                }
                else -> {
                    setFieldErrorFeedback(
                        binding.btZipCodeInputLayout,
                        getString(R.string.bt_alert_text_invalid_zip)
                    )
                }
            }
        } else if (!uiErrorState.postalError) {
            resetFieldErrorFeedback(binding.btZipCodeInputLayout)
        }

        // Handle state error
        if (uiErrorState.stateError) {
            // The dropdown shows its error through its own error property rather than a feedback
            // type; assigning null clears it.
            binding.dropdownState.error = getString(R.string.bt_select_state_text)
        } else {
            binding.dropdownState.error = null
        }
    }

    /**
     * Sets up the lower drawer with its two buttons
     */
    private fun setupLowerDrawer() {
        // If the fragment has no context, no drawer view is created and neither button is
        // installed.
        val twoButtonsItemView = context?.let { LowerDrawerTwoButtonsItemView(it) }

        twoButtonsItemView?.apply {
            setLeftButtonOnClick {
                // The left button leaves for the landing screen without consulting the view model.
                findNavController().navigate(R.id.action_pop_to_landing)
            }
            setRightButtonOnClick {
                // Navigate to next screen
                viewModel.onContinueClicked {
                    if (it) {
                        findNavController().navigate(R.id.BTAmountFragment)
                    }
                }
            }

            // The qualified this is required because inside apply the receiver is the item view,
            // not the fragment.
            this@BTAddressFragment.binding.addressLowerDrawer.setContent(this)
        }
    }

    /**
     * Sets up listener for dropdown selection changes
     */
    private fun setupStateDropdownListener() {
        // Each selection change is forwarded at once, so the view model always holds the latest
        // state value.
        binding.dropdownState.onSelectionChangedListener = { newState ->
            viewModel.setState(newState)
        }
    }

    /**
     * Sets up text input listeners for input fields
     */
    private fun setupTextInputListeners() {
        binding.editTextCardIssuerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged gets the full current text, so the view model receives the whole
                // field value after every keystroke and after programmatic setText calls.
                viewModel.setIssuerName(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editTextAddress1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setAddressLine1(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editTextAddress2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setAddressLine2(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editTextCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setCity(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editTextZipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPostal(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Sets up the initial view state and binds it to UI components
     */
    private fun setupView() {
        // Collect UI state flow
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the issuer field's enabled flag is driven by uiState; the other inputs keep
            // whatever the watchers and pre-fill gave them.
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiState ->
                    binding.btCardIssuerNameInputLayout.isEnabled = uiState.issuerFieldEditable
                }
        }
    }

    /**
     * Collects and updates UI with any previously provided card details
     */
    private fun collectExternalCardDetails() {
        // The shared address is read once when the view is created and is not observed afterwards,
        // so later changes to it do not reach these fields.
        val address = addressFragmentInterface.address
        address.apply {
            // Null parts are skipped, leaving the field's current text in place rather than
            // clearing it.
            addressLine1?.let { binding.editTextAddress1.setText(it) }
            addressLine2?.let { binding.editTextAddress2.setText(it) }
            city?.let { binding.editTextCity.setText(it) }
            postalCode?.let { binding.editTextZipCode.setText(it) }
            // The state goes through the dropdown's currentSelection rather than a text field.
            stateOrProvince?.let { binding.dropdownState.currentSelection = it }
        }
        val issuerName = addressFragmentInterface.issuerName
        // Unlike the address parts, the issuer name is set without a null check.
        binding.editTextCardIssuerName.setText(issuerName)
    }
}
