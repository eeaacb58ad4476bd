/*
 * Shows an onboarding checklist for the account passed in the fragment arguments, backed by a view
 * model shared through the activity. onViewCreated binds the layout, wires the list, buttons and
 * pull-to-refresh, starts collecting the view model's data state and then asks for a refresh; each
 * emission fills the adapter, stops the spinner and records a displayed event. A row tap or the
 * next button runs through onCheckListItemClick into navigateToFeature, which opens the matching
 * feature and asks the view model for that task's workflow data. The funding item is instead
 * remembered in selectedItem, and onResume reloads its workflow data once the user comes back.
 */
package com.brarario.feature.dashboard.ui.momentum

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.featurelinking.destinations.DirectDepositDestination
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination
import com.brarario.core.contract.featurelinking.destinations.ManageAlertsDestination
import com.brarario.core.contract.featurelinking.destinations.OnboardingActivateCardDestination
import com.brarario.core.contract.featurelinking.destinations.ZelleMainDestination
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.analytics.DashboardAnalyticState
import com.brarario.feature.dashboard.analytics.trackMMTChecklistDisplayed
import com.brarario.feature.dashboard.analytics.trackMMTItemClicked
import com.brarario.feature.dashboard.databinding.FragmentMmtChecklistBinding
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.ui.momentum.model.CheckListAccountData
import featurelink.FeatureNavigator.navigate as launchFeatureLink
import kotlinx.coroutines.launch
import app.ui.util.UiHelpers

class MMTOnboardChecklistFragment : DashboardBaseFragment(R.layout.fragment_mmt_checklist) {

    companion object {
        /**
         * Bundle key read in onCreate for the account, and reused when the account is handed to
         * the fund-account destination.
         */
        final const val PARAM = "account"
    }
    /**
     * Scoped to the activity, so fragments of the same activity that request this type share one
     * instance and its workflow data.
     */
    private val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MMTOnboardViewModel::class.java)
    }

    /**
     * Pull-to-refresh uses the same path as the first load: loadData turns the spinner on and the
     * collector in setObserver turns it off.
     */
    val swipeRefreshListener = SwipeRefreshLayout.OnRefreshListener { loadData() }

    private val analyticState = DashboardAnalyticState.MMT_CHECKLIST

    /**
     * Each read constructs a new AnalyticsProvider, so no provider instance is kept between
     * events.
     */
    private val analytics: AnalyticsProvider
        get() = AnalyticsProvider()

    /**
     * Built on first use in setupLayout, after onCreate has read the account, and captures the
     * account value at that moment; the same instance is reused across view recreations.
     */
    private val adapter: CheckListRecyclerViewAdapter by lazy { CheckListRecyclerViewAdapter(::onAdapterItemClick, account, requireActivity()) }

    private fun onAdapterItemClick(checkListAccountData: CheckListAccountData) {
        onCheckListItemClick(checkListAccountData)
    }

    /**
     * Stays null when there are no arguments or no account under PARAM; item clicks then do
     * nothing.
     */
    private var account: Account? = null

    /**
     * Set only for ACCOUNT_FUNDED, the one item that leaves through the navigation graph; onResume
     * uses it to reload that task on return.
     */
    private var selectedItem: MMTOnboardItem? = null

    private var binding: FragmentMmtChecklistBinding? = null

    // Opens the feature behind the destination; only a disabled feature needs handling here.
    private fun handleFeatureLinkResult(destination: FeatureLinkDestination) {
        val result = launchFeatureLink(this, destination)
        when (result) {
            DeepLinkResult.FEATURE_DISABLED -> showFeatureDisabledDialog()
            else -> {}
        }
    }

    private fun onBackButtonClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onNextButtonClick(view: View) {
        // Opens the first not-started item; when every item has started, the button does nothing.
        val nextTask = adapter.notStartedCheckListItems.firstOrNull()
        nextTask?.let {
            onCheckListItemClick(it)
        }

    }

    private fun loadData() {
        binding?.swipeRefresh?.isRefreshing = true
        mmtOnboardViewModel.refreshData()
    }

    private fun navigateToFeature(account: Account, item: MMTOnboardItem, state: MMTOnboardItemState) {
        // Tracked before the branch, so items that only show the disabled dialog still record a
        // click.
        analytics.trackMMTItemClicked(item, state, account, analyticState)
        when (item) {
            MMTOnboardItem.ALERTS_MANAGED -> {
                handleFeatureLinkResult(ManageAlertsDestination())
                mmtOnboardViewModel.loadWorkflowData(MMTOnboardTask(MMTOnboardItem.ALERTS_MANAGED, null), account)
            }
            MMTOnboardItem.ZELLE_ENROLLMENT -> {
                handleFeatureLinkResult(ZelleMainDestination(false))
                mmtOnboardViewModel.loadWorkflowData(MMTOnboardTask(MMTOnboardItem.ZELLE_ENROLLMENT, null), account)
            }
            MMTOnboardItem.DIRECT_DEPOSIT -> {
                handleFeatureLinkResult(DirectDepositDestination(account.accountId))
                mmtOnboardViewModel.loadWorkflowData(MMTOnboardTask(MMTOnboardItem.DIRECT_DEPOSIT, null), account)
            }
            // With a null accountId nothing happens at all: no navigation, no workflow load.
            MMTOnboardItem.DEBIT_CARD_ACTIVATED -> {
                account.accountId?.let { accountId ->
                    handleFeatureLinkResult(OnboardingActivateCardDestination(accountId))
                    mmtOnboardViewModel.loadWorkflowData(MMTOnboardTask(MMTOnboardItem.DEBIT_CARD_ACTIVATED, null), account)
                }
            }
            // Workflow data is not loaded here; it is deferred to onResume through selectedItem.
            MMTOnboardItem.ACCOUNT_FUNDED -> {
                selectedItem = item
                val bundle = Bundle()
                bundle.putParcelable(MMTOnboardChecklistFragment.PARAM, account)
                findNavController().navigate(R.id.fundAccount, bundle)
            }
            else -> {
                // Any item not handled above is treated as an unavailable feature.
                showFeatureDisabledDialog()
            }
        }
    }


    private fun onCheckListItemClick(checkListAccountData: CheckListAccountData) {
        // Clears state from an earlier click so onResume cannot reload a stale item; navigation
        // then needs the account, the item name and the item state all to be non-null.
        mmtOnboardViewModel.workflowData = null
        selectedItem = null
        account?.let { activeAccount ->
            checkListAccountData.itemName?.let { item ->
                checkListAccountData.itemState?.let { position ->
                    navigateToFeature(activeAccount, item, position)
                }
            }
        }
    }

    private fun setObserver() {
        // Tied to the view lifecycle and paused below STARTED, so collection stops in
        // onDestroyView and never touches a dropped binding.
        viewLifecycleOwner.lifecycleScope.launch {
            mmtOnboardViewModel.dataState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { data ->
                    adapter.mmtOnboardData = data
                    // Runs on every emission, so the spinner also stops for updates that no
                    // refresh started.
                    binding?.swipeRefresh?.isRefreshing = false
                    UiHelpers.invokeIfNotNull({ activeAccount, itemData ->
                        analytics.trackMMTChecklistDisplayed(itemData, activeAccount, analyticState)
                    }, account, data)
                }
        }
    }

    private fun setupLayout() {
        binding?.createAccountRecyclerView?.adapter = adapter
        binding?.createAccountRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.backBtn?.setOnClickListener(::onBackButtonClick)
        binding?.nextBtn?.setOnClickListener(::onNextButtonClick)
        binding?.swipeRefresh?.setOnRefreshListener(swipeRefreshListener)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onViewCreated, so the lazily built adapter receives the account.
        arguments?.let { bundle ->
            account = bundle.getParcelable(PARAM)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, including returns from opened features.
        analytics.track(analyticState)
        mmtOnboardViewModel.workflowData = null
        // selectedItem is not cleared here, so each later resume repeats this load until another
        // item click resets it.
        selectedItem?.let { itemSelected ->
            account?.let { activeAccount ->
                val task = MMTOnboardTask(itemSelected, null)
                mmtOnboardViewModel.loadWorkflowData(task, activeAccount)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setupAppBar(null, true, true, false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mmtOnboardViewModel.workflowData = null
        // Assigned first because setupLayout and loadData reach the views only through the
        // nullable binding and would silently skip every step otherwise.
        binding = FragmentMmtChecklistBinding.bind(view)
        setupLayout()
        setObserver()
        loadData()
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so it is detached from the RecyclerView before the
        // binding is dropped.
        binding?.createAccountRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
