/*
 * Collects a credit card number and a matching confirmation number, sends the input to
 * BTCreditCardViewModel for checks, and reacts to four view model flows. Inline errors set
 * feedback on both fields, popup errors open a dialog, the loading flow shows or hides an overlay,
 * and a true issuer-details value moves on to BTAddressFragment. The view model receives a shared
 * view model owned by the grandparent BTHostFragment as its data interface. onViewCreated wires
 * the continue button, calls prepare, then adds the field listeners and starts the collectors,
 * each of which runs only while the view is at least STARTED.
 */
package com.brarario.feature.balancetransfer.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.torrevio.TorreVio
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.databinding.FragmentBtCreditCardBinding
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.HyperlinkHandler
import com.brarario.feature.balancetransfer.utils.getErrorData
import com.brarario.feature.balancetransfer.viewmodels.BTCreditCardFragmentDataInterface
import com.brarario.feature.balancetransfer.viewmodels.BTCreditCardViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import extensions.toVisibility
import tooltip.TooltipHost
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.launch
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout

internal class BTCreditCardFragment : Fragment(R.layout.fragment_bt_credit_card),
    TooltipHost,
    FTDSBottomSheetListener {

    private val binding by viewBinding(FragmentBtCreditCardBinding::bind)

    // shared view model scoped to the host fragment two levels up
    private val creditCardFragmentInterface: BTCreditCardFragmentDataInterface by lazy {
        // The grandparent must be a BTHostFragment, or the cast fails at runtime. Because the
        // ViewModelProvider is built on that fragment, the instance outlives this screen, and any
        // child under the same host gets the same object.
        ViewModelProvider(parentFragment?.parentFragment as BTHostFragment,
            viewModelFactory {
                initializer { BTSharedViewModel() }
            })[BTSharedViewModel::class.java]
    }

    /**
     * This is created lazily, on the first use in onViewCreated. It is scoped to this fragment, so
     * the factory runs only when no instance exists yet, and it pulls in the shared interface at
     * that point.
     */
    private val viewModel: BTCreditCardViewModel by lazy {
        ViewModelProvider(this,
            viewModelFactory {
                initializer {
                    BTCreditCardViewModel(
                        BalanceTransferRepository(),
                        creditCardFragmentInterface
                    )
                }
            })[BTCreditCardViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tooltip gets its fragment manager from this fragment through hostFragmentManager at
        // the bottom of the class.
        binding.cardNumberTooltip.tooltipHost = this@BTCreditCardFragment
        binding.cardNumberTooltip.contentView =
            R.layout.item_view_card_eligibility_tooltip_alert

        // Both numbers are read when the button is clicked, so the view model checks the current
        // text and not the last validated value.
        binding.settingsLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            viewModel.pressContinue(
                binding.textInputCreditCardNumber.editText?.text.toString(),
                binding.textInputConfirmCreditCardNumber.editText?.text.toString()
            )
        }

        // prepare is called before any collector starts.
        viewModel.prepare()

        setupTextInputFields()
        collectValidationError()
        collectCCIssuerDetails()
        collectLoadingIndicator()
        collectPopupCCError()
    }

    private fun collectValidationError() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.inlineValidationError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { error ->

                    val errorData = context?.let { error.getErrorData(it) }

                    // errorData is null when the fragment has no context or getErrorData returns
                    // null, and both fields then go back to NORMAL. An error marks both fields,
                    // each with its own helper text.
                    if (errorData != null) {
                        FTDSTextInputLayout.setFeedback(binding.textInputCreditCardNumber, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, errorData.cardNumberHelperText, null)

                        FTDSTextInputLayout.setFeedback(binding.textInputConfirmCreditCardNumber, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, errorData.confirmCardNumberHelperText, null)

                    } else {
                        FTDSTextInputLayout.setFeedback(binding.textInputCreditCardNumber, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, null, null)

                        FTDSTextInputLayout.setFeedback(binding.textInputConfirmCreditCardNumber, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, null, null)
                    }
                }
        }
    }

    private fun collectCCIssuerDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.receivedCCIssuerDetails
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { receivedDetails ->

                    // navigate away from screen to next screen when activated
                    if (receivedDetails) {
                        // False values are ignored, so the screen stays put until a true value
                        // arrives.
                        findNavController().navigate(R.id.BTAddressFragment)
                    }
                }
        }
    }

    private fun collectLoadingIndicator() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingIndicatorActive
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isActive ->
                    binding.layoutLoadingIndicator.visibility = isActive.toVisibility()
                }
        }
    }

    /**
     * Function used to set up the listeners that validate the user input
     */
    private fun setupTextInputFields() {

        val ccInputText = binding.textInputCreditCardNumber.editText

        ccInputText?.apply {
            // The card number is checked only when the field loses focus, not on each keystroke.
            setOnFocusChangeListener { _, hasFocus ->

                // validate the cc number once the field loses focus
                if (!hasFocus) {
                    viewModel.cardNumberChanged(this.text.toString())
                }
            }
        }

        binding.textInputConfirmCreditCardNumber.editText?.apply {

            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                // This branch compares the confirm text with a prefix of the card number of the
                // same length. For example, with card 12345678 and confirm 123, the lengths are 3
                // versus 8, so substring(0,3) = 123 is passed. An empty confirm passes an empty
                // prefix. When the confirm is longer, as with card 1234 and confirm 12345, the
                // whole card number is passed. The else branch runs whenever the confirm is not
                // longer than the card number, which includes ordinary typing. Because of that,
                // substring never goes past the end of the card text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // the user is entering new text
                    if (s.toString().length > ccInputText?.text.toString().length) {
                        viewModel.confirmCardNumberChanged(ccInputText?.text.toString(), s.toString())

                    } // the user removed some text
                    else {
                        val sub: String = ccInputText?.text.toString().substring(0, s.toString().length)

                        viewModel.confirmCardNumberChanged(sub, s.toString())
                    }
                }
            })
        }

    }

    private fun collectPopupCCError() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.popupValidationError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { error ->

                    val errorData = context?.let { error.getErrorData(it) }

                    if (errorData != null) {
                        // The dialog is built only when errorData exists, and it has a title, a
                        // message and one close button whose callback does nothing.
                        val builder = TorreVio.Builder(requireContext()).apply {
                            title = errorData.title
                            message = errorData.message

                            addButtonText(errorData.closeButtonTitle) { _, dialog -> }

                            // Once the dialog has its message view, HyperlinkHandler applies the
                            // link properties from errorData to that view.
                            messageCallback = { messageTextView ->
                                val hyperlinkHandler = HyperlinkHandler()

                                hyperlinkHandler.setupMessageTextLink(
                                    requireContext(),
                                    errorData.hyperlinkProperties,
                                    messageTextView
                                )
                            }
                        }
                        // The dialog is attached to childFragmentManager with a fixed tag, so it
                        // belongs to this fragment.
                        builder.build().show(childFragmentManager, "credit card error alert")
                    }
                }
        }
    }

    /**
     * This satisfies TooltipHost. Tooltips are hosted in this fragment's child manager.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager
}
