/*
 * Shows the last review step of the create-goal flow. Each chosen value (account, category, name,
 * amount and target date) appears as a row, and that row's edit icon navigates back to an earlier
 * screen. The rows are read from the shared create view model each time the fragment starts, while
 * view creation sets up the app bar, the load-state display and the create button. Pressing create
 * asks the view model to create the goal, and its callback records the goal, opens a confirmation
 * bottom sheet and leaves the flow.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.BottomSheetConfirmationBinding
import com.brarario.feature.gbs.databinding.FragmentGoalSummaryBinding
import com.brarario.feature.gbs.model.GbsDateFormat
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.util.formatToDateString
import com.brarario.feature.gbs.util.getStringAndBoldArguments
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.toAccountDisplayString
import com.brarario.feature.gbs.util.toAccountNumAbbreviation
import com.brarario.feature.gbs.util.toLocalDate
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import sheet.FTDSBottomSheetDialogFragment
import viewbinding.viewBinding

class GoalSummaryFragment : CreateGoalChildFragment(R.layout.fragment_goal_summary) {

  private val binding by viewBinding(FragmentGoalSummaryBinding::bind)

  @Suppress("LongMethod")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The menu's exit action goes to onExitRequested, so leaving from the app bar asks for
    // confirmation instead of dropping the flow at once.
    setupAppBar(true, true, {
      hostFragment.attachMenu(getString(R.string.create_savings_goal_page_title), ::onExitRequested)
    })
    updateTitleInChildFragment(R.string.page_title_goal_summary)
    // Observing with the view lifecycle owner stops updates once this view is destroyed.
    createViewModel.loadState.observe(viewLifecycleOwner) { state -> showLoadState(state) }
    setupCreateGoalButton()
  }

  override fun onStart() {
    super.onStart()
    // Filling the rows here rather than in onViewCreated redraws them from current view model
    // state on every start.
    setupGoalSections()
  }

  private fun setupGoalSections() {
    binding.goalImageLayout.setupGoalImageLayout()
    binding.accountSection.apply {
      // A null or empty account list hides the whole row. With one account the row shows but the
      // edit icon is hidden. With two or more the icon shows.
      if (!createViewModel.createGoalInfo.value?.savingsAccounts.isNullOrEmpty()) {
        listItemTitleText.text = getString(R.string.goal_summary_account_title)
        listItemSubtitleText.text = createViewModel.createGoalInfo.value?.account?.toAccountDisplayString() ?: ""
        listItemIconRight.contentDescription = getString(R.string.edit_icon_selected_account_cd)
        listItemIconRight.setOnClickListener { onAccountSectionClick() }
        // The account can only be changed when there is more than one savings account to pick from
        listItemIconRight.isVisible =
          (createViewModel.createGoalInfo.value?.savingsAccounts?.size ?: 0) > 1
      } else {
        root.isVisible = false
      }
    }

    binding.categorySection.apply {
      listItemTitleText.text = getString(R.string.goal_summary_category_title)
      listItemSubtitleText.text = createViewModel.getGoal().goalCategory?.name.toString()
      listItemIconRight.contentDescription = getString(R.string.edit_icon_goal_category_cd)
      listItemIconRight.setOnClickListener { onCategorySectionClick() }
      listItemIconRight.isVisible = true
    }

    binding.nameSection.apply {
      listItemTitleText.text = getString(R.string.goal_summary_name_title)
      listItemSubtitleText.text = createViewModel.getGoal().name
      listItemIconRight.contentDescription = getString(R.string.edit_icon_goal_name_cd)
      listItemIconRight.setOnClickListener { onNameSectionClick() }
      listItemIconRight.isVisible = true
    }

    binding.amountSection.apply {
      listItemTitleText.text = getString(R.string.goal_summary_amount_title)
      listItemSubtitleText.text = createViewModel.getGoal().amount?.let { AmountFormat.formatAmountOrEmpty(it) }
      listItemIconRight.contentDescription = getString(R.string.edit_icon_goal_amount_cd)
      listItemIconRight.setOnClickListener { onAmountSectionClick() }
      listItemIconRight.isVisible = true
    }

    binding.dateSection.apply {
      listItemTitleText.text = getString(R.string.goal_summary_date_title)
      // A null stored date leaves the subtitle empty. Otherwise the string is parsed to a date and
      // shown with the full month name.
      listItemSubtitleText.text = (createViewModel.goalDate.value as String?)
        ?.toLocalDate()
        ?.formatToDateString(GbsDateFormat.MONTH_FULL_NAME)
      listItemIconRight.contentDescription = getString(R.string.edit_icon_goal_target_date_cd)
      listItemIconRight.setOnClickListener { onDateSectionClick() }
      listItemIconRight.isVisible = true
    }
  }

  private fun setupCreateGoalButton() {
    // If the drawer has no right button, no listener is set and the goal cannot be created from
    // here.
    binding.lowerDrawer.rightButton?.setOnClickListener {
      createViewModel.createGoal { goal -> onGoalCreated(goal) }
    }
  }

  private fun onGoalCreated(goal: Goal?) {
    // The block is held back until the fragment is at least started, so the sheet and the exit
    // never run while it is stopped.
    lifecycleScope.launchWhenStarted {
      // A null goal skips adding to the goals tab, but the confirmation sheet and the exit still
      // run.
      goal?.let {
        goalsTabViewModel.addGoalFromList(it)
      }
      hostFragment.showBottomSheetDialog(R.string.bottom_card_goal_creation_title) { dialog, confirmationBinding ->
        setDialogContent(confirmationBinding, dialog)
      }
      exitFlow()
    }
  }

  fun setDialogContent(
    confirmationBinding: BottomSheetConfirmationBinding,
    dialog: FTDSBottomSheetDialogFragment
  ) {
    // The name falls back to an empty string, and the account's last four digits are abbreviated.
    // Both are bolded in the message.
    val messageArgs = arrayOf(
      createViewModel.getGoal().name ?: "",
      createViewModel.createGoalInfo.value?.account?.accountNumberLastFour
        .toAccountNumAbbreviation()
    )
    val messageText = getStringAndBoldArguments(R.string.bottom_card_message_goal_creation, *messageArgs)

    confirmationBinding.apply {
      confirmBottomSheetButton.setOnClickListener {
        dialog.dismiss()
      }
      contentDescription.text = messageText
    }
  }

  private fun onExitRequested() {
    showExitConfirmationDialog()
  }

  private fun onAccountSectionClick() {
    // Passing false pops back to the account selection screen and keeps it on the stack as the
    // visible screen.
    findNavController().popBackStack(R.id.gbs_accountSelectionFragment, false)
  }

  private fun onCategorySectionClick() {
    findNavController().popBackStack(R.id.gbs_goalCategoryListFragment, false)
  }

  /**
   * Name, amount and date each pop only the top entry, going back one screen, while account and
   * category jump to fixed destinations.
   */
  private fun onNameSectionClick() {
    findNavController().popBackStack()
  }

  private fun onAmountSectionClick() {
    findNavController().popBackStack()
  }

  private fun onDateSectionClick() {
    findNavController().popBackStack()
  }
}
