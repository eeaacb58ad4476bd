/*
 * Drives the move-money dashboard screen, a column of action cards (transfer, pay bills, Zelle,
 * cardless ATM, activity, manage accounts, direct deposit) whose text, icons, click handlers and
 * visibility come from view models, feature flags and flows. onViewCreated may invalidate the
 * dashboard view model's cache, asks it to prepare, and then wires LiveData observers and
 * lifecycle-gated flow collectors. Card clicks either call back into MoveMoneyDashboardViewModel,
 * whose navigationDestination LiveData then drives navigateToDestination, or go straight to
 * FeatureNavigator or an activity interface. The dashboard and shared view models live as long as
 * the move-money nav graph, while the coordinator belongs to the grandparent fragment. Collectors
 * for banners, flag updates, Zelle accounts and balances are separate classes that are handed this
 * fragment.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import appbar.FTDSAppBarHost
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.featurelinking.destinations.DirectDepositDestination
import com.brarario.core.contract.featurelinking.destinations.ZelleMainDestination
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmDashboardBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.utils.HyperlinkProperties
import com.brarario.feature.movemoney.utils.HyperlinkType
import com.brarario.feature.accountopen.extensions.android.viewModelFactory
import com.brarario.feature.movemoney.viewmodel.MoveMoneyDashboardViewModel
import com.brarario.feature.movemoney.viewmodel.SharedViewModel
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import contract.CardlessAtmNavigator
import registry.ContractsRegistry
import app.torrevio.TorreVio
import extensions.toVisibility
import kotlinx.coroutines.launch
import featurelink.FeatureNavigator
import com.dalvenia.mobilebanking.digital.MainApplication
import survey.SurveyPromptHost
import viewbinding.viewBinding
import zelle.ZelleGlobalStateViewModel

class DashboardFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_dashboard) {

    internal val binding by viewBinding(FragmentMmDashboardBinding::bind)
    /**
     * Scoped to the grandparent fragment, so every dashboard under the same grandparent shares one
     * coordinator. requireParentFragment throws if this fragment is not nested two levels deep.
     */
    val dashboardUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels({ requireParentFragment().requireParentFragment() })
    /**
     * One instance per back-stack entry of the move-money nav graph, so it outlives this view and
     * keeps its cache across screens in the graph. Building it reads dashboardUIStateCoordinator
     * first, so the grandparent scoping rule above also applies here.
     */
    val moveMoneyDashboardViewModel: MoveMoneyDashboardViewModel by navGraphViewModels(R.id.mm_move_money_navigation) {
        viewModelFactory { MoveMoneyDashboardViewModel(stateCoordinator = dashboardUIStateCoordinator) }
    }

    // Looks up the Zelle view model already held in the activity's store, if any
    private val zelleGlobalStateViewModel by lazy {
        val activity: ViewModelStoreOwner = requireActivity()
        activity.viewModelStore.keys().firstNotNullOfOrNull { key ->
            activity.viewModelStore.get(key) as? ZelleGlobalStateViewModel
        }
    }
    /**
     * The cast throws ClassCastException if the application is not a MainApplication. It is first
     * evaluated when setupDirectDeposit reads it.
     */
    val dashboardProvider by lazy {
        (requireActivity().application as MainApplication).getDashboardProvider()
    }
    /**
     * Shares the nav-graph scope with the dashboard view model, so other destinations in the graph
     * can write to it.
     */
    private val sharedViewModel: SharedViewModel by navGraphViewModels(R.id.mm_move_money_navigation) {
        viewModelFactory { SharedViewModel() }
    }

    /**
     * Every systemBroadcast emission goes to a SystemBannerCollector holding this fragment.
     * Collection pauses below STARTED and stops when the view lifecycle is destroyed.
     */
    private fun configureSystemBannerObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.systemBroadcast.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(SystemBannerCollector(this@DashboardFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        showBottomNavigation()
    }

    /**
     * Runs on every view creation, including a return from the back stack, so each observer and
     * collector is registered again for the new view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if cache should be invalidated
        val shouldInvalidate = arguments?.getBoolean("MM_PERSIST_CACHE") != null &&
            !arguments!!.getBoolean("MM_PERSIST_CACHE")
        // getBoolean on a missing key returns false, so arguments that are present but lack
        // MM_PERSIST_CACHE also invalidate. Null arguments never invalidate. Writing true back
        // means a later re-creation of the view, for example after coming back from a pushed
        // screen, keeps the cache.
        if (shouldInvalidate) {
            moveMoneyDashboardViewModel.invalidateCache()
            arguments?.putBoolean("MM_PERSIST_CACHE", true)
        }

        // Comes after any invalidation so that prepare starts from the cleared cache.
        moveMoneyDashboardViewModel.prepare()
        // Safe call: when no Zelle view model exists, eligibility is not requested.
        zelleGlobalStateViewModel?.getZelleEligibility()
        configureSystemBannerObservers()
        observeTransferActionViewData()
        observePaymentActionViewData()
        observePopUpAlertViewData()
        setupActionSendMoneyWithZelle()
        // At view creation the card is set up only when the card-list flag is on. The flag-update
        // observer calls setupActionCardlessATM on every flags-updated notification without checking that flag.
        if (FFLDManager.enabledFor("digital-card-management-cardless-atm-card-list-enabled", defaultValue = false)) {
            setupActionCardlessATM()
        }

        observerForLDFlagUpdates()
        setupActionViewActivity()
        setupActionManageAccounts()
        setupDirectDeposit()
        setObserveForCardVisibility()
        setObserveTransferSurvey()
        setObserveForZelleVisibility()
        // Null destinations are ignored.
        moveMoneyDashboardViewModel.navigationDestination.observe(viewLifecycleOwner) { navigationDestination ->
            navigationDestination?.let { destination ->
                navigateToDestination(destination)
            }
        }

        // When no customer type provider is set (or it has no type yet), setCardVisibility is never
        // called and the cards keep their layout visibility.
        ContractsRegistry.instance.contracts?.currentCustomerType { customer -> customer ?: return@currentCustomerType
            // The cardless flag is read when the customer type arrives, not at view creation, so
            // it reflects the flag value at that moment.
            moveMoneyDashboardViewModel.setCardVisibility(
                customer,
                cardlessATMFlagEnabled = FFLDManager.enabledFor(
                    "digital-card-management-cardless-atm-card-list-enabled",
                    defaultValue = false,
                )
            )
        }
    }

    /**
     * Each notificationFlow emission is handled by an LDFlagUpdateCollector holding this fragment,
     * and only while the view is at least STARTED.
     */
    private fun observerForLDFlagUpdates() {
        viewLifecycleOwner.lifecycleScope.launch {
            FFLDManager.notificationFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(LDFlagUpdateCollector(this@DashboardFragment))
        }
    }

    /**
     * Throws when the activity is not a SurveyPromptHost, so this screen requires such a host.
     */
    private fun setObserveTransferSurvey() {
        (requireActivity() as? SurveyPromptHost)?.let { host ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's scope, so it is cancelled when the view is destroyed and
                // started again on the next onViewCreated.
                observeTransferSurvey(host)
            }
        } ?: throw Exception("Fragment not attached to a SurveyPromptHost")
    }


    /**
     * If the Zelle view model lookup returned null, the safe-call chain collects nothing and the
     * launched coroutine ends at once.
     */
    private fun setObserveForZelleVisibility() {
        lifecycleScope.launch {
            // Visibility is updated only while the view is RESUMED.
            zelleGlobalStateViewModel?.zelleAccountsResponse?.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            )?.collect(ZelleVisibilityCollector(this@DashboardFragment))
        }
    }

    private fun setObserveForCardVisibility() {
        // A null value leaves the cards as they are. Each flag in the data maps to exactly one
        // card, and the direct deposit card is not touched here.
        moveMoneyDashboardViewModel.cardVisibility.observe(viewLifecycleOwner) {
            it?.let { data ->
                binding.actionTransferMoney.visibility = data.transferMoney.toVisibility()
                binding.actionPayAndManageBills.visibility =
                    data.payAndManageBills.toVisibility()
                binding.actionSendMoneyWithZelle.visibility =
                    data.sendMoneyWithZelle.toVisibility()
                binding.actionCardlessATM.visibility = data.cardlessATM.toVisibility()
                binding.actionViewActivity.visibility = data.viewActivity.toVisibility()
                binding.actionManageAccounts.visibility = data.manageAccounts.toVisibility()
            }
        }
    }

    private fun observePopUpAlertViewData() {
        // Null values are skipped, so a cleared alert does not close or reopen a dialog.
        moveMoneyDashboardViewModel.popUpAlertViewData.observe(viewLifecycleOwner) { popUpAlertViewData ->
            popUpAlertViewData?.let { data ->
                showAlertDialog(data)
            }
        }
    }

    private fun observeTransferActionViewData() {
        // Every emission rewrites the title, subtitle, icon and click listener. The listener is
        // replaced rather than added, so repeated emissions never stack handlers.
        moveMoneyDashboardViewModel.actionItemCardViewDataTransfer.observe(viewLifecycleOwner) { actionItemCardViewData ->
            binding.actionTransferMoney.binding.textViewDashboardActionName.text =
                actionItemCardViewData.title.toString(context)

            binding.actionTransferMoney.binding.textViewDashboardActionSubtitle.text =
                actionItemCardViewData.subtitle.toString(context)

            if (actionItemCardViewData.featureFlagEnabled) {
                binding.actionTransferMoney.binding.imageViewDashboardActionIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_move_money,
                    )
                )
                // The tint must be cleared because an earlier disabled emission may have set the
                // base100 tint, which would otherwise stay on the normal icon.
                binding.actionTransferMoney.binding.imageViewDashboardActionIcon.imageTintList =
                    null
            } else {
                binding.actionTransferMoney.binding.imageViewDashboardActionIcon.setImageResource(
                    R.drawable.ic_feature_flag_error,
                )
                // In the disabled state the error icon is tinted base100, but the card stays
                // clickable and still reports transferClicked.
                binding.actionTransferMoney.binding.imageViewDashboardActionIcon.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(binding.root.context, R.color.base100),
                    )
            }
            binding.actionTransferMoney.binding.cardView.setOnClickListener {
                moveMoneyDashboardViewModel.transferClicked()
            }
        }
    }

    private fun observePaymentActionViewData() {
        // Same pattern as the transfer card: a flag-off state swaps in the tinted error icon, and
        // a flag-on state resets the tint to null.
        moveMoneyDashboardViewModel.actionItemCardViewDataPayment.observe(viewLifecycleOwner) { actionItemCardViewDataPayment ->
            binding.actionPayAndManageBills.binding.textViewDashboardActionName.text =
                actionItemCardViewDataPayment.title.toString(context)
            binding.actionPayAndManageBills.binding.textViewDashboardActionSubtitle.text =
                actionItemCardViewDataPayment.subtitle.toString(context)
            if (actionItemCardViewDataPayment.featureFlagEnabled) {
                binding.actionPayAndManageBills.binding.imageViewDashboardActionIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_make_payment,
                    )
                )
                binding.actionPayAndManageBills.binding.imageViewDashboardActionIcon.imageTintList =
                    null
            } else {
                binding.actionPayAndManageBills.binding.imageViewDashboardActionIcon.setImageResource(
                    R.drawable.ic_feature_flag_error,
                )
                binding.actionPayAndManageBills.binding.imageViewDashboardActionIcon.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(binding.root.context, R.color.base100),
                    )
            }
            // The click always goes to paymentClicked, whatever the flag state.
            binding.actionPayAndManageBills.binding.cardView.setOnClickListener {
                moveMoneyDashboardViewModel.paymentClicked()
            }
        }
    }

    /**
     * Text and icon are static, so they are set once per view and no observer is needed.
     */
    private fun setupActionSendMoneyWithZelle() {
        binding.actionSendMoneyWithZelle.binding.textViewDashboardActionName.text = getString(R.string.dashboard_action_zelle_title)
        binding.actionSendMoneyWithZelle.binding.textViewDashboardActionSubtitle.text = getString(R.string.dashboard_action_zelle_subtitle)
        binding.actionSendMoneyWithZelle.binding.imageViewDashboardActionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_zelle_logo_cut))
        binding.actionSendMoneyWithZelle.binding.cardView.setOnClickListener {
            // Opens Zelle's main screen (its status flag decides whether it is enabled).
            val zelleDestination = ZelleMainDestination(false)
            // Any result other than SUCCESS shows the not-available dialog.
            val result = FeatureNavigator.navigateToFeatureLinkDestination(this, zelleDestination)
            if (result != DeepLinkResult.SUCCESS) {
                // The only button does nothing beyond dismissing the dialog, and cancelable =
                // false means that button is the only way to close it. The dialog is shown on the
                // child fragment manager under the tag zelle_not_enabled.
                TorreVio.Builder(requireContext()).apply {
                    title = getString(R.string.alert_dialog_title_generic_not_right)
                    message = getString(R.string.error_zelle_not_available)
                    addButtonText(getString(R.string.alert_dialog_button_generic_got_it)) { _, _ ->
                        // There is no action
                    }
                    cancelable = false
                }.build().show(childFragmentManager, "zelle_not_enabled")
            }
        }
    }

    /**
     * Internal rather than private, so code outside this class in the module can rebuild the card.
     * Each call rewrites the subtitle, icon, tint and listener from the current maintenance flag,
     * so repeated calls leave the card in one consistent state.
     */
    internal fun setupActionCardlessATM() {
        with(binding) {
            actionCardlessATM.binding.textViewDashboardActionName.text =
                getString(R.string.dashboard_action_cardless_atm_title)
            // The maintenance flag defaults to false, so an unknown flag gives the normal, working
            // card.
            if (!FFLDManager.enabledFor("digital-card-management-cardless-atm-maintenance-enabled", defaultValue = false)) {
                actionCardlessATM.binding.textViewDashboardActionSubtitle.text =
                    getString(R.string.dashboard_action_cardless_atm_subtitle)
                actionCardlessATM.binding.imageViewDashboardActionIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_atm_withdrawal)
                )
                // The tint is reset because an earlier call in maintenance mode may have set the
                // error tint.
                actionCardlessATM.binding.imageViewDashboardActionIcon.imageTintList =
                    null
                // If the activity is not a CardlessAtmNavigator, the safe cast yields null and the
                // tap does nothing.
                actionCardlessATM.binding.cardView.setOnClickListener {
                    (requireActivity() as? CardlessAtmNavigator)?.navigateToCardlessAtm()
                }
            } else {
                actionCardlessATM.binding.textViewDashboardActionSubtitle.text =
                    getString(R.string.feature_flag_error_dashboard_action_item_subtitle)
                actionCardlessATM.binding.imageViewDashboardActionIcon.setImageResource(
                    R.drawable.ic_feature_flag_error,
                )
                actionCardlessATM.binding.imageViewDashboardActionIcon.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(binding.root.context, R.color.base100),
                    )
                // In maintenance mode the tap does not navigate. It only shows a dialog that
                // cannot be cancelled, whose single button just dismisses it.
                actionCardlessATM.binding.cardView.setOnClickListener {
                    TorreVio.Builder(requireContext()).apply {
                        title = getString(R.string.alert_dialog_title_cardless_atm_unavailable)
                        message = getString(R.string.feature_flag_error_contact_us_subtitle)
                        addButtonText(getString(R.string.alert_dialog_button_generic_got_it)) { _, _ ->
                        }
                        // Receives the dialog's message text view and hands it to HyperlinkHandler
                        // with a PHONE hyperlink property.
                        messageCallback = { messageTextView ->
                            val properties = HyperlinkProperties(
                                "555–010–0100",
                                "5550100100",
                                HyperlinkType.PHONE,
                            )
                            HyperlinkHandler().setupMessageTextLink(
                                requireContext(),
                                listOf(properties),
                                messageTextView,
                            )
                        }
                        cancelable = false
                    }.build().show(childFragmentManager, "cardless_atm_maintenance_enabled")
                }
            }
        }
    }

    /**
     * The card is shown only when the direct-deposit flag is on and at least one account exists.
     * For example, flag on with 0 accounts gives GONE, and flag on with 2 accounts gives VISIBLE.
     * The flag is read on each call, so a flag change takes effect on the next call.
     */
    internal fun initializeDirectDeposit(accounts: List<Account>) {
        if (FFLDManager.enabledFor(flagKey = "digital-client-direct-deposit-enabled", defaultValue = false) &&
            accounts.isNotEmpty()
        ) {
            binding.actionDirectDeposit.visibility = View.VISIBLE

            binding.actionDirectDeposit.binding
                .textViewDashboardActionName.text = getString(R.string.set_up_direct_deposit)
            binding.actionDirectDeposit.binding
                .textViewDashboardActionName.contentDescription = getString(R.string.set_up)
            binding.actionDirectDeposit.binding.textViewDashboardActionSubtitle.text =
                getString(R.string.get_your_money_deposited_into_your_account)
            binding.actionDirectDeposit.binding.imageViewDashboardActionIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rounded_square_dialog_radius_8dp,
                ),
            )
            binding.actionDirectDeposit.binding.cardView.setOnClickListener {
                // The navigation result is ignored, so a failed link gives no feedback on this
                // card.
                FeatureNavigator.navigateToFeatureLinkDestination(this, DirectDepositDestination(null))
            }
        } else {
            binding.actionDirectDeposit.visibility = View.GONE
        }
    }

    private fun setupDirectDeposit() {
        // Launched in the fragment's lifecycleScope, while collection is gated on the view
        // lifecycle reaching STARTED.
        lifecycleScope.launch {
            dashboardProvider.balancesFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(DirectDepositCollector(this@DashboardFragment))
        }
    }

    private fun setupActionViewActivity() {
        binding.actionViewActivity.binding.textViewDashboardActionName.text =
            getString(R.string.dashboard_action_activity_title)
        // A fixed literal replaces the default spoken text, so screen readers announce this string
        // instead of the visible title.
        binding.actionViewActivity.binding.textViewDashboardActionName.contentDescription =
            "View "
        binding.actionViewActivity.binding.textViewDashboardActionSubtitle.text =
            getString(R.string.dashboard_action_activity_subtitle)
        binding.actionViewActivity.binding.imageViewDashboardActionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_activity))
        // Navigation goes through the view model and then back out through navigationDestination.
        binding.actionViewActivity.binding.cardView.setOnClickListener {
            moveMoneyDashboardViewModel.viewAllActivityClicked()
        }
    }

    private fun setupActionManageAccounts() {
        binding.actionManageAccounts.binding.textViewDashboardActionName.text =
            getString(R.string.dashboard_action_manage_title)
        // As for the activity card, this literal overrides what accessibility services read for
        // the title.
        binding.actionManageAccounts.binding.textViewDashboardActionName.contentDescription =
            "Manage and"
        binding.actionManageAccounts.binding.textViewDashboardActionSubtitle.text =
            getString(R.string.dashboard_action_manage_subtitle)
        binding.actionManageAccounts.binding.imageViewDashboardActionIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_icon_edit_async,
            ),
        )
        binding.actionManageAccounts.binding.cardView.setOnClickListener {
            moveMoneyDashboardViewModel.manageAccountsClicked()
        }
    }

    /**
     * Both casts throw ClassCastException if the activity is not an FTDSAppBarHost. The center
     * icon and title are set after setDefaultAppBarOptions, so these writes come last.
     */
    override fun setObserveForAppBarInfo() {
        (requireActivity() as FTDSAppBarHost).setDefaultAppBarOptions()
        val appBar = (requireActivity() as FTDSAppBarHost).appBar
        appBar.centerIcon = null
        appBar.centerIconContentDescription = null
        appBar.title = getString(R.string.page_title_move_money_dashboard)
    }

    /**
     * Entering transitions always load the fixed animation resource and ignore nextAnim. Exit
     * transitions fall back to the base behaviour.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? =
        if (enter) {
            AnimationUtils.loadAnimation(requireContext(), 2130772038)
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
}
