/*
 * Runs the income-editing screen. A text watcher formats typed text as whole dollars and passes
 * the raw digits to an activity-scoped IncomeViewModel, whose viewState writes the income back
 * into the field. The lower drawer's right button validates: a clean result navigates to
 * confirmation, while an error is shown and live error feedback is turned on. The exit menu item
 * asks for confirmation only when the view model reports a modification.
 */
package com.brarario.feature.profile.fragments.income

import viewbinding.viewBinding
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentEditIncomeBinding
import com.brarario.feature.profile.listener.EditTextWholeDollarFormattingTextWatcher
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.viewmodel.IncomeViewModel
import com.brarario.feature.profile.viewstate.IncomeErrorState
import com.brarario.feature.profile.viewstate.IncomeViewState
import textinput.FTDSTextInputLayout

class EditIncomeFragment : BaseFragment(R.layout.fragment_edit_income) {

    /**
     * This view model is scoped to the activity, so other fragments in the same activity that
     * request it get the same instance and income data.
     */
    private val incomeViewModel: IncomeViewModel by activityViewModels()
    private val binding by viewBinding(FragmentEditIncomeBinding::bind)

    /**
     * Stays false until the first failed validation from the right button. Until then errorState
     * emissions are ignored, and after it they update the field's feedback live, including
     * clearing it.
     */
    private var showValidationErrors = false

    /**
     * This is first read inside setValidationError before the feedback type is changed. It
     * therefore keeps the layout's own feedback type, which is restored when the state is NONE.
     */
    private val defaultFeedbackType by lazy { binding.incomeText.feedbackType }

    private fun bindIncomeText() {
        with(binding) {
            // Each tap shows a fresh bottom sheet with empty arguments on the activity's fragment
            // manager. setValidationError replaces this listener while an error shows and calls
            // this method again to restore it.
            incomeText.endIconOnClickListener = View.OnClickListener {
                val supportFragmentManager = requireActivity().supportFragmentManager
                val fragment = AnnualIncomeBottomSheetFragment.newInstance(Bundle())
                fragment.show(supportFragmentManager, fragment.tag)
            }
        }
    }

    private fun bindViewModel() {
        bindIncomeText()
        setupListeners()
        configureObservers()
    }

    private fun configureObservers() {
        // Both observers are tied to viewLifecycleOwner, so they stop when this view is destroyed.
        // Each viewState emission overwrites the field's text.
        incomeViewModel.viewState.observe(viewLifecycleOwner) { state: IncomeViewState ->
            binding.incomeValue.setText(state.income)
        }
        incomeViewModel.errorState.observe(viewLifecycleOwner) { state: IncomeErrorState ->
            if (showValidationErrors) {
                setValidationError(state)
            }
        }
    }

    private fun setValidationError(errorState: IncomeErrorState) {
        val normalFeedbackType = defaultFeedbackType
        // Example: NONE restores the captured default type, and any other state switches the
        // layout to ERROR with that state's own message resource.
        binding.incomeText.feedbackType = if (errorState == IncomeErrorState.NONE) normalFeedbackType else FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
        // End icon tints use color resource ids resolved at app level
        when (errorState) {
            IncomeErrorState.NONE -> {
                binding.incomeText.feedbackText = ""
                binding.incomeText.endIconTint = ColorStateList.valueOf(resources.getColor(2131100928, null))
                bindIncomeText()
            }
            else -> {
                binding.incomeText.feedbackText = getString(errorState.errorResource)
                binding.incomeText.endIconTint = ColorStateList.valueOf(resources.getColor(2131100834, null))
                // A no-op listener keeps the end icon from opening the bottom sheet while an error
                // is visible.
                binding.incomeText.endIconOnClickListener = View.OnClickListener { }
            }
        }
    }

    private fun setupListeners() {

        binding.incomeValue.addTextChangedListener(
            EditTextWholeDollarFormattingTextWatcher(
                binding.incomeValue,
                object : EditTextWholeDollarFormattingTextWatcher.WholeDollarEditTextChangedCallback {
                    override fun textHasChanged(editText: EditText?, rawString: String) {
                        // Non-digit text is never passed on; a cleared field clears the income.
                        if (TextUtils.isDigitsOnly(rawString)) {
                            incomeViewModel.setIncome(rawString.toBigDecimalOrNull())
                        }
                    }
                }
            )
        )

        binding.incomeInfoCard.cardTitle.text = getString(R.string.income_infocard_title)
        binding.incomeInfoCard.cardMessage.text = getString(R.string.income_infocard_subtitle)
        binding.incomeInfoCard.cardView.setOnClickListener {
            navController.navigate(R.id.action_editIncomeFragment_to_incomeUsageFragment, null, null)
        }

        binding.lowerDrawer.rightButton?.setOnClickListener {
            hideSoftKeyboard(binding.incomeValue)
            binding.incomeValue.clearFocus()
            // Only a NONE result moves on. Any other state is shown immediately, then
            // showValidationErrors is set so later errorState emissions keep the feedback current.
            when (val errorState = incomeViewModel.validate()) {
                IncomeErrorState.NONE -> navController.navigate(R.id.action_editIncomeFragment_to_incomeConfirmationFragment, null, null)
                else -> {
                    setValidationError(errorState)
                    showValidationErrors = true
                }
            }
        }
    }

    private fun showConfirmationDialog() {
        hideSoftKeyboard(binding.incomeValue)
        exitConfirmationDialog(requireContext()) { _, _ ->
            exitProfile()
        }.show(parentFragmentManager, "exitConfirm")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears the items already in the menu so only the exit menu's items are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            // Unmodified data exits at once, while modified data exits only when the dialog's
            // callback runs. The exit item counts as handled either way.
            if (incomeViewModel.isModified) {
                showConfirmationDialog()
            } else {
                exitProfile()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This call is needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)


        // Runs from onViewCreated because the observers use viewLifecycleOwner, which exists only
        // once the view is created.
        bindViewModel()
        setupAppBar(
            getString(R.string.edit_income_title),
            true,
            true
        )
    }

}
