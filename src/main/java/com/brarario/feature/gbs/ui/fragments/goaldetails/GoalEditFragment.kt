/*
 * Shows an edit form for an existing goal and saves the changes through a shared create view
 * model. On first creation the form is seeded from the goal details, and after recreation from the
 * saved bundle; both happen before setupViews, which reads the view model's current name, amount,
 * category and date. Each field pushes edits back into the view model, whose error, date,
 * category, image and load observers redraw the form. On confirm, a banner reports any errors. If
 * there are none, the goal is saved, and the result goes to the details and goals-tab view models
 * before the fragment pops back.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import alert.FTDSAlertView
import alertbanner.showAlert
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentGoalEditBinding
import com.brarario.feature.gbs.model.GbsDateFormat
import com.brarario.feature.gbs.model.GoalCategory
import com.brarario.feature.gbs.util.formatToDateString
import com.brarario.feature.gbs.util.getErrorMessageGoalCreation
import com.brarario.feature.gbs.util.getFileElseNull
import com.brarario.feature.gbs.util.onOutOfFocus
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.setupGoalProgressImage
import com.brarario.feature.gbs.util.showCalendarBottomSheet
import com.brarario.feature.gbs.util.showErrorState
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.toLocalDate
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import com.brarario.feature.gbs.viewstate.AmountErrorState
import com.brarario.feature.gbs.viewstate.NameErrorState
import java.time.LocalDate
import java.util.Locale
import com.brarario.feature.gbs.util.hideKeyboard
import kotlinx.coroutines.launch
import textinput.FTDSTextInputLayout
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType
import toast.FTDSToast
import viewbinding.viewBinding

/**
 * Uses createViewModel, detailsViewModel, goalsTabViewModel and hostFragment, all inherited from
 * GoalDetailsChildFragment.
 */
internal class GoalEditFragment : GoalDetailsChildFragment(R.layout.fragment_goal_edit) {
    private val binding by viewBinding(FragmentGoalEditBinding::bind)

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the in-progress edits into the bundle before super, so the else branch in
        // onViewCreated can restore them after rotation or process recreation.
        createViewModel.saveViewModelState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(false, onAttach = {
            val title = getString(R.string.goal_details)
            hostFragment.attachMenu(title) {
                // The app bar's action leaves the whole flow via exitFlow, rather than popping
                // only this screen.
                exitFlow()
            }
        })
        createViewModel.completeLoadingState()
        updateTitleInChildFragment(R.string.edit_goal)

        // Seeding only when there is no saved state keeps unsaved user edits from being
        // overwritten by the stored goal values on recreation.
        if (savedInstanceState == null) {
            with(detailsViewModel.goalDetailsInfo.value) {
                createViewModel.setGoalValues(goal, account)
            }
        } else {
            createViewModel.restoreViewModelState(savedInstanceState)
        }

        observeViewModel()
        setupViews()
    }

    private fun observeViewModel() = createViewModel.apply {
        // Categories are fetched only while the flow is empty, so returning to this view reuses
        // the list already loaded.
        if (createViewModel.categoriesFlow.value.isEmpty()) {
            createViewModel.fetchGoalCategories()
        }
        // flowWithLifecycle pauses collection below STARTED and restarts it on return, so the
        // dropdown is rebuilt from the latest list after each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            createViewModel.categoriesFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    setupCategoryDropdown(it)
                }
        }
        // Keep the goal image in sync with the photo picker result
        viewLifecycleOwner.lifecycleScope.launch {
            // The file is stored in createViewModel first, so the later save includes it, and then
            // the indicator is redrawn with the new file.
            hostFragment.photoViewModel.imageFileFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { imageFile ->
                    createViewModel.updateGoalImage(imageFile)
                    binding.radialProgressIndicator.progressIndicator.setupGoalProgressImage(
                        createViewModel.getGoal(),
                        imageFile,
                        true,
                    )
                }
        }
        createViewModel.loadState.observe(viewLifecycleOwner) { loadState ->
            this@GoalEditFragment.showLoadState(loadState)
        }
        // Null dates are ignored. If toLocalDate yields null for the string, the field is given
        // null text rather than a formatted date.
        createViewModel.goalDate.observe(viewLifecycleOwner) { dateString ->
            if (dateString != null) {
                binding.summaryEditGoalDateEdit.setText(
                    dateString
                        .toLocalDate()
                        ?.formatToDateString(GbsDateFormat.MONTH_FULL_NAME)
                )
            }
        }
        observeNameErrorState()
        observeAmountErrorState()
    }

    private fun observeAmountErrorState() = createViewModel.apply {
        // OUT_OF_RANGE and INVALID_ENTRY each get their own helper text; any other value,
        // including NONE or null, resets the field to NORMAL with no message.
        amountErrorState.observe(viewLifecycleOwner) { amountErrorType ->
            when (amountErrorType) {
                AmountErrorState.OUT_OF_RANGE -> {
                    with(binding.summaryEditGoalAmount) {
                        showErrorState(
                            this,
                            this@GoalEditFragment.resources.getString(R.string.goal_amount_range_helper_text),
                            FTDSTextInputLayoutFeedbackType.ERROR,
                        )
                    }
                }

                AmountErrorState.INVALID_ENTRY -> {
                    with(binding.summaryEditGoalAmount) {
                        showErrorState(
                            this,
                            this@GoalEditFragment.resources.getString(R.string.goal_amount_empty_helper_text),
                            FTDSTextInputLayoutFeedbackType.ERROR,
                        )
                    }
                }

                else -> {
                    with(binding.summaryEditGoalAmount) {
                        showErrorState(this, null, FTDSTextInputLayoutFeedbackType.NORMAL)
                    }
                }
            }
        }
    }

    private fun observeNameErrorState() = createViewModel.apply {
        // Same mapping as for the amount, but the reset branch calls setFeedback directly instead
        // of going through showErrorState.
        nameErrorState.observe(viewLifecycleOwner) { nameErrorType ->
            when (nameErrorType) {
                NameErrorState.MAX_CHAR_EXCEEDED -> {
                    with(binding.summaryEditGoalName) {
                        showErrorState(
                            this,
                            this@GoalEditFragment.resources.getString(R.string.goal_name_exceed_helper_text),
                            FTDSTextInputLayoutFeedbackType.ERROR,
                        )
                    }
                }

                NameErrorState.EMPTY -> {
                    with(binding.summaryEditGoalName) {
                        showErrorState(
                            this,
                            this@GoalEditFragment.resources.getString(R.string.goal_name_empty_helper_text),
                            FTDSTextInputLayoutFeedbackType.ERROR,
                        )
                    }
                }

                else ->
                    with(binding.summaryEditGoalName) {
                        FTDSTextInputLayout.setFeedback(this, FTDSTextInputLayoutFeedbackType.NORMAL, null, null)
                    }
            }
        }
    }

    private fun setupViews() {
        setupFields()
        binding.confirmButton.setOnClickListener {
            // The banner is updated on every tap, with its visibility driven by hasErrors(). Null
            // error states default to NONE, so the message is chosen from the current name error,
            // amount error and date.
            binding.errorBanner.showAlert(
                getString(R.string.missing_entry_title),
                getString(
                    getErrorMessageGoalCreation(
                        createViewModel.nameErrorState.value ?: NameErrorState.NONE,
                        createViewModel.amountErrorState.value ?: AmountErrorState.NONE,
                        createViewModel.goalDate.value?.toLocalDate(),
                    ),
                ),
                createViewModel.hasErrors(),
                FTDSAlertView.Type.ERROR,
            )

            // Returning here after the banner blocks the save whenever any validation error
            // remains.
            if (createViewModel.hasErrors()) return@setOnClickListener

            // On success, the toast is shown, the details view model and goals-tab list get the
            // saved goal, and only then does the fragment pop, so the previous screens already
            // show the new values.
            createViewModel.updateGoal { savedGoal ->
                lifecycleScope.launch {
                    FTDSToast
                        .Builder(requireContext())
                        .run {
                            labelText = getString(R.string.goal_updated_toast)
                            setType(FTDSToast.Type.SUCCESS)
                            build()
                        }.show()
                    detailsViewModel.updateGoalValue(savedGoal)
                    goalsTabViewModel.modifyGoalInList(savedGoal)
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun setupFields() {
        setupProgressImage()
        setupNameField()
        setupAmountField()
        setupDateField()
    }

    private fun setupProgressImage() = detailsViewModel.apply {
        // Tapping the image opens the host's photo picker; the chosen file comes back through
        // imageFileFlow, observed in observeViewModel.
        binding.radialProgressIndicator.progressIndicator.setOnClickListener {
            hostFragment.showPhotoPicker(R.string.photo_select_title_edit_goal)
        }
        // Redraws using a copy of the stored goal with only the category replaced. The image is
        // the current goalImagePath turned into a file, or null when getFileElseNull finds none.
        createViewModel.goalCategory.observe(viewLifecycleOwner) { category ->
            binding.radialProgressIndicator.progressIndicator.setupGoalProgressImage(
                detailsViewModel.goalDetailsInfo.value.goal.copy(goalCategory = category),
                createViewModel.goalImagePath.value.getFileElseNull(),
                true,
            )
        }
    }

    private fun setupNameField() {
        // A null name becomes empty text, so the cursor is placed at 0 and validation runs on an
        // empty name.
        val name = createViewModel.goalName.value ?: ""
        binding.summaryEditGoalName.editText?.apply {
            setText(name)
            setSelection(name.length)
            // TextView applies input filters inside setText, so installing the 40-character filter
            // after setText leaves a longer stored name untruncated; only new typing is capped.
            filters = arrayOf(InputFilter.LengthFilter(40))
            // Validates the initial text right away, so the name error state reflects the loaded
            // value before any typing.
            createViewModel.updateName(text.toString())
            addTextChangedListener(
                onTextChanged = { _, _, _, _ -> },
                afterTextChanged = { editable: Editable? -> createViewModel.updateName(editable.toString()) },
            )

            onOutOfFocus { hideKeyboard() }
        }
    }

    private fun setupAmountField() {
        // A null amount shows "0.00"; otherwise the stored value is formatted by AmountFormat.
        val amount = createViewModel.goalAmount.value?.let { AmountFormat.formatAmountOrEmpty(it) } ?: "0.00"
        with(binding.summaryEditGoalAmountEdit) {
            // Clearing transformationMethod makes the field show its raw characters.
            transformationMethod = null

            setText(amount)
            setSelection(amount.length)
            // The amount is validated once on setup and then on every text change, through
            // onTextChanged rather than afterTextChanged as the name field uses.
            createViewModel.updateAmount(getExtractedValue())

            addTextChangedListener(
                onTextChanged = { _, _, _, _ -> createViewModel.updateAmount(getExtractedValue()) },
            )

            onOutOfFocus { hideKeyboard() }
        }
    }

    private fun setupCategoryDropdown(categories: List<GoalCategory>) {
        with(binding.summaryEditCategoryTypes) {
            // Categories with a null name are dropped. The current category is preselected by
            // name, and a new selection builds a GoalCategory whose id is looked up from the
            // chosen name.
            options = categories.mapNotNull { it.name }
            currentSelection = createViewModel.goalCategory.value?.name
            onSelectionChangedListener = { selectedOption ->
                createViewModel.setGoalCategory(
                    GoalCategory(
                        id = createViewModel.getGoalCategoryId(selectedOption),
                        name = selectedOption,
                    ),
                )
            }
        }
    }

    private fun setupDateField() {
        binding.summaryEditGoalDate.editText?.apply {
            // goalDate must hold ISO-8601 date text by this point, because LocalDate.parse throws
            // otherwise; it is set by seeding or restore in onViewCreated.
            setText(
                LocalDate
                    .parse(createViewModel.goalDate.value)
                    .formatToDateString(GbsDateFormat.MONTH_FULL_NAME),
            )

            // Making the field unfocusable means a tap opens the calendar instead of the keyboard.
            isFocusable = false
            setOnClickListener {
                // The calendar starts at the stored goal's target date, not at the edited date.
                // The picked date goes to setGoalDate, and the goalDate observer writes the
                // formatted text back into this field.
                showCalendarBottomSheet(
                    detailsViewModel.goalDetailsInfo.value.goal.targetDate?.toLocalDate(),
                ) { savedDate ->
                    createViewModel.setGoalDate(savedDate)
                }
            }
        }
    }
}
