/*
 * Shows one savings goal: balance and progress image, target amount and date, a two-column actions
 * grid, recent transactions and activity totals. Each value emitted by
 * detailsViewModel.goalDetailsInfo goes to setupView, which refills every section and rebinds its
 * listeners. Grid clicks either navigate to edit or delete screens or open move-money deep links
 * for the goal. createViewModel holds the editable copy of the goal and its image path. Picking a
 * photo updates that copy and sends it to the backend, and the result comes back through
 * onGoalUpdated into detailsViewModel and the goals tab list.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import com.brarario.core.formatting.AmountFormat
import featurelink.FeatureLinkAlertHandler
import utils.ViewVisibilityUtils
import logging.Logger
import viewbinding.viewBinding
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentGoalDetailsBinding
import com.brarario.feature.gbs.model.GbsDateFormat
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalDetailsInfo
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.ui.adapters.GoalActionsGridAdapter
import com.brarario.feature.gbs.ui.adapters.GoalTransactionsRecyclerAdapter
import com.brarario.feature.gbs.util.NonScrollableGridLayoutManager
import com.brarario.feature.gbs.util.NonScrollableLinearLayoutManager
import com.brarario.feature.gbs.util.formatToDateString
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.setupGoalProgressImage
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.showSomethingNotRightError
import com.brarario.feature.gbs.util.toAccountDisplayString
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import deeplink.DeepLinkOutcome
import toast.FTDSToast

internal class GoalDetailsFragment : GoalDetailsChildFragment(R.layout.fragment_goal_details) {

    /**
     * Bound to the fragment's view through FragmentGoalDetailsBinding::bind, so it is usable only
     * while that view exists.
     */
    val binding by viewBinding(FragmentGoalDetailsBinding::bind)

    /**
     * Lazy, so the first setupGoalActions call creates one adapter and every later setupView call
     * reuses it.
     */
    private val gridAdapter by lazy { createGridAdapter() }

    /**
     * Holds the photo-selection collector so setupTitleSection can cancel it before starting a new
     * one. Without this, each goalDetailsInfo emission would add another collector, and one picked
     * photo would be applied and sent to the backend several times.
     */
    private var selectedImageJob: Job? = null

    /**
     * Holds the celebration collector for the same reason, so only the collector started for the
     * latest goal stays active.
     */
    private var celebrationJob: Job? = null

    private fun configureDetailsVMObservers() {
        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // restarts it on return. Each emission redraws the whole screen through setupView.
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.goalDetailsInfo.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                setupView(it)
            }
        }
        // The details load state drives only the pull-to-refresh spinner and its error. The create
        // view model's load state drives the general loading UI.
        detailsViewModel.loadState.observe(viewLifecycleOwner, ::onRefreshLoadingChanged)
        createViewModel.loadState.observe(viewLifecycleOwner, ::onLoadStateChanged)
    }

    private fun onLoadStateChanged(loadState: LoadingState) {
        showLoadState(loadState)
    }

    private fun onRefreshLoadingChanged(refreshState: LoadingState) {
        // The spinner stays on only while LOADING. ERROR also stops the spinner, and it shows the
        // error message as well.
        binding.swipeRefresh.isRefreshing = refreshState == LoadingState.LOADING
        if (refreshState == LoadingState.ERROR) {
            showSomethingNotRightError()
        }
    }

    private fun createGridAdapter() = GoalActionsGridAdapter(::onActionItemClicked)

    /**
     * actionItem is the string resource id of the tapped label. The goal info is read when the tap
     * happens, so the action uses the latest details and not the ones present when the grid was
     * built.
     */
    private fun onActionItemClicked(actionItem: Int) {
        setupActionItemListeners(actionItem, detailsViewModel.goalDetailsInfo.value)
    }

    /**
     * Copies the current goal and account into createViewModel before the picker opens. This way
     * the image collected in setupTitleSection is applied to this goal. The view parameter exists
     * only so the method can serve as a click listener.
     */
    fun onTitleSectionClicked(view: View) {
        val info = detailsViewModel.goalDetailsInfo.value
        createViewModel.setGoalValues(info.goal, info.account)
        hostFragment.showPhotoPicker(R.string.photo_select_title_edit_goal)
    }

    /**
     * Runs as the success callback of updateGoalOnBackend. It updates both the details and the tab
     * list with the returned goal, then ends createViewModel's loading state last.
     */
    fun onGoalUpdated(goal: Goal) {
        val toastBuilder = FTDSToast.Builder(requireContext())
        toastBuilder.labelText = getString(R.string.goal_updated_toast)
        toastBuilder.setType(FTDSToast.Type.SUCCESS)
        toastBuilder.build().show()
        detailsViewModel.updateGoalValue(goal)
        goalsTabViewModel.modifyGoalInList(goal)

        createViewModel.completeLoadingState()
    }

    fun onExitClicked() {
        exitFlow()
    }

    /**
     * Passed as setupAppBar's onAttach callback. The menu is titled with goal_details, and its
     * exit action runs exitFlow.
     */
    fun attachHostMenu() {
        val title = getString(R.string.goal_details)
        hostFragment.attachMenu(title, ::onExitClicked)
    }

    fun onTransactionTooltipRequested() {
        hostFragment.showTransactionTooltip()
    }

    /**
     * Takes a View so it can be used as an OnClickListener method reference.
     */
    fun onViewAllTransactionsClicked(view: View) {
        findNavController().navigate(R.id.action_goalDetailsFragment_to_goalTransactionFragment)
    }

    private fun setupActionItemListeners(actionItem: Int, info: GoalDetailsInfo) {
        // Ids that match no branch are ignored.
        when (actionItem) {
            R.string.edit_goal -> {
                val account = info.account
                val goalId = info.goal.id
                // A null goal id is passed as an empty string rather than blocking the edit.
                hostFragment.prepareCreateGoalVMForEditing(account, goalId ?: "")
                findNavController().navigate(R.id.action_goalDetailsFragment_to_goalEditFragment)
            }

            R.string.delete_goal -> {
                findNavController().navigate(GoalDetailsFragmentDirections.actionToGoalActionDeleteFragment())
            }

            // Uses the goal as the destination of a GOAL_TRANSFER. Withdraw below is the mirror
            // case, with the goal as the source of a TRANSFER.
            R.string.add_money -> {
                val goalId = info.goal.id
                if (goalId != null) {
                    val transferDto = MoveMoneyTransferDTO(
                        MMTransferDTO.WithDestination(
                            QuickActionTransactionType.GOAL_TRANSFER,
                            goalId
                        )
                    )
                    val dest = MoveMoneyTransferDestination(transferDto)
                    val context = requireContext()
                    val fragmentManager = childFragmentManager
                    // An exception from building the URI, parsing it, casting the activity to
                    // NavigationDeepLinking or navigating is logged here instead of crashing the
                    // screen.
                    try {
                        if (dest.isEnabled()) {
                            val request = NavDeepLinkRequest(Uri.parse(dest.buildUri()), null, null)
                            (requireActivity() as NavigationDeepLinking).navigateTo(request)
                            DeepLinkOutcome.Success()
                        } else {
                            // When the feature is disabled, the alert comes from the handler
                            // registered under MOVE_MONEY. If that lookup gives anything other
                            // than a FeatureLinkAlertHandler, the safe cast yields null and no
                            // alert is shown.
                            val handler = ViewVisibilityUtils.findHandler(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler
                            handler?.showAlertForFeatureLink(dest, context, fragmentManager)
                            DeepLinkOutcome.Failure(DeepLinkResult.FEATURE_DISABLED, dest)
                        }
                    } catch (e: Exception) {
                        Logger.logException(e, "Deep Link Error:")
                        DeepLinkOutcome.Failure(DeepLinkResult.DEEP_LINK_ERROR, dest)
                    }
                } else {
                    // With no goal id there is no navigation at all; only this message is logged.
                    Logger.logMessage("Account Id / Goal ID cannot be null.. Maybe Log This?")
                }
            }

            // Same flow as add money, but the goal is the transfer source, so money moves out of
            // it.
            R.string.withdraw_money -> {
                val goalId = info.goal.id
                if (goalId != null) {
                    val transferDto = MoveMoneyTransferDTO(
                        MMTransferDTO.WithSource(
                            QuickActionTransactionType.TRANSFER,
                            goalId
                        )
                    )
                    val dest = MoveMoneyTransferDestination(transferDto)
                    val context = requireContext()
                    val fragmentManager = childFragmentManager
                    try {
                        if (dest.isEnabled()) {
                            val request = NavDeepLinkRequest(Uri.parse(dest.buildUri()), null, null)
                            (requireActivity() as NavigationDeepLinking).navigateTo(request)
                            DeepLinkOutcome.Success()
                        } else {
                            val handler = ViewVisibilityUtils.findHandler(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler
                            handler?.showAlertForFeatureLink(dest, context, fragmentManager)
                            DeepLinkOutcome.Failure(DeepLinkResult.FEATURE_DISABLED, dest)
                        }
                    } catch (e: Exception) {
                        Logger.logException(e, "Deep Link Error:")
                        DeepLinkOutcome.Failure(DeepLinkResult.DEEP_LINK_ERROR, dest)
                    }
                } else {
                    Logger.logMessage("Account Id / Goal ID cannot be null.. Maybe Log This?")
                }
            }
        }
    }

    private fun setupActivitySection(info: GoalDetailsInfo) {
        // Month name in full, in the device locale. For example, March in an English locale gives
        // "March" for the total_savings label.
        val currentMonth = LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        with(binding) {
            totalWithdrawal.text = AmountFormat.formatAmountOrEmpty(info.goal.totalWithdrawals)
            recentTransactions.text = AmountFormat.formatAmountOrEmpty(info.goal.recentTransactionsBalance)
            totalSavingsTextView.text = getString(R.string.total_savings, currentMonth)
            totalSavings.text = AmountFormat.formatAmountOrEmpty(info.goal.currentMonthBalance)
            accountDetails.listItemSubtitleText.text = info.account.toAccountDisplayString()
        }
    }

    private fun setupGoalActions() {
        binding.goalActionsGrid.apply {
            adapter = gridAdapter
            // Two columns, laid out with a non-scrolling manager so the grid does not scroll on
            // its own inside the page.
            layoutManager = NonScrollableGridLayoutManager(requireContext(), 2)
        }
    }

    private fun setupGoalDetails(goal: Goal) {
        with(binding) {
            goalDetailsHeader.headerTextView.text = getString(R.string.goal_details)

            accountDetails.run {
                listItemIconLeft.setImageDrawable(requireContext().getDrawable(R.drawable.ic_ftds_account_empty_order_checking))
                listItemTitleText.text = getString(R.string.account)
            }

            targetAmount.run {
                listItemIconLeft.setImageDrawable(requireContext().getDrawable(R.drawable.ic_ftds_target))
                listItemTitleText.text = getString(R.string.title_goal_amount)
                // A null progress percentage is shown as "0".
                listItemSubtitleText.text = getString(
                    R.string.amount_details, AmountFormat.formatAmountOrEmpty(goal.amount), (goal.progressPercentage ?: 0).toString()
                )
            }
            targetDate.run {
                listItemIconLeft.setImageDrawable(requireContext().getDrawable(R.drawable.ic_target_date))
                listItemTitleText.text = getString(R.string.title_goal_date)
                listItemSubtitleText.text = getString(
                    R.string.date_details, LocalDate.parse(goal.targetDate).formatToDateString(GbsDateFormat.MONTH_FULL_NAME), goal.timeLeft
                )
            }
        }
    }

    private fun setupGoalDetailsLayout(goal: Goal) {
        // Builds the actions grid and the amount and date rows, then the savings statement card
        // text.
        setupGoalActions()
        setupGoalDetails(goal)
        binding.savingsStatement.cardSummary.text = goal.savingsStatement
    }

    private fun setupTitleSection(goal: Goal) {
        with(binding) {
            goalBalance.text = AmountFormat.formatAmountOrEmpty(goal.balance)
            radialProgressIndicator.setupGoalProgressImage(goal)
            // Tapping the progress image opens the photo picker through onTitleSectionClicked.
            binding.radialProgressIndicator.setOnClickListener(::onTitleSectionClicked)
            selectedImageJob?.cancel()
            selectedImageJob = viewLifecycleOwner.lifecycleScope.launch {
                hostFragment.photoViewModel.selectedImage.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                    // No photo picked while the default icon is still in use: nothing to update
                    if (it == null) {
                        if (createViewModel.goalImagePath.value == "DEFAULT_ICON_PATH") {
                            return@collect
                        }
                    }
                    // A non-null pick whose path equals the stored path is skipped, so a repeat
                    // delivery of the same image after the collector restarts does not trigger
                    // another backend update. A null pick while a custom path is stored clears the
                    // image and is sent to the backend.
                    if (it?.path != createViewModel.goalImagePath.value || it == null) {
                        createViewModel.updateGoalImage(it)
                        binding.radialProgressIndicator.setupGoalProgressImage(createViewModel.getGoal(), it, true)
                        // The backend result returns through onGoalUpdated.
                        updateGoalOnBackend()
                    }
                }
            }
        }
    }

    fun setupView(info: GoalDetailsInfo) {
        // A null goal name gives an empty title.
        updateTitleInChildFragment(info.goal.name.orEmpty())
        setupGoalDetailsLayout(info.goal)
        setupTitleSection(info.goal)
        updateGoalTransactionSection(info)
        setupActivitySection(info)
        celebrationJob?.cancel()
        // Restarted on every emission so the celebration captures the current goal.
        celebrationJob = showCelebration(info.goal)
        with(binding) {
            goalTransactionsHeader.headerTextView.text = getString(R.string.transactions)
            viewAllTransactionsButton.setOnClickListener(::onViewAllTransactionsClicked)
            swipeRefresh.setOnRefreshListener {
                // The listener is rebound on each setupView call, so a refresh asks again for the
                // goal id from the most recent info.
                refreshDetails(info)
            }
        }
    }

    private fun refreshDetails(info: GoalDetailsInfo) {
        detailsViewModel.getGoalDetails(info.goal.id)
    }

    /**
     * Collects the host's celebration flag. When it is true, it shows the celebration for the goal
     * captured at launch. Closing the celebration exits this flow, then navigates to the
     * create-goals graph.
     */
    private fun showCelebration(goal: Goal) = viewLifecycleOwner.lifecycleScope.launch {
        hostFragment.detailsViewModel.showCelebrations.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
            if (it) {
                hostFragment.showGoalCelebration(goal) {
                    exitFlow()
                    findNavController().navigate(R.id.gbs_create_goals_graph)
                }
            }
        }
    }

    fun updateGoalOnBackend() {
        // The callback receives the goal returned by createViewModel.updateGoal.
        createViewModel.updateGoal {
            onGoalUpdated(it)
        }
    }

    private fun updateGoalTransactionSection(info: GoalDetailsInfo?) {
        // The section has three states. Null transactions show the loading error text, and an
        // empty list shows the no-transactions text. In both cases the list and the view-all
        // button are hidden.
        if (info?.transactions == null) {
            binding.viewAllTransactionsButton.visibility = View.GONE
            binding.goalTransactionList.visibility = View.GONE
            binding.transactionStatusLayout.visibility = View.VISIBLE
            binding.transactionStatusText.text = getString(R.string.transaction_loading_error)
        } else if (info.transactions.isEmpty()) {
            binding.viewAllTransactionsButton.visibility = View.GONE
            binding.goalTransactionList.visibility = View.GONE
            binding.transactionStatusLayout.visibility = View.VISIBLE
            binding.transactionStatusText.text = getString(R.string.no_goal_transactions)
        } else {
            binding.goalTransactionList.apply {
                // A new adapter is built for each non-empty emission, because it is created from
                // the current account and transactions.
                adapter = GoalTransactionsRecyclerAdapter(
                    info.account,
                    info.transactions,
                    ::onTransactionTooltipRequested
                )
                layoutManager = NonScrollableLinearLayoutManager(requireContext())
            }
            val goalTransactions = info.transactions.filterIsInstance<Transactions.GoalTransaction>()
            // The count includes every transaction, not only goal transactions. For example, 4
            // items hide the view-all button, while 5 or more show it.
            if (info.transactions.size < 5) {
                binding.viewAllTransactionsButton.visibility = View.GONE
                binding.goalTransactionList.visibility = View.VISIBLE
                binding.transactionStatusLayout.visibility = View.GONE
            } else {
                binding.viewAllTransactionsButton.visibility = View.VISIBLE
                binding.goalTransactionList.visibility = View.VISIBLE
                binding.transactionStatusLayout.visibility = View.GONE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves createViewModel's state before the superclass call, so any edit in progress
        // survives recreation of the fragment.
        createViewModel.saveViewModelState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen always clears the create loading state
        // and reloads the goal details.
        createViewModel.completeLoadingState()
        detailsViewModel.getGoalDetails()
    }

    override fun onStop() {
        detailsViewModel.apply {
            // Turns the celebration flag off whenever the fragment stops.
            updateShouldShowCelebration(false)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only when the fragment is being recreated. This happens before the observers start, so
        // they see the restored values.
        if (savedInstanceState != null) {
            createViewModel.restoreViewModelState(savedInstanceState)
        }
        // Adds the app bar with a back icon; the host menu is attached once the bar is attached.
        setupAppBar(addBar = true, showBackIcon = true, onAttach = { attachHostMenu() })
        configureDetailsVMObservers()
    }
}
