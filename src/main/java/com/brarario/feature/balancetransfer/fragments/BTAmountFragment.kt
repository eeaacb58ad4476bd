/*
 * Drives the balance-transfer amount screen: the user's amount goes to BTAmountViewModel, and that
 * model's flows (starting amount, fee, validation, loading, review result) are shown in the views.
 * The view model is built around a BTSharedViewModel held by the enclosing BTHostFragment, so the
 * shared data outlives this screen and can be read by other fragments under the same host.
 * onViewCreated fills the static texts, registers every collector and the text watcher, and only
 * then calls viewModel.prepare(). The continue button either shows the current validation error
 * again or asks the view model to review the request, and a successful review opens
 * BTReviewFragment.
 */
package com.brarario.feature.balancetransfer.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.databinding.FragmentBtAmountBinding
import com.brarario.feature.balancetransfer.fragments.views.itemviews.LowerDrawerTwoButtonsItemView
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.boldPartialText
import com.brarario.feature.balancetransfer.utils.toString
import com.brarario.feature.balancetransfer.viewmodels.BTAmountFragmentDataInterface
import com.brarario.feature.balancetransfer.viewmodels.BTAmountViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import parsing.parseAmount
import sheet.FTDSBottomSheetListener
import textformatter.FormatterDefault
import textinput.FTDSTextInputEditText
import textinput.FTDSTextInputLayout
import tooltip.TooltipHost

internal class BTAmountFragment : Fragment(R.layout.fragment_bt_amount), TooltipHost, FTDSBottomSheetListener {
    /**
     * This needs the fragment to sit two levels below a BTHostFragment, or the cast fails on first
     * access. The factory runs only when that host has no BTSharedViewModel stored yet; otherwise
     * ViewModelProvider returns the existing instance, which is what lets the data be shared.
     */
    private val amountFragmentInterface: BTAmountFragmentDataInterface by lazy {
        ViewModelProvider(
            parentFragment?.parentFragment as BTHostFragment,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = BTSharedViewModel() as T
            }
        )[BTSharedViewModel::class.java]
    }
    private val binding: FragmentBtAmountBinding by viewBinding(FragmentBtAmountBinding::bind)
    /**
     * Scoped to this fragment and built lazily, so its first use in initializeAmountData also
     * resolves the shared model it depends on. Each new instance gets its own repository.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    BTAmountViewModel(BalanceTransferRepository(), amountFragmentInterface) as T
            }
        )[BTAmountViewModel::class.java]
    }

    /**
     * Tooltip views that take this fragment as their host get the child fragment manager through
     * this property.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.transferFeeTooltip.tooltipHost = this
        binding.availableAmountTooltip.tooltipHost = this
        initializeAmountData()
        collectStartingAmount()
        setupLowerDrawer()
        setupTextInputAmount()
        collectTransferFee()
        collectValidationError()
        collectOfferDetails()
        collectReviewSuccessfulEvent()
        collectLoadingIndicator()
        viewModel.prepare()
    }

    private fun collectLoadingIndicator() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingIndicatorActive
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    val active = event.peekContent() == true
                    // The comparison with true treats null event content as inactive, hiding the
                    // indicator.
                    binding.layoutLoadingIndicator.visibility = if (active) View.VISIBLE else View.GONE
                }
        }
    }

    /**
     * The offer is read once from the shared model rather than observed as a flow. The subtitle
     * and the tooltip use the same minimum fee, formatted with zero decimals, plus the fee
     * percentage.
     */
    private fun collectOfferDetails() {
        val offerResponse = amountFragmentInterface.offerResponse
        binding.textViewTransferFeeDetails.text = getString(
            R.string.balance_transfer_amount_transfer_fee_subtitle,
            AmountFormat.formatAmountOrEmpty(0, offerResponse.minimumFeeAmount),
            offerResponse.feePercentage
        )
        binding.transferFeeTooltip.tooltipMessage =
            getString(
                R.string.balance_transfer_amount_transfer_fee_tooltip_message,
                AmountFormat.formatAmountOrEmpty(0, offerResponse.minimumFeeAmount),
                offerResponse.feePercentage
            )
    }

    private fun collectReviewSuccessfulEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reviewSuccessfulEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    if (event.peekContent() == true) {
                        // Navigation happens only for true content; a false or null event is
                        // ignored.
                        findNavController().navigate(R.id.BTReviewFragment)
                    }
                }
        }
    }

    /**
     * Collection starts only once the view is STARTED, after setupTextInputAmount has added its
     * watcher, so setText here also sends the starting value through amountChanged.
     */
    private fun collectStartingAmount() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.startingAmount
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { startingValue ->
                    binding.textInputAmount.editText?.setText(AmountFormat.formatAmountOrEmpty(2, startingValue))
                }
        }
    }

    /**
     * The fee is shown with two decimals, the same formatting used for the limits in
     * initializeAmountData.
     */
    private fun collectTransferFee() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.transferFee
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { fee ->
                    binding.transferFeeTextView.text = AmountFormat.formatAmountOrEmpty(2, fee)
                }
        }
    }

    /**
     * Each validation result is mirrored into mutableErrorState, which the continue button checks
     * before submitting. In the error case the helper text is read from the flow's current value,
     * not from the emitted item.
     */
    private fun collectValidationError() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.validationError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { textInputValidationData ->
                    if (textInputValidationData.isError) {
                        viewModel.mutableErrorState.emit(true)
                        FTDSTextInputLayout.setFeedback(binding.textInputAmount, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, viewModel.validationError.value.helperText.toString(context), null)
                    } else {
                        viewModel.mutableErrorState.emit(false)
                        FTDSTextInputLayout.setFeedback(binding.textInputAmount, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, textInputValidationData.helperText.toString(context), null)
                    }
                }
        }
    }

    /**
     * Each amount is formatted with two decimals, placed into its string template, and only the
     * amount itself is made bold. For example, if the template were "Available: %s" and the
     * balance formatted to "1,200.00", only "1,200.00" would be bold.
     */
    private fun initializeAmountData() {
        val formattedAvailableBalance = AmountFormat.formatAmountOrEmpty(2, viewModel.availableBalance)
        val formattedMaxAvailableBalance = AmountFormat.formatAmountOrEmpty(2, viewModel.maxTransferableAmount)
        val formattedMaxFee = AmountFormat.formatAmountOrEmpty(2, viewModel.maxTransferFee)

        binding.availableTransferAmount.text = String.format(
                getString(R.string.balance_transfer_available_transfer_amount),
                formattedAvailableBalance
            ).boldPartialText(formattedAvailableBalance)

        binding.maxAvailableTextView.text = String.format(
                getString(R.string.balance_transfer_amount_maximum_available),
                formattedMaxAvailableBalance
            ).boldPartialText(formattedMaxAvailableBalance)

        binding.maxFeeTextView.text = String.format(
                getString(R.string.balance_transfer_amount_maximum_fee),
                formattedMaxFee
            ).boldPartialText(formattedMaxFee)

        // Normal feedback with the current helper text is shown before any validation result has
        // been collected.
        FTDSTextInputLayout.setFeedback(binding.textInputAmount, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, viewModel.validationError.value.helperText.toString(context), null)
    }

    /**
     * Both buttons are built only when a context is available; without one, the drawer gets no
     * content.
     */
    private fun setupLowerDrawer() {
        context?.let {
            val twoButtonsItem = LowerDrawerTwoButtonsItemView(it).apply {
                setLeftButtonOnClick {
                    findNavController().navigate(R.id.action_pop_to_landing)
                }
                setRightButtonOnClick {
                    // While the last validation failed, pressing continue shows the error again
                    // and sends nothing for review.
                    if (viewModel.errorState.value) {
                        FTDSTextInputLayout.setFeedback(this@BTAmountFragment.binding.textInputAmount, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, viewModel.validationError.value.helperText.toString(this@BTAmountFragment.context), null)
                    } else {
                        viewModel.reviewTransferRequest()
                    }
                }
            }

            binding.amountLowerDrawer.setContent(twoButtonsItem)
        }
    }

    /**
     * The cast requires the layout's edit text to be an FTDSTextInputEditText; if it is not, the
     * cast throws before the watcher is added.
     */
    private fun setupTextInputAmount() {
        (binding.textInputAmount.editText as FTDSTextInputEditText).textFormatter = FormatterDefault.INSTANCE
        binding.textInputAmount.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NO-OP
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // NO-OP
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or cleared text is passed on as zero, so the view model validates what is
                // shown. The null check is only there for the smart cast.
                if (text.isNullOrEmpty().not() && text != null) {
                    // The full current text is parsed on every change, not just the changed
                    // characters, so the view model always sees the entire amount.
                    viewModel.amountChanged(parseAmount(text))
                } else {
                    viewModel.amountChanged(parseAmount("0"))
                }
            }
        })
    }
}
