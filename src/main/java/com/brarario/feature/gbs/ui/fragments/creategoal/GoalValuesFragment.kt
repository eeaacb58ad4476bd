/*
 * Collects a savings goal's amount, name, target date and image, pushing each edit into the shared
 * createViewModel and showing its validation states in the input layouts. onViewCreated sets up
 * the app bar and title, then initialView fills every field from the view model's current values
 * and wires its listeners. Amount and name edits call updateAmount and updateName, whose returned
 * error states set the fields' feedback types, while the date radio buttons and the calendar sheet
 * call setGoalDate. The lower drawer's right button shows an error banner, then either attaches
 * LiveData error observers once or navigates to the summary screen when the view model reports no
 * errors.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import alert.FTDSAlertView
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import com.brarario.feature.gbs.R.id
import com.brarario.feature.gbs.R.layout
import com.brarario.feature.gbs.R.string
import com.brarario.feature.gbs.databinding.FragmentGoalValuesBinding
import com.brarario.feature.gbs.model.GbsDateFormat
import com.brarario.feature.gbs.util.formatToDateString
import com.brarario.feature.gbs.util.getErrorMessageGoalCreation
import com.brarario.feature.gbs.util.onOutOfFocus
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.showCalendarBottomSheet
import com.brarario.feature.gbs.util.showErrorState
import com.brarario.feature.gbs.util.toLocalDate
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import com.brarario.feature.gbs.viewstate.AmountErrorState
import com.brarario.feature.gbs.viewstate.NameErrorState
import com.brarario.feature.gbs.util.hideKeyboard
import app.overwrite.WarningAlertHelper
import textinput.FTDSTextInputEditText
import textinput.FTDSTextInputLayout
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
import java.time.LocalDate
class GoalValuesFragment : CreateGoalChildFragment(layout.fragment_goal_values) {
    /**
     * Bound lazily to the layout passed to the superclass constructor.
     */
    private val binding by viewBinding(FragmentGoalValuesBinding::bind)

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The onAttach callback adds the host menu with the exit confirmation action once the app
        // bar is attached.
        setupAppBar(addBar = true, showBackIcon = true, onAttach = { attachHostMenu() })
        updateTitleInChildFragment(string.create_savings_goal_title)
        // Runs once per view, so the fields, radio buttons and listeners are built from the
        // view model each time the view is created.
        initialView()
    }

    private fun initialView() {
        setupAmountField()
        setupNameField()
        setupRadioButtons()
        setupGoalImage()
        // Captured by the click listener below and created anew on each initialView call, so each
        // view attaches its error observers at most once, however many times the button is tapped.
        var errorObserversAttached = false
        binding.lowerDrawer.rightButton?.setOnClickListener {
            val errorAlert = binding.errorBanner
            val status = getString(string.missing_entry_title)

            // Null states fall back to NONE, so the message lookup always receives a value;
            // goalDate stays null when no date was picked.
            val nameState = createViewModel.nameErrorState.value ?: NameErrorState.NONE
            val amountState = createViewModel.amountErrorState.value ?: AmountErrorState.NONE

            val goalDate = createViewModel.goalDate.value?.toLocalDate()

            val errorMessageResId = getErrorMessageGoalCreation(nameState, amountState, goalDate)
            val errorMessage = getString(errorMessageResId)

            // The banner call receives hasErrors() as an argument, and the same check below
            // decides between attaching observers and navigating.
            WarningAlertHelper.showAlert(
                errorAlert,
                status,
                errorMessage,
                createViewModel.hasErrors(),
                FTDSAlertView.Type.ERROR,
            )

            // Observers start only after the first failed attempt, so field error texts stay
            // hidden until the user first tries to continue and then follow every later state
            // change.
            if (createViewModel.hasErrors()) {
                if (!errorObserversAttached) {
                    errorObserversAttached = true
                    setupErrorObservers()
                }
            } else {
                findNavController().navigate(com.brarario.feature.gbs.R.id.action_goalNameFragment_to_goalSummaryFragment)
            }
        }
    }

    /**
     * Called from the calendar sheet's callback: shows the chosen date as the custom button's
     * subtitle, checks that button and stores the date.
     */
    private fun setCustomDate(date: LocalDate) {
        with(binding.radioButtonCustomDate) {
            subtitle = date.formatToDateString(GbsDateFormat.MONTH_FULL_NAME)
            setChecked(true)
        }
        createViewModel.setGoalDate(date)
    }

    private fun setupAmountField() {
        // An existing amount is formatted; with none, the field starts with the literal "$0.00".
        val amountToSet = createViewModel.goalAmount.value?.let { AmountFormat.formatAmountOrEmpty(it) } ?: "$0.00"
        val inputLayout = binding.textInputGoalAmount
        inputLayout.feedbackText = getString(string.goal_amount_range_feedback_text)
        inputLayout.feedbackType = NORMAL
        // The nullable cast lets a missing edit text skip the whole block below; a non-null view
        // of another type would throw.
        val amountEditText = inputLayout.editText as FTDSTextInputEditText?
        var hasHadFocus = false

        amountEditText?.apply {
            setTransformationMethod(null)
            setText(amountToSet)
            // Places the cursor after the prefilled text.
            setSelection(amountToSet.length)

            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        // No action needed before text changes
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // The view model is updated on every keystroke, so the stored amount
                        // always tracks the field even while no error is shown.
                        val inputText = this@apply.getExtractedValue()
                        val errorState = createViewModel.updateAmount(inputText)

                        // Until the field has lost focus once, typing updates the value silently;
                        // for example, the first digit entered never turns the field red.
                        if (hasHadFocus) {
                            updateAmountFieldErrorState(errorState)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // No implementation needed after text has changed
                    }
                },
            )

            // On losing focus the keyboard is hidden, the flag enables live error colouring, and
            // the value is validated again so an untouched field still gets its state.
            onOutOfFocus {
                this@apply.hideKeyboard()
                hasHadFocus = true
                val inputText = this@apply.getExtractedValue()
                val errorState = createViewModel.updateAmount(inputText)
                updateAmountFieldErrorState(errorState)
            }
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they are removed when the view is
     * destroyed.
     */
    private fun setupErrorObservers() =
        createViewModel.apply {
            createViewModel.nameErrorState.observe(viewLifecycleOwner) { error ->
                when (error) {
                    // EMPTY and MAX_CHAR_EXCEEDED show their helper text as errors; any other
                    // state restores the character counter.
                    NameErrorState.EMPTY -> showErrorState(
                        binding.textInputGoalName,
                        resources.getString(string.goal_name_empty_helper_text),
                        ERROR)
                    NameErrorState.MAX_CHAR_EXCEEDED -> showErrorState(
                        binding.textInputGoalName,
                        resources.getString(string.goal_name_exceed_helper_text),
                        ERROR,
                    )
                    else -> updateNameFieldFeedback(binding.textInputGoalName)
                }
            }

            createViewModel.amountErrorState.observe(viewLifecycleOwner) { error ->
                when (error) {
                    // INVALID_ENTRY and OUT_OF_RANGE show their helper text as errors; any other
                    // state clears the text and returns to NORMAL.
                    AmountErrorState.INVALID_ENTRY -> showErrorState(
                        binding.textInputGoalAmount,
                        resources.getString(string.goal_amount_empty_helper_text),
                        ERROR,
                    )
                    AmountErrorState.OUT_OF_RANGE -> showErrorState(
                        binding.textInputGoalAmount,
                        resources.getString(string.goal_amount_range_helper_text),
                        ERROR,
                    )
                    else -> showErrorState(binding.textInputGoalAmount, null, NORMAL)
                }
            }
        }

    private fun setupGoalImage() {
        // Both the image layout and its title are made visible before the layout is configured.
        binding.goalImageLayout.root.visibility = View.VISIBLE
        binding.goalImageTitleText.visibility = View.VISIBLE
        binding.goalImageLayout.setupGoalImageLayout()
    }

    private fun setupNameField() {
        // Despite its name this is the text input layout, whose inner editText is used below.
        val editText = binding.textInputGoalName
        updateNameFieldFeedback(editText)
        editText.feedbackType = NORMAL

        editText.editText?.apply {
            val goalName = createViewModel.goalName.value ?: ""
            setText(goalName)
            setSelection(goalName.length)

            // Capitalizes the first letter of each word typed.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // The 40-character limit must match maxLength in updateNameFieldFeedback, or the
            // counter and the actual limit disagree.
            filters = arrayOf(InputFilter.LengthFilter(40))

            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {}

                    override fun afterTextChanged(s: Editable?) {
                        val name = s.toString()
                        // updateName stores the name and returns its error state, which may be
                        // null.
                        val error = createViewModel.updateName(name)

                        // Only a missing or empty name resets the feedback type here
                        if (error == null || error == NameErrorState.EMPTY) {
                            editText.feedbackType = NORMAL
                        }

                        // Rewrites the remaining-characters counter after every edit.
                        updateNameFieldFeedback(editText)
                    }
                },
            )
        }
    }

    private fun updateNameFieldFeedback(editText: FTDSTextInputLayout) =
        editText.apply {
            // Counts the field's current text, or 0 when the layout has no edit text.
            val charactersUsed = editText.editText?.text?.length ?: 0
            val maxLength = 40
            // For example, 12 characters give 40 - 12 = 28 remaining; any count above 40, such as
            // 45, is clamped to 0.
            val remainingCharacters = if (charactersUsed <= maxLength) maxLength - charactersUsed else 0
            FTDSTextInputLayout.setFeedback(
                editText,
                NORMAL,
                getString(
                    string.characters_remaining_feedback,
                    remainingCharacters.toString(),
                    maxLength.toString(),
                ),
                null,
            )
        }

    private fun setupRadioButtons() {
        // Both preset dates are computed once when the view is built, so the subtitle, the stored
        // date and the restore check below all use the same value.
        val sixMonthsDate = LocalDate.now().plusMonths(6)
        with(binding.radioButtonSixMonths) {
            title = getString(string.title_six_months)
            subtitle = sixMonthsDate.formatToDateString(GbsDateFormat.MONTH_FULL_NAME)
            setOnClickListener {
                createViewModel.setGoalDate(sixMonthsDate)
                setChecked(true)
            }
        }

        val twelveMonthsDate = LocalDate.now().plusMonths(12)
        with(binding.radioButtonTwelveMonths) {
            title = getString(string.title_twelve_months)
            subtitle = twelveMonthsDate.formatToDateString(GbsDateFormat.MONTH_FULL_NAME)
            setOnClickListener {
                createViewModel.setGoalDate(twelveMonthsDate)
                setChecked(true)
            }
        }

        with(binding.radioButtonCustomDate) {
            title = getString(string.title_custom_date)
            subtitle = context.getString(string.custom_date_subtext)
            setOnClickListener {
                // The calendar opens on the stored goal date, or on today if none is set.
                val date = createViewModel.goalDate.value?.toLocalDate() ?: LocalDate.now()
                showCalendarBottomSheet(
                    date,
                ) { selectedText: LocalDate ->
                    setCustomDate(selectedText)
                }
            }
        }

        // Restores the selection by equality with today's presets: a stored date equal to today
        // plus 6 months checks the six-month button, any other non-null date is shown as a custom
        // date, and null leaves no button checked.
        val selectedDate = createViewModel.goalDate.value?.toLocalDate()
        when (selectedDate) {
            sixMonthsDate -> binding.radioButtonSixMonths.setChecked(true)
            twelveMonthsDate -> binding.radioButtonTwelveMonths.setChecked(true)
            else -> {
                if (selectedDate != null) { // Check if a date exists
                    binding.radioButtonCustomDate.subtitle =
                        createViewModel.goalDate.value?.toLocalDate()
                            ?.formatToDateString(GbsDateFormat.MONTH_FULL_NAME)
                    binding.radioButtonCustomDate.setChecked(true)
                }
            }
        }
    }

    /**
     * Only the feedback type changes here; NONE and null mean NORMAL, and every other state means
     * ERROR.
     */
    private fun updateAmountFieldErrorState(errorState: AmountErrorState?) {
        if (errorState == AmountErrorState.NONE || errorState == null) {
            binding.textInputGoalAmount.feedbackType = NORMAL
        } else {
            binding.textInputGoalAmount.feedbackType = ERROR
        }
    }

    /**
     * Adds the host's menu with the page title; its action opens the exit confirmation dialog.
     */
    private fun attachHostMenu() {
        hostFragment.attachMenu(
            getString(string.create_savings_goal_page_title),
        ) {
            showExitConfirmationDialog()
        }
    }
}
