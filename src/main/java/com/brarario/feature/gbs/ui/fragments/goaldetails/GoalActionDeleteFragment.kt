/*
 * Shows a confirmation screen before a goal is deleted, reading the goal and its account from the
 * details view model shared through GoalDetailsChildFragment. The delete button calls deleteGoal
 * with a callback. Once the lifecycle is started, that callback drops the goal from the tab's list
 * and has the host show a bottom sheet. When the sheet's content loads, its text and dismiss
 * button are set and the whole details flow is popped. Each read casts the value of
 * goalDetailsInfo, so it must already hold a GoalDetailsInfo when this screen is shown.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bottomnavigation.FTDSBottomNavigationHost
import com.dalvenia.mobilebanking.ftbcore.extensions.boldSubstrings
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.BottomSheetConfirmationBinding
import com.brarario.feature.gbs.databinding.FragmentGoalActionDeleteBinding
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalDetailsInfo
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.getStringAndBoldArguments
import com.brarario.feature.gbs.util.setupGoalProgressImage
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import com.brarario.feature.gbs.util.toAccountDisplayString
import com.brarario.feature.gbs.util.toAccountNumAbbreviation
import navbar.hideFTDSNavBar
import sheet.FTDSBottomSheetDialogFragment
import java.math.BigDecimal

class GoalActionDeleteFragment :
    GoalDetailsChildFragment(R.layout.fragment_goal_action_delete) {

    private val binding by viewBinding(FragmentGoalActionDeleteBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(
            false,
            onAttach = {
                hostFragment.attachMenu(getString(R.string.goal_details)) {
                    // The menu action leaves the whole details graph, not just this screen.
                    exitFlow()
                }
            })
        updateTitleInChildFragment(R.string.delete_goal)

        setupObservers()
        // Uses the goal held when the view is created, so later changes to goalDetailsInfo do not
        // refresh this view.
        setupView((detailsViewModel.goalDetailsInfo.value as GoalDetailsInfo).goal)
    }

    override fun onResume() {
        super.onResume()
        (hostFragment.activity as FTDSBottomNavigationHost).hideFTDSNavBar()
    }

    private fun setupObservers() {
        detailsViewModel.loadState.observe(viewLifecycleOwner) { loadState ->
            showLoadState(loadState)
        }
    }

    private fun setupView(goal: Goal) {
        // A null balance counts as zero, so the helper stays hidden for null or 0 and shows for a
        // balance such as 12.50.
        val balance = goal.balance ?: BigDecimal.ZERO
        with(binding) {
            radialProgressIndicator.setupGoalProgressImage(goal)
            goalNameText.text = goal.name
            holdMoneyHelperText.isVisible = balance > BigDecimal.ZERO
            // The text is set even when the helper is hidden, and a null balance passes an empty
            // amount argument.
            holdMoneyHelperText.text = getStringAndBoldArguments(
                R.string.action_delete_hold_money,
                goal.balance?.let { AmountFormat.formatAmountOrEmpty(it) } ?: "",
                (detailsViewModel.goalDetailsInfo.value as GoalDetailsInfo).account.toAccountDisplayString()
            )

            nevermindBtn.setOnClickListener {
                // Pops only this screen, unlike exitFlow.
                findNavController().popBackStack()
            }

            deleteButton.setOnClickListener {
                detailsViewModel.deleteGoal {
                    // Defers the list update and the sheet until the lifecycle is at least
                    // STARTED, so a callback that arrives while the fragment is stopped waits.
                    lifecycleScope.launchWhenStarted {
                        goalsTabViewModel.removeGoalFromList(goal)
                        hostFragment.showBottomSheetDialog(
                            R.string.goal_deleted_bottom_confirmation_title,
                        ) { ftdsBottomSheetDialog, sheetBinding ->
                            onDialogContentLoaded(sheetBinding, ftdsBottomSheetDialog)
                        }
                    }
                }
            }
        }
    }

    private fun onDialogContentLoaded(
        sheetBinding: BottomSheetConfirmationBinding,
        ftdsBottomSheetDialog: FTDSBottomSheetDialogFragment
    ) {
        val goal = (detailsViewModel.goalDetailsInfo.value as GoalDetailsInfo).goal
        // Bolds the same name and account abbreviation that it passes as format arguments, using
        // an empty string for a null name.
        sheetBinding.contentDescription.text = getString(
            R.string.goal_delete_bottom_confirmation_text,
            goal.name ?: "",
            (detailsViewModel.goalDetailsInfo.value as GoalDetailsInfo).account.accountNumberLastFour.toAccountNumAbbreviation()
        ).boldSubstrings(
            goal.name ?: "",
            (detailsViewModel.goalDetailsInfo.value as GoalDetailsInfo).account.accountNumberLastFour.toAccountNumAbbreviation()
        )
        sheetBinding.confirmBottomSheetButton.setOnClickListener {
            ftdsBottomSheetDialog.dismiss()
        }
        // Runs as soon as the content loads, not on dismissal, and the confirm button only closes
        // the sheet.
        exitFlow()
    }

}
