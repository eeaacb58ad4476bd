/*
 * Shows ways to fund one account (bank transfer, check deposit, ATM or branch search) and returns
 * to the previous screen once a task begun here reports back. Each option's click handler first
 * navigates to its feature, then records an onboarding task for the account by loading workflow
 * data from a view model shared across the activity. The workflow data is kept both in that view
 * model and in this fragment. An observer started in onViewCreated compares each value the view
 * model emits with the locally kept data, and on a match clears both and navigates up.
 */
package com.brarario.feature.dashboard.ui.momentum

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.deeplinking.DeepLink
import com.brarario.core.contract.deeplinking.DeepLinkDestination
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.deeplinking.deepLinkThroughHostActivityNavGraph
import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination
import com.brarario.core.contract.featurelinking.destinations.CheckDepositImageCapture
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardWorkflowData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentAccountFundBinding
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import featurelink.FeatureLinkAlertHandler
import featurelink.FeatureNavigator
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import logging.Logger
import utils.ViewVisibilityUtils

internal class AccountFundFragment : DashboardBaseFragment(R.layout.fragment_account_fund) {
    /**
     * Set in onViewCreated and only read through safe calls.
     */
    private var binding: FragmentAccountFundBinding? = null
    /**
     * Read from the "account" argument in onCreate; when it is null, destination ids fall back to
     * an empty string and beginWorkFlow records no task.
     */
    private var account: Account? = null

    /**
     * Workflow data of the task begun from this screen
     */
    private var mmtOnboardWorkflowData: MMTOnboardWorkflowData? = null

    /**
     * Scoped to the activity, so other screens in the same activity share this instance and its
     * workflowDataFlow.
     */
    private val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        ViewModelProvider(requireActivity())[MMTOnboardViewModel::class.java]
    }

    private fun setupLayout() {
        binding?.bankTransfer?.setOnClickListener { view: View? -> setupLayoutBankTransfer(view) }
        binding?.checkDeposit?.setOnClickListener { view: View? -> setupLayoutCheckDeposit(view) }
        binding?.atmBranchLocate?.setOnClickListener { view: View? -> setupLayoutAtmBranchLocate(view) }
        binding?.nextBtn?.setOnClickListener { view: View? -> setupLayoutNextButton(view) }
    }

    private fun beginWorkFlow(subTask: MMTOnboardItem.Subtask) {
        // Clears any earlier task first, so at most one task is tracked; with no account it stays
        // cleared.
        endWorkflow()
        this.account?.let { account ->
            mmtOnboardWorkflowData =
                mmtOnboardViewModel.loadWorkflowData(
                    MMTOnboardTask(MMTOnboardItem.ACCOUNT_FUNDED, subTask),
                    account,
                )
        }
    }

    private fun endWorkflow() {
        // Both copies are cleared, so a later emission can no longer match, and filterNotNull
        // drops a null value from the flow.
        mmtOnboardViewModel.workflowData = null
        mmtOnboardWorkflowData = null
    }

    private fun handleFeatureLinkResult(destination: FeatureLinkDestination?) {
        // Only FEATURE_DISABLED changes anything here; every other result is ignored.
        when (FeatureNavigator.navigateToFeatureLinkDestination(this, destination)) {
            DeepLinkResult.FEATURE_DISABLED -> showFeatureDisabledDialog()
            else -> {}
        }
    }

    /**
     * Builds a transfer whose destination is this account, then either deep-links through the host
     * activity or shows the move money alert.
     */
    private fun setupLayoutBankTransfer(view: View?) {
        val destination =
            MoveMoneyTransferDestination(
                MoveMoneyTransferDTO(
                    MMTransferDTO.WithDestination(
                        transactionType = QuickActionTransactionType.TRANSFER,
                        destinationID = account?.accountId.orEmpty(),
                    ),
                ),
            )
        val context: Context = requireContext()
        val fragmentManager: FragmentManager = childFragmentManager
        // Both the URI build and the activity cast can throw; the error is logged and the handler
        // goes on.
        try {
            if (destination.isEnabled()) {
                val request = NavDeepLinkRequest(Uri.parse(destination.buildUri()), null, null)
                (requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
            } else {
                // A disabled feature shows the move money module's alert instead of navigating
                (ViewVisibilityUtils.findHandler(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler)
                    ?.showAlertForFeatureLink(destination, context, fragmentManager)
            }
        } catch (e: Exception) {
            Logger.error("Deep Link Error:", e)
        }
        // Runs whether navigation succeeded, showed an alert or failed, so the task is always
        // recorded for an available account.
        beginWorkFlow(MMTOnboardItem.Subtask.BANK_TRANSFER)
    }

    private fun setupLayoutCheckDeposit(view: View?) {
        // The check deposit capture is opened for this account's id, falling back to an empty id.
        handleFeatureLinkResult(CheckDepositImageCapture(account?.accountId.orEmpty()))
        beginWorkFlow(MMTOnboardItem.Subtask.CHECK_DEPOSIT)
    }

    private fun setupLayoutAtmBranchLocate(view: View?) {
        // Navigates through the host activity's nav graph rather than this fragment's controller.
        navigateToDeepLinkDestination(DeepLinkDestination.PROFILE_FIND_LOCATIONS)
        beginWorkFlow(MMTOnboardItem.Subtask.ATM_BRANCH_LOCATE)
    }

    private fun navigateToDeepLinkDestination(path: DeepLinkDestination) {
        deepLinkThroughHostActivityNavGraph(DeepLink(path))
    }

    private fun setupLayoutNextButton(view: View?) {
        // Leaves without ending the workflow, so a task begun earlier stays recorded in the shared
        // view model.
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Runs before onViewCreated, so the account is already set when any click handler can
            // fire.
            account = it.getParcelable("account")
        }
    }

    override fun onStart() {
        super.onStart()
        setupAppBar(null, true, true, false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before setupLayout attaches the listeners.
        binding = FragmentAccountFundBinding.bind(view)
        setupLayout()
        // Started after the view exists because it is tied to viewLifecycleOwner.
        setUpObserverLastWorkFlowData()
    }

    private fun setUpObserverLastWorkFlowData() {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                mmtOnboardViewModel.workflowDataFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.RESUMED)
                    .filterNotNull()
                    .collect { workDataItem ->
                        if (mmtOnboardWorkflowData != null) {
                            workDataItem.peekContent().let { workFlowData ->
                                if (workFlowData == mmtOnboardWorkflowData) {
                                    endWorkflow()
                                    findNavController().navigateUp()
                                }
                            }
                        }
                    }
            }
        }
    }
}
