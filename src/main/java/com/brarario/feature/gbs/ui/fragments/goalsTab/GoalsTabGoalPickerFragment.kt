/*
 * Shows the user's goals as a two-column picker and starts a move money goal transfer for the one
 * tapped. Setup builds a fresh adapter whose click callback leads to onGoalSelected, then feeds it
 * from the shared view model's goalsTabInfo, sorted, for as long as the view lifecycle lasts.
 * Picking a goal first pops the picker. It then deep links to the transfer screen, or shows the
 * move money module's alert when that destination is disabled, or shows a toast when the goal has
 * no id.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab

import viewbinding.viewBinding
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import featurelink.FeatureLinkAlertHandler
import utils.ViewVisibilityUtils
import deeplink.DeepLinkOutcome
import logging.Logger
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentGoalsTabRecyclerPickerBinding
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalsTabInfo
import com.brarario.feature.gbs.ui.adapters.GoalsRecyclerViewAdapter
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import toast.FTDSToast

internal class GoalsTabGoalPickerFragment : GoalsTabChildFragment(R.layout.fragment_goals_tab_recycler_picker) {

    private val binding by viewBinding(FragmentGoalsTabRecyclerPickerBinding::bind)

    override fun onStart() {
        super.onStart()

        // Update title in toolbar
        updateTitleInChildFragment(R.string.select_goal_title)

        // Repeats the setup done in onViewCreated, so each start replaces the adapter and rebinds
        // the list.
        setupForGoalsSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupForGoalsSelection()
    }

    private fun setupForGoalsSelection() {
        // Setup UI
        binding.title.text = getString(R.string.goal_selection_subtitle)

        // Setup adapter
        val selectGoalsAdapter = GoalsRecyclerViewAdapter(listOf()) { selectedGoal -> onGoalSelected(selectedGoal) }
        binding.recyclerView.adapter = selectGoalsAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // Observe goals data
        viewModel.goalsTabInfo.observe(viewLifecycleOwner) { updateGoalsAdapter(selectGoalsAdapter, it) }
    }

    companion object {
        private fun updateGoalsAdapter(adapter: GoalsRecyclerViewAdapter, info: GoalsTabInfo?) {
            val goals =
                info?.goals?.sortedByDescending { it.amount }?.sortedBy { goal -> goal.targetDate } ?: listOf()
            adapter.updateGoals(goals)
        }

        private fun GoalsTabGoalPickerFragment.onGoalSelected(goal: Goal) {
            // Runs before the id check, so the picker closes even when no transfer follows.
            findNavController().navigateUp()
            goal.id?.let {
                val transferData =
                    MMTransferDTO.WithDestination(QuickActionTransactionType.GOAL_TRANSFER, it)
                val moveMoneyDestination = MoveMoneyTransferDestination(MoveMoneyTransferDTO(transferData))
                val context = requireContext()
                val fragmentManager = childFragmentManager
                // Deep link to the transfer when enabled, otherwise let the move money module show its alert
                try {
                    if (moveMoneyDestination.isEnabled()) {
                        val request =
                            NavDeepLinkRequest.Builder.fromUri(Uri.parse(moveMoneyDestination.buildUri())).build()
                        (requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
                        DeepLinkOutcome.Success()
                    } else {
                        (ViewVisibilityUtils.getFeatureLinkHandler(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler)
                            ?.showAlertForFeatureLink(moveMoneyDestination, context, fragmentManager)
                        DeepLinkOutcome.Failure(DeepLinkResult.FEATURE_DISABLED, moveMoneyDestination)
                    }
                } catch (e: Exception) {
                    // Any exception from building the URI or navigating is logged here rather than
                    // passed on to the click handler.
                    Logger.logException(e, "Deep Link Error:")
                    DeepLinkOutcome.Failure(DeepLinkResult.DEEP_LINK_ERROR, moveMoneyDestination)
                }
            } ?: run {
                FTDSToast.Builder(requireContext()).apply {
                    setLabelTextRes(R.string.no_goal_id_error)
                }.build().show()
            }
        }
    }
}
