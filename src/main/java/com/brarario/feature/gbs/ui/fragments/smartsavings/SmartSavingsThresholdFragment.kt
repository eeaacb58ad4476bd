/*
 * Lets the user enter a minimum amount in a text field and either saves it directly or hands it on
 * to a review screen, depending on a navigation argument. In onViewCreated, observers are wired
 * first, so the saved minimum is already formatted into thresholdMinimum before setupView
 * pre-fills the field. Each keystroke is validated through the view model, and the
 * amountErrorState observer turns the result into inline error feedback. The review button repeats
 * that validation before it saves or navigates. setupView runs again in onStart, which resets the
 * field to thresholdMinimum.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.brarario.feature.gbs.util.hideKeyboard
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsThresholdBinding
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.util.getStartWarningIconString
import com.brarario.feature.gbs.util.onOutOfFocus
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.showSomethingNotRightError
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import com.brarario.feature.gbs.viewstate.AmountErrorState
import java.math.BigDecimal
import kotlinx.coroutines.launch
import tooltip.TooltipHost
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType

class SmartSavingsThresholdFragment :
    SmartSavingsChildFragment(R.layout.fragment_smart_savings_threshold),
    TooltipHost {

    private val binding by viewBinding(FragmentSmartSavingsThresholdBinding::bind)

    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Formatted text used to pre-fill the field. It is written by setupViewModelObservers and read
     * by setupView on every call.
     */
    private var thresholdMinimum: String? = null

    /**
     * Registered only in the direct-save mode, so the "saving changes" load state appears only
     * there.
     */
    private val loadStateObserver = Observer<LoadingState> { loadingState: LoadingState ->
        showLoadState(
            state = loadingState,
            loadTitle = R.string.saving_changes,
        )
    }

    /**
     * Read once. It is -1 when there are no arguments or the key is absent, so the review-flow
     * branch is taken in both setupView and the button handler.
     */
    private val destinationOnComplete: Int by lazy {
        arguments?.getInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", -1) ?: -1
    }

    /**
     * A second setupView call, so returning to the started state rewrites the title and button and
     * replaces the field's text with thresholdMinimum. Re-adding the same loadStateObserver with
     * the same owner is ignored by LiveData.
     */
    override fun onStart() {
        super.onStart()
        setupView()
    }

    /**
     * The text watcher is attached last, so the pre-fill here does not trigger validation. The
     * pre-fill from onStart comes after it and does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModelObservers()
        onReviewButtonClicked()
        setupView()
        observeThresholdText()
    }

    private fun observeThresholdText() = with(binding.thresholdLimitTextInputEdit) {
        addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // intentionally blank
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // intentionally blank
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The returned boolean is ignored here. The visible feedback comes from the
                    // amountErrorState observer.
                    viewModel.updateThresholdError(this@with.getExtractedValue())
                }
            },
        )
    }

    private fun onReviewButtonClicked() {
        binding.lowerDrawer.rightButton?.setOnClickListener {
            val amountToValidate: String = binding.thresholdLimitTextInputEdit.getExtractedValue()

            // A true result means the amount passed validation. With the entry-fragment argument
            // the amount is saved now and the screen pops on success. Otherwise it is only stored
            // as the minimum and the review screen is opened.
            if (viewModel.updateThresholdError(amountText = amountToValidate)) {
                binding.root.hideKeyboard()

                if (destinationOnComplete == R.id.gbs_smartSavingsEntryFragment) {
                    viewModel.updateSmartSavingsThreshold(
                        BigDecimal(amountToValidate),
                        onSuccess = { navigateAfterReviewSaved() },
                    )
                } else {
                    viewModel.updateMinThreshold(minimum = BigDecimal(amountToValidate))

                    findNavController().navigate(
                        SmartSavingsThresholdFragmentDirections.actionToSmartSavingsReviewFragment(),
                    )
                }
            } else {
                // A failed check shows this dialog on top of any inline field error.
                showSomethingNotRightError(
                    title = R.string.value_error_title_smart,
                    message = R.string.threshold_minmax_helper_text,
                )
            }
        }
    }

    /**
     * Navigation is delayed until the fragment is RESUMED, so a success callback that arrives
     * while the fragment is paused does not navigate from the background.
     */
    private fun navigateAfterReviewSaved() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupForUpdateThreshold() {
        binding.lowerDrawer.rightButton?.apply {
            text = getString(R.string.save_changes_smart)
        }

        viewModel.loadState.observe(viewLifecycleOwner, loadStateObserver)
    }

    private fun setupView() {
        if (destinationOnComplete == R.id.gbs_smartSavingsEntryFragment) {
            updateTitleInChildFragment(title = R.string.page_title_account_minimum)

            setupForUpdateThreshold()
        } else {
            updateTitleInChildFragment(title = R.string.page_title_smart_savings)

            hostFragment.showExitFlowDialog = true
        }
        binding.helperText.text = getString(R.string.threshold_helper_text)
        // Building the BigDecimal from the string "300.0" gives exactly 300.0 with scale 1, not
        // the binary expansion of a double.
        binding.infoText.text =
            getString(
                R.string.threshold_limit_helper_text,
                AmountFormat.formatAmountOrEmpty(BigDecimal(300.0.toString())),
            )
        binding.tooltip.setTooltipHost(this)

        binding.thresholdLimitTextInput.editText?.apply {
            // Clearing the transformation shows the typed characters as-is.
            transformationMethod = null
            setText(thresholdMinimum)
            // Places the cursor after the pre-filled text, or at 0 when there is none.
            setSelection(thresholdMinimum?.length ?: 0)
            this.onOutOfFocus {
                hideKeyboard()
            }
        }
    }

    private fun setupViewModelObservers() {
        // A synchronous read, so setupView in onViewCreated already has a value. It falls back to
        // "0.00" when the settings or their amount are null, whereas later emissions with a null
        // amount fall back to the formatted 50.
        thresholdMinimum = viewModel.smartSavingsSettings.value?.saveMinTransAmount?.let { AmountFormat.formatAmountOrEmpty(it) } ?: "0.00"

        viewModel.smartSavingsSettings.observe(
            viewLifecycleOwner,
        ) { settings ->

            thresholdMinimum = settings.saveMinTransAmount?.let { AmountFormat.formatAmountOrEmpty(it) }
                ?: AmountFormat.formatAmountOrEmpty(BigDecimal(50.0.toString()))
        }

        // Only OUT_OF_RANGE shows the error with a warning icon. Any other state, including null,
        // restores normal feedback with no text.
        viewModel.amountErrorState.observe(
            viewLifecycleOwner,
        ) { amountErrorState: AmountErrorState? ->

            if (amountErrorState == AmountErrorState.OUT_OF_RANGE) {
                val errorMessage = resources.getString(R.string.threshold_minmax_helper_text)
                binding.thresholdLimitTextInput.updateFeedback(
                    newFeedbackType = FTDSTextInputLayoutFeedbackType.ERROR,
                    text = requireContext().getStartWarningIconString(errorMessage),
                )
            } else {
                binding.thresholdLimitTextInput.updateFeedback(
                    newFeedbackType = FTDSTextInputLayoutFeedbackType.NORMAL,
                    text = null,
                )
            }
        }
    }
}
