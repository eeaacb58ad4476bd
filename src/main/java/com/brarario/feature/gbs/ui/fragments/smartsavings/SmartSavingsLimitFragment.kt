/*
 * A setup step lets the user enter a weekly savings limit, check it through the shared view model
 * and store it. The destinationOnComplete argument picks the mode. When it names the entry
 * fragment, the step edits an existing limit: it saves the value, shows load state and navigates
 * back. Otherwise it is part of the setup flow: it keeps the value in the view model and moves on
 * to the threshold step. onViewCreated reads the settings into weeklyLimit before setupView fills
 * the field, and onStart runs setupView again so the field shows the latest observed value.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.brarario.feature.gbs.util.hideKeyboard
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsLimitBinding
import com.brarario.feature.gbs.util.getStartWarningIconString
import com.brarario.feature.gbs.util.onOutOfFocus
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.showSomethingNotRightError
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import com.brarario.feature.gbs.viewstate.AmountErrorState
import kotlinx.coroutines.launch
import java.math.BigDecimal
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType

class SmartSavingsLimitFragment :
    SmartSavingsChildFragment(R.layout.fragment_smart_savings_limit) {
    private val binding by viewBinding(FragmentSmartSavingsLimitBinding::bind)
    /**
     * Formatted text that setupView puts into the input; it is null until setupViewModelObservers
     * runs.
     */
    private var weeklyLimit: String? = null
    /**
     * Remembers which view lifecycle owner loadState is observed for, so repeated setupView calls
     * from onStart don't add a second observer for the same view.
     */
    private var loadStateOwner: LifecycleOwner? = null
    /**
     * Falls back to -1 when arguments or the key are absent, which takes the non-edit branch
     * everywhere this is compared.
     */
    private val destinationOnComplete by lazy {
        arguments?.getInt(
            "SMART_SAVINGS_ON_COMPLETE_DIRECTION",
            -1
        ) ?: -1
    }

    private fun observeGoalAmount() {
        binding.weeklyLimitTextInputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Validation runs on every edit, so the amountErrorState observer updates the
                // field feedback as the user types.
                val extractedValue = binding.weeklyLimitTextInputEdit.getExtractedValue()
                viewModel.updateLimitError(extractedValue)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onContinueButtonClicked() {
        binding.lowerDrawer.rightButton?.setOnClickListener {

            val weeklyLimitToBeUpdated = binding.weeklyLimitTextInputEdit.getExtractedValue()

            // A false result means the value was rejected: a dialog is shown and the click ends
            // before the value is passed to BigDecimal.
            if (viewModel.updateLimitError(weeklyLimitToBeUpdated).not()) {
                showSomethingNotRightError(
                    R.string.value_error_title_smart,
                    R.string.smart_limit_amount_range_helper_text
                )
                return@setOnClickListener
            }

            binding.root.hideKeyboard()
            if (destinationOnComplete == R.id.gbs_smartSavingsEntryFragment) {
                viewModel.updateSmartSavingsWeeklyLimit(BigDecimal(weeklyLimitToBeUpdated)) {
                    // navigateUp is run inside repeatOnLifecycle(RESUMED), so it waits until the
                    // fragment is resumed if the save callback arrives while it is in the
                    // background.
                    lifecycleScope.launch {
                        repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            findNavController().navigateUp()
                        }
                    }
                }
            } else {
                // In the setup flow the value is only kept in the view model for later steps, not
                // saved here.
                viewModel.updateWeeklyLimit(BigDecimal(weeklyLimitToBeUpdated))
                findNavController().navigate(SmartSavingsLimitFragmentDirections.actionToSmartSavingsThresholdFragment())
            }
        }
    }

    private fun setupView() {
        if (destinationOnComplete == R.id.gbs_smartSavingsEntryFragment) {
            updateTitleInChildFragment(R.string.page_title_weekly_limit)
            setupViewsForUpdateWeeklyLimit()
        } else {
            updateTitleInChildFragment(R.string.page_title_smart_savings)
            // only do the hostFragment.setExitFlowDialog when in original flow
            hostFragment.showExitFlowDialog = true
        }
        with(binding.weeklyLimitTextInput.editText) {
            // editText is nullable; without it, the rest of the field setup is skipped.
            this ?: return
            // show the text
            this.transformationMethod = null
            this.setText(weeklyLimit)
            // Puts the cursor at the end of the text, or at 0 when weeklyLimit is null.
            this.setSelection(weeklyLimit?.length ?: 0)

            this.onOutOfFocus { this.hideKeyboard() }
        }
    }

    private fun setupViewsForUpdateWeeklyLimit() {
        binding.lowerDrawer.rightButton?.text = getString(R.string.save_changes_smart)

        val loadState = viewModel.loadState
        if (loadStateOwner !== viewLifecycleOwner) {
            loadStateOwner = viewLifecycleOwner
            loadState.observe(viewLifecycleOwner) { state ->
                showLoadState(state, R.string.saving_changes)
            }
        }
    }

    private fun setupViewModelObservers() {
        // Reads the current value directly so the field has text on the first setupView; a missing
        // maximum gives "0.00".
        val initialSettings = viewModel.smartSavingsSettings.value
        weeklyLimit =
            initialSettings?.saveWeeklyMaxAmount?.let { AmountFormat.formatAmountOrEmpty(it) }
                ?: "0.00"

        val smartSavingsSettings = viewModel.smartSavingsSettings
        smartSavingsSettings.observe(viewLifecycleOwner) {
            // Later emissions only change weeklyLimit, with a formatted 50 as the fallback; the
            // field shows the new value when setupView next runs in onStart.
            weeklyLimit = it.saveWeeklyMaxAmount?.let { amount -> AmountFormat.formatAmountOrEmpty(amount) }
                ?: AmountFormat.formatAmountOrEmpty(BigDecimal(50.0.toString()))
        }
        // Every state other than NONE shows the same range helper text as an error with a warning
        // icon.
        viewModel.amountErrorState.observe(viewLifecycleOwner) { amountErrorState ->
            if (amountErrorState != AmountErrorState.NONE) {
                val errorText = resources.getString(R.string.smart_limit_amount_range_helper_text)
                binding.weeklyLimitTextInput.updateFeedback(
                    FTDSTextInputLayoutFeedbackType.ERROR,
                    binding.root.context.getStartWarningIconString(errorText)
                )
            } else {
                binding.weeklyLimitTextInput.updateFeedback(FTDSTextInputLayoutFeedbackType.NORMAL, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setupView()
    }

    /**
     * Observers run first so weeklyLimit is set before setupView writes it into the field.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModelObservers()
        setupView()
        onContinueButtonClicked()
        observeGoalAmount()
    }
}
