/*
 * Shows the summary screen for one account as a RecyclerView whose adapter is fed by an
 * activity-scoped DashboardViewModel (selected account, account id) and a fragment-scoped
 * AccountSummaryViewModel (details, transactions, auto-pay, quick actions, errors). onViewCreated
 * selects the account from an optional argument, wires the list and swipe refresh, and setupLayout
 * then registers the observers and flow collectors that push data into the adapter and the
 * activity's app bar. Taps from the adapter go through quickActionListener and the other callbacks
 * to navigation, feature links, the activity's QuickActionHost or bottom sheets. Saving-strategy
 * flags from account details are stored in a private preferences file that the adapter also
 * receives, and a cleanup event from a shared view model empties both view models and the adapter.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appbar.FTDSCollapsingAppBar
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.MyAdvanceAccount
import com.brarario.core.contract.dto.MyAdvanceDTO
import com.brarario.core.contract.dto.MyAdvanceTransactionType
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.BalanceTransferDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.featurelinking.destinations.MyAdvanceDestination
import com.brarario.core.contract.featurelinking.destinations.ZelleMainDestination
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.feature.dashboard.AccountSummaryViewModel
import com.brarario.feature.dashboard.DashboardModuleCleanupViewModel
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ModuleProvider
import com.brarario.feature.dashboard.PartnerConfig
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.analytics.DashboardAnalyticAction
import com.brarario.feature.dashboard.analytics.DashboardAnalyticState
import com.brarario.feature.dashboard.analytics.trackQKAction
import com.brarario.feature.dashboard.databinding.FragmentAccountSummaryBinding
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.dashboard.ui.accountsummary.model.AutoPaymentsListener
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem
import com.brarario.feature.dashboard.util.AlertDetails
import com.brarario.feature.dashboard.util.BTFeatureFlagState
import com.brarario.feature.dashboard.util.FTBDialogPrompt
import com.brarario.feature.dashboard.util.HyperlinkHandler
import com.brarario.feature.dashboard.util.getAlertDetails
import com.brarario.feature.gbs.model.Account
import app.ui.util.UiHelpers.invokeIfNotNull as ifBothNotNull
import app.torrevio.TorreVio
import featurelink.FeatureNavigator.navigate as navigateToFeature
import java.math.BigDecimal
import kotlinx.coroutines.launch
import logging.externalLogger
import models.sheet.FTDSBottomSheetOptions
import quickaction.QuickActionHost
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import app.viewmodel2.activityViewModelBuilder
import window.AppBarHostActivity
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel

private const val WEB_URL = "bank.example"

class AccountSummaryFragment : DashboardBaseFragment(R.layout.fragment_account_summary),
    FTDSBottomSheetListener {

    /**
     * Set in onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentAccountSummaryBinding

    /**
     * Activity-scoped, so the selected account and account id are shared with the other dashboard
     * screens. The factory gets its repository by casting the application to MainApplication,
     * which throws ClassCastException if the application is of another type.
     */
    internal val dashboardViewModel: DashboardViewModel by activityViewModelBuilder { savedStateHandle ->
        val app = requireActivity().application as AuthApplication
        val networkRepo = (app as MainApplication).getDashboardProvider()
        val logger = externalLogger()
        // Private preferences file passed to the view model, separate from the saving-strategies
        // file below.
        val sharedPrefs =
            requireContext().getSharedPreferences(
                "userHasLoggedInBefore",
                Context.MODE_PRIVATE
            )
        val authApplication = requireActivity().application as AuthApplication
        DashboardViewModel(
            savedStateHandle,
            networkRepo,
            logger,
            sharedPrefs,
            ModuleProvider(authApplication.sessionCache)
        )
    }

    // Looks up an already created Zelle view model in the activity's store
    private val zelleGlobalStateViewModel: ZelleGlobalStateViewModel? by lazy {
        // Because this is lazy, the lookup runs once on first access; if no matching view model
        // exists at that moment, the value stays null for this fragment instance and
        // handleZelleAccounts does nothing.
        val storeOwner: ViewModelStoreOwner = requireActivity()
        storeOwner.viewModelStore.keys().firstNotNullOfOrNull { key ->
            storeOwner.viewModelStore.get(key) as? ZelleGlobalStateViewModel
        }
    }
    private val analyticState = DashboardAnalyticState.ACCOUNT_SUMMARY
    /**
     * Lazy because requireContext() fails before the fragment is attached; the same instance is
     * handed to the adapter and written by updateSavingStrategiesPreferences.
     */
    private val sharedPrefSavingStrategies: SharedPreferences by lazy { requireContext().getSharedPreferences("PREF_SAVING_STRATEGIES", Context.MODE_PRIVATE) }

    internal val accountSummaryViewModel: AccountSummaryViewModel by fragmentSavedStateViewModels()
    private val dashboardModuleCleanupViewModel: DashboardModuleCleanupViewModel by activityViewModels()
    /**
     * Lazy for the same reason: it needs a context, which exists only after attachment.
     */
    private val dialogPrompt: FTBDialogPrompt by lazy { FTBDialogPrompt(requireContext()) }
    /**
     * Null when the host activity is not an AppBarHostActivity; every app bar update below is then
     * skipped through the safe calls.
     */
    private val activityHost: AppBarHostActivity? by lazy { activity as? AppBarHostActivity }
    /**
     * accountId arrives base64-encoded; an empty value means no account is preselected.
     */
    private val args: AccountSummaryFragmentArgs by navArgs()


    /**
     * Owned by the fragment, not the view, so the same pool is handed to each RecyclerView created
     * in onViewCreated and survives view recreation.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Must stay lazy: it captures quickActionListener and autoPaymentsListener, which are declared
     * further down, and is first read in onViewCreated after all properties are initialized; eager
     * creation here would capture them before they are set.
     */
    private val adapter: AccountSummaryRecyclerViewAdapter by lazy {
        AccountSummaryRecyclerViewAdapter(
            {
                analytics.track(DashboardAnalyticAction.VIEW_ALL_TXNS, analyticState)
                findNavController().navigate(R.id.allTransactionsFragment)
            },
            {
                analytics.track(DashboardAnalyticAction.VIEW_ACC_DETAILS, analyticState)
                findNavController().navigate(R.id.action_accountSummaryFragment_to_accountDetailFragment)
            },
            {
                // Refresh callback: asks for details again with invoiceEnabled set to true, and
                // does nothing while no account id has been selected.
                dashboardViewModel.accountId.value?.let { accountId ->
                    accountSummaryViewModel.getAccountDetails(accountId, true)
                }
            },
            quickActionListener,
            { transaction: Transaction ->
                dashboardViewModel.transactionClickedListener.invoke(transaction)
                // The transaction is handed to the shared view model first, so it is already set
                // when the details screen opens.
                findNavController().navigate(R.id.transactionDetailsFragment)
            },
            autoPaymentsListener,
            sharedPrefSavingStrategies
        )
    }

    companion object {
        /**
         * The first five constants hold character offsets; the same numbers appear as literals in
         * the span calls of showOverdraftFeeBottomSheet.
         */
        private const val BANNER_NUMBER_TWO_POSITION = 278
        private const val BANNER_NUMBER_ONE_POSITION = 0
        private const val BANNER_FIRST_REGISTERED_POSITION = 25
        private const val BANNER_SECOND_REGISTERED_POSITION = 70
        private const val BANNER_THIRD_REGISTERED_POSITION = 301
        /**
         * Sheet tags are how onContentViewLoaded tells sheets apart, so these values must match
         * the tags passed to show().
         */
        private const val SHEET_ORDER_CHECKS_TAG = "ORDER_CHECKS_BOTTOM_SHEET"
        private const val SHEET_OVERDRAFT_BANNER_TAG = "OVERDRAFT_BANNER_BOTTOM_SHEET"
        /**
         * Compared case-insensitively with the account display name to pick the app bar layout.
         */
        private const val MY_ADVANCE = "MyAdvance"
    }

    /**
     * Receives the card item and the raw action string from the adapter. The action is tracked
     * before it is mapped with QuickActionType.fromValue; anything not matched below only shows a
     * toast with the raw string. Actions that need an account id do nothing when the item or its
     * id is null.
     */
    private val quickActionListener: (AccountSummaryAccountCardItem?, String) -> Unit = { item, action ->
        analytics.trackQKAction(action, analyticState)
        when (QuickActionType.fromValue(action)) {
            QuickActionType.INITIATE_MY_ADVANCE -> {
                // Initiating moves money from the advance account on the card to the checking
                // account found by its last four digits.
                val fromAccount = item?.let { dashboardViewModel.toMyAdvanceAccount(it) }
                val toAccount = item?.lastFour?.let { dashboardViewModel.findMyAdvanceChecking(it) }
                // The lambda takes non-null accounts, so navigation happens only when both lookups
                // give one; the fee falls back to BigDecimal.ONE when the card has no percentage.
                ifBothNotNull({ f: MyAdvanceAccount, t: MyAdvanceAccount ->
                    navigateToMyAdvance(
                        f,
                        t,
                        MyAdvanceTransactionType.INITIATE,
                        item?.advanceFeePercentage ?: BigDecimal.ONE
                    )
                }, fromAccount, toAccount)
            }
            QuickActionType.PAY_MY_ADVANCE -> {
                // Payment reverses the direction: the matched checking account is the source and
                // the card's advance account the target.
                val fromAccount = item?.lastFour?.let { dashboardViewModel.findMyAdvanceChecking(it) }
                val toAccount = item?.let { dashboardViewModel.toMyAdvanceAccount(it) }
                ifBothNotNull({ f: MyAdvanceAccount, t: MyAdvanceAccount ->
                    navigateToMyAdvance(
                        f,
                        t,
                        MyAdvanceTransactionType.PAYMENT,
                        item?.advanceFeePercentage ?: BigDecimal.ONE
                    )
                }, fromAccount, toAccount)
            }
            // Transfer starts the move-money flow with the card as source, while MAKE_PAYMENT
            // below uses it as the destination.
            QuickActionType.TRANSFER_FUNDS -> item?.accountId?.let { accountId ->
                navigateToFeature(
                    this@AccountSummaryFragment,
                    MoveMoneyTransferDestination(
                        MoveMoneyTransferDTO(
                            MMTransferDTO.WithSource(QuickActionTransactionType.TRANSFER, accountId)
                        )
                    )
                )
            }
            QuickActionType.MAKE_PAYMENT -> item?.accountId?.let { accountId ->
                navigateToFeature(
                    this@AccountSummaryFragment,
                    MoveMoneyTransferDestination(
                        MoveMoneyTransferDTO(
                            MMTransferDTO.WithDestination(QuickActionTransactionType.PAYMENT, accountId)
                        )
                    )
                )
            }
            QuickActionType.VIEW_DOCUMENTS -> item?.accountId?.let { accountId ->
                navigateToQuickAction(QuickActionTransactionType.STATEMENTS, accountId)
            }
            QuickActionType.MANAGE_CARD -> item?.accountId?.let { accountId ->
                navigateToQuickAction(QuickActionTransactionType.MANAGE_CARD, accountId)
            }
            QuickActionType.ACCOUNT_ROUTING_NUMBERS ->
                findNavController().navigate(R.id.action_accountSummaryFragment_to_routingDetailsFragment)
            // The partner config comes from this fragment's arguments; without it the prompt is
            // not shown.
            QuickActionType.HARDSHIP_ASSISTANCE ->
                arguments?.getParcelable<PartnerConfig>("HARDSHIP_PARTNER_CONFIG_KEY")?.let { partnerConfig ->
                    dialogPrompt.showSSOPrompt(partnerConfig, requireParentFragment(), childFragmentManager)
                }
            QuickActionType.SMART_SAVINGS -> launchSmartSavings()
            QuickActionType.SCHEDULED_SAVINGS -> launchScheduledSavings()
            QuickActionType.BALANCE_TRANSFER -> navigateToBalanceTransfer(item)
            QuickActionType.ORDER_CHECKS -> showOrderChecksPopup()
            QuickActionType.SEND_WITH_ZELLE -> navigateToFeature(this@AccountSummaryFragment, ZelleMainDestination(true))
            else -> Toast.makeText(context, "$action selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Gets this fragment so it can reach fragment members from outside; it must be initialized
     * before the adapter is first built.
     */
    private val autoPaymentsListener: AutoPaymentsListener = AccountSummaryAutoPaymentsListener(this)

    /**
     * Read through the view model on every use, so the first call also creates the activity-scoped
     * DashboardViewModel.
     */
    private val analytics: AnalyticsProviding
        get() = dashboardViewModel.analytics

    /**
     * Makes the first occurrence of clickableText tappable, opening a fixed URL in a viewer app.
     * Example: with "Visit bank.example now", indexOf gives 6 and the span covers 6 until 18. The
     * text must contain clickableText; otherwise the start is -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    private fun getSpannableString(clickableTextView: TextView, clickableText: String): Spannable {
        val mySpannableText: Spannable = SpannableString.valueOf(clickableTextView.text)
        val clickStartPosition = mySpannableText.indexOf(clickableText)
        val clickEndPosition = clickStartPosition + clickableText.length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the link.
        mySpannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val orderChecksUrl = "https://www.bank.example/"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(orderChecksUrl)
                startActivity(intent)
            }
        }, clickStartPosition, clickEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return mySpannableText
    }

    private fun handleZelleAccounts() {
        // Launched in the fragment's scope but bound to the view lifecycle, so collection runs
        // only while the view is RESUMED and restarts after each resume.
        lifecycleScope.launch {
            zelleGlobalStateViewModel?.zelleAccountsResponse?.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            )?.collect {
                accountSummaryViewModel.updateZelleAccounts(it)
            }
        }

        // Eligibility is requested after the collector is set up; both steps are skipped when no
        // Zelle view model was found.
        zelleGlobalStateViewModel?.getZelleEligibility()
    }

    private fun launchScheduledSavings() {
        // Builds an Account from the selected card; it is null when no summary is loaded, and the
        // null is passed on in the bundle.
        val account = dashboardViewModel.accountSummary.value?.let { con ->
            Account(con.accountId, con.lastFour, con.accountDisplayName)
        }

        val bundle = bundleOf(
            "SELECTED_ACCOUNT" to account,
            "SCHEDULED_SAVINGS_ENABLED" to adapter.accountDetail?.accountDetails?.resource?.isScheduledSavingsEnabled,
        )
        findNavController().navigate(
            com.brarario.feature.gbs.R.id.gbs_scheduled_savings_graph,
            bundle
        )
    }

    private fun launchSmartSavings() {
        // The bundle is built entirely by the view model.
        findNavController().navigate(
            resId = com.brarario.feature.gbs.R.id.gbs_root_smart_savings_navigation,
            args = dashboardViewModel.createSmartSavingsNavBundle()
        )
    }

    private fun navigateToBalanceTransfer(con: AccountSummaryAccountCardItem?) {
        // Only ENABLED and INTERMITTENT_ISSUES open the transfer; any other state shows an alert
        // when getAlertDetails returns details, and otherwise nothing happens.
        val ff = accountSummaryViewModel.balanceTransferFeatureFlag

        if (ff == BTFeatureFlagState.ENABLED || ff == BTFeatureFlagState.INTERMITTENT_ISSUES) {
            navigateToFeature(
                this,
                BalanceTransferDestination(
                    con?.accountId ?: "",
                    dashboardViewModel.accountDetails?.accountDetails?.purchaseRate
                        ?: "",
                    con?.accountDisplayName.toString(),
                    con?.lastFour.toString()
                )
            )
        } else {
            ff.getAlertDetails(requireContext())?.let { showFeatureFlagAlert(it) }
        }
    }

    private fun navigateToMyAdvance(
        fromAcc: MyAdvanceAccount,
        toAcc: MyAdvanceAccount,
        transactionType: MyAdvanceTransactionType,
        amount: BigDecimal
    ) {
        // Both accounts are rebuilt field by field into new MyAdvanceAccount instances, and the
        // amount argument becomes feePercentage.
        val myAdvanceDto = MyAdvanceDTO(
            fromAccount = MyAdvanceAccount(
                fromAcc.accountId,
                fromAcc.truncatedAccountNumber,
                fromAcc.accountName,
                fromAcc.availableBalance,
                fromAcc.ledgerBalance
            ),
            toAccount = MyAdvanceAccount(
                toAcc.accountId,
                toAcc.truncatedAccountNumber,
                toAcc.accountName,
                toAcc.availableBalance,
                toAcc.ledgerBalance
            ),
            transactionType = transactionType,
            feePercentage = amount
        )

        navigateToFeature(this, MyAdvanceDestination(myAdvanceDto))
    }

    private fun navigateToQuickAction(
        quickActionTransactionType: QuickActionTransactionType,
        accountID: String
    ) {
        // Keys "quickActionTransactionType" and "accountID" are what the host receives in
        // handleQuickAction.
        val bundle = Bundle()
        bundle.putParcelable("quickActionTransactionType", quickActionTransactionType)
        bundle.putString("accountID", accountID)
        // If the activity is not a QuickActionHost, the quick action is dropped.
        val quickActionHost = requireActivity() as? QuickActionHost
        quickActionHost?.handleQuickAction(bundle)
    }

    override fun onResume() {
        super.onResume()
        // Expand the app bar with the standard type and a back navigation icon
        activityHost?.appBar?.apply {
            // The app bar belongs to the activity, so its state is set again each time this
            // fragment resumes.
            setExpanded(true)
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.setNavigationIcon(R.drawable.ftds_ic_arrow_left_24)
            toolbar?.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        // Screen-view analytics are sent on every resume, not just on first display.
        analytics.track(analyticState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAccountSummaryBinding.bind(view)

        // A preselected account is passed to the shared view model before the adapter and
        // observers are set up, and only when the argument is non-empty.
        if (args.accountId.isNotEmpty()) {
            dashboardViewModel.accountCardClickedListener.invoke(args.accountId.base64Decode())
        }

        binding.accountSummaryRecyclerView.adapter = adapter
        binding.accountSummaryRecyclerView.setRecycledViewPool(viewPool)
        binding.accountSummaryRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Pull-to-refresh is fully handled by the view model's listener; the spinner state comes
        // back through swipeRefreshActive.
        binding.swipeRefresh.setOnRefreshListener(accountSummaryViewModel.swipeRefreshListener)

        setupLayout()

        // Acts only when the event holds true and has not been handled; it then empties both view
        // models and the adapter's card and detail data.
        dashboardModuleCleanupViewModel.cleanupActiveViewModels.observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() == true) {
                accountSummaryViewModel.clearData()
                dashboardViewModel.clearData()
                adapter.accountCardItem = null
                adapter.accountDetail = null
            }
        }

        // Runs last, after the list and observers exist.
        handleZelleAccounts()
    }

    private fun setupLayout() {
        // Every non-null summary replaces the adapter's card and resets the overdraft banner
        // callback; a null summary leaves the screen as it is.
        dashboardViewModel.accountSummary.observe(viewLifecycleOwner) { con: AccountSummaryAccountCardItem? ->
            con?.let { account ->
                adapter.accountCardItem = account
                adapter.overdraftBannerClick = {
                    showOverdraftFeeBottomSheet()
                }

                // Accounts with this display name get a styled label in the app bar's tagTwo view
                // instead of a plain title.
                if (MY_ADVANCE.equals(account.accountDisplayName, ignoreCase = true)) {
                    val advanceText = getString(R.string.registered_my_advance) + " " + account.lastFour
                    val formattedText = SpannableString(advanceText)

                    // Spans cover the single character at index 9 of the resource text; the text
                    // plus the space and lastFour must be at least 10 characters or setSpan
                    // throws.
                    val startIndex = 9
                    val endIndex = 10

                    // Superscript
                    formattedText.setSpan(SuperscriptSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Change font size
                    formattedText.setSpan(
                        AbsoluteSizeSpan(14, true),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    activityHost?.appBar?.binding?.contentBinding?.tagTwo?.text =
                        formattedText
                } else {
                    // Other accounts get a plain title such as "Checking 1234" from display name
                    // and last four digits.
                    activityHost?.appBar?.title =
                        "${account.accountDisplayName} ${account.lastFour}"
                }
            }
        }


        // Each details emission is written to the saving-strategies preferences while the view is
        // at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            accountSummaryViewModel.accountDetailsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { updateSavingStrategiesPreferences(it) }
        }

        accountSummaryViewModel.accountData.observe(
            viewLifecycleOwner
        ) { result ->
            result?.let { adapter.accountDetail = it }
        }
        // Details are requested only while isFirstLoad is true; old details are cleared first so
        // the previous account's data is not shown meanwhile. invoiceEnabled defaults to false
        // when no summary is loaded.
        dashboardViewModel.accountId.observe(viewLifecycleOwner) { accountId ->
            if (accountId != null && accountSummaryViewModel.isFirstLoad) {
                adapter.accountDetail = null
                accountSummaryViewModel.getAccountDetails(
                    accountId,
                    invoiceEnabled = dashboardViewModel.accountSummary.value?.invoiceEnabled ?: false
                )
            }
        }

        accountSummaryViewModel.autoPayTransaction.observe(
            viewLifecycleOwner
        ) {
            adapter.autoPayTransaction = it

            // The feature flag is read at the moment the transaction arrives and is not observed
            // on its own.
            adapter.autoPayFeatureFlag = accountSummaryViewModel.automaticPaymentFeatureFlag.value
        }

        accountSummaryViewModel.unifiedTransactionList.observe(viewLifecycleOwner) { list ->
            list?.let { adapter.unifiedAccountSummaryTransactionList = it }
        }

        accountSummaryViewModel.swipeRefreshActive.observe(viewLifecycleOwner) { active ->
            active?.let { binding.swipeRefresh.isRefreshing = it }
        }

        // Each error is shown once: the spinner is stopped and a non-cancelable dialog with one
        // button that only closes it appears.
        accountSummaryViewModel.errorState.observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                binding.swipeRefresh.isRefreshing = false
                TorreVio.Builder(requireContext()).apply {
                    title = getString(R.string.account_info_missing)
                    cancelable = false
                    message = getString(R.string.account_info_missing_message)
                    addButtonText("Okay") { _, _ -> }
                }.build().show(childFragmentManager, "ACCOUNT_DETAILS_FAIL")
            }
        }

        // Copied into the dashboard view model so navigateToBalanceTransfer can read the purchase
        // rate.
        accountSummaryViewModel.accountDetails.observe(
            viewLifecycleOwner
        ) { accDetails ->
            dashboardViewModel.accountDetails = accDetails
        }

        accountSummaryViewModel.updateSecondaryQuickActions.observe(
            viewLifecycleOwner
        ) {
            adapter.secondaryQuickActions = it as Set<QuickActionType>
        }

        // Refresh requests are collected only while the view is RESUMED and handled by
        // AccountDetailsRefreshCollector, which gets this fragment.
        lifecycleScope.launch {
            dashboardViewModel.shouldRefreshAccountDetails.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED
            ).collect(AccountDetailsRefreshCollector(this@AccountSummaryFragment))
        }
    }

    /**
     * Non-cancelable alert with a single button that only closes it; hyperlinks in the message are
     * set up through HyperlinkHandler once the dialog gives its message TextView.
     */
    private fun showFeatureFlagAlert(alertDetails: AlertDetails) {
        val dialogBuilder = TorreVio.Builder(requireContext()).apply {
            this.title = alertDetails.title
            this.message = alertDetails.message
            this.cancelable = false

            this.addButtonText(
                getString(R.string.bt_feature_flag_error_got_it_button)
            ) { _, _ ->
                // Do nothing.
            }

            this.messageCallback = { messageTextView ->
                val linkHandler = HyperlinkHandler()

                linkHandler.setupMessageTextLink(
                    requireContext(),
                    alertDetails.hyperlinkProperties,
                    messageTextView
                )
            }
        }
        dialogBuilder.build().show(childFragmentManager, "pop up alert view")
    }

    private fun showOrderChecksPopup() {
        requireContext()
        // No listener is set on this sheet; the link setup in onContentViewLoaded depends on the
        // sheet having the SHEET_ORDER_CHECKS_TAG tag.
        val options =
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                null,
                null,
                R.drawable.ftds_ic_close,
                getString(R.string.string_7f13025e),
                getString(R.string.order_checks_title),
                null,
                R.layout.bottom_sheet_order_checks,
                false
            ).build()


        val dialog = FTDSBottomSheetDialogFragment.newInstance(options)
        dialog.show(childFragmentManager, SHEET_ORDER_CHECKS_TAG)
    }

    private fun showOverdraftFeeBottomSheet() {
        requireContext()
        val options =
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                null,
                null,
                R.drawable.ftds_ic_close,
                getString(R.string.string_7f13025e),
                getString(R.string.mma_overdraft_banner_title),
                null,
                R.layout.bottom_sheet_overdraft_banner,
                false
            ).build()

        val dialog = FTDSBottomSheetDialogFragment.newInstance(options).apply {
            // This sheet gets its own listener, so the fragment's onContentViewLoaded does not
            // format it.
            listener = object : FTDSBottomSheetListener {
                override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
                    dialog.dismiss()
                }

                override fun onContentViewLoaded(contentView: View, dialog: FTDSBottomSheetDialogFragment) {
                    val tvMessage = contentView.findViewById<TextView>(R.id.content_message)
                    val spannableBuilder = SpannableStringBuilder(tvMessage.text)

                    // Superscript and smaller font for overdraft numbers
                    setOverdraftSpans(spannableBuilder, 0, 1, 0.75f)
                    // The spans use fixed character offsets into the layout's message, so the text
                    // must be at least 302 characters long or setSpan throws; the first and fourth
                    // use a 0.75 size factor and the others the 0.6 default.
                    setOverdraftSpans(spannableBuilder, 25, 26)
                    setOverdraftSpans(spannableBuilder, 70, 71)
                    setOverdraftSpans(spannableBuilder, 278, 279, 0.75f)
                    setOverdraftSpans(spannableBuilder, 301, 302)

                    tvMessage.text = spannableBuilder
                }
            }
        }

        dialog.show(childFragmentManager, SHEET_OVERDRAFT_BANNER_TAG)
    }
    /**
     * Both flags are saved as false when details or their resource are missing. apply() writes
     * asynchronously, so the values may be read back from this process before they reach disk.
     */
    internal fun updateSavingStrategiesPreferences(account: AccountDetails) {
        with(sharedPrefSavingStrategies.edit()) {
            putBoolean(
                "SMART_SAVINGS_ENABLED", account.accountDetails?.resource?.isSmartSavingsEnabled ?: false
            )
            putBoolean(
                "SCHEDULED_SAVINGS_ENABLED",
                account.accountDetails?.resource?.isScheduledSavingsEnabled ?: false
            )
            apply()
            apply()
        }
    }

    /**
     * Superscripts the range start until end (end excluded) and scales it by factor; for example
     * (25, 26) changes only the character at index 25, shown at 60% size.
     */
    internal fun setOverdraftSpans(spannableBuilder: SpannableStringBuilder, start: Int, end: Int, factor: Float = .6f) {
            // Superscript
            spannableBuilder
                .setSpan(
                    SuperscriptSpan(),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            // Smaller font
            spannableBuilder
                .setSpan(
                    RelativeSizeSpan(factor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

    }

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
    }

    /**
     * Only the order-checks sheet is handled here, selected by its tag.
     */
    override fun onContentViewLoaded(contentView: View, dialog: FTDSBottomSheetDialogFragment) {
        when (dialog.tag) {
            SHEET_ORDER_CHECKS_TAG -> {
                val textView: TextView = contentView.findViewById(R.id.content_message)
                val mySpannableText: Spannable = getSpannableString(textView, "bank.example")
                // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it
                // the text shows but does not react.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.setText(mySpannableText, TextView.BufferType.SPANNABLE)
            }
            else -> Unit
        }

    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    }

    /**
     * Closes whichever sheet reports a right-icon click to this fragment.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }
}
