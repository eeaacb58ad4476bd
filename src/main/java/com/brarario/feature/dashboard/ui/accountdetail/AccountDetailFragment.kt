/*
 * Shows the details of the account currently held by the activity-scoped DashboardViewModel as a
 * list in a RecyclerView. Savings accounts get extra savings-goal rows and trust accounts get
 * advisory rows. On every resume, setupLayout cancels earlier collectors and re-reads the account.
 * It then starts collectors on the details view model's goals, advisory and loading flows, and
 * branches on account type to start loads and to turn pull-to-refresh on or off. Returning from
 * the nickname screen is detected through the dashboard view model's accountUpdateType flag, which
 * triggers a refresh and a success toast.
 */
package com.brarario.feature.dashboard.ui.accountdetail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import accessibility.AccessibilityUtil
import appbar.FTDSCollapsingAppBar
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.ftbcore.extensions.formatAmount
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.accounts.models.AccountDetailsData
import com.brarario.core.contract.accounts.models.AccountDetailsItemData
import com.brarario.core.contract.accounts.models.AccountType
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ModuleProvider
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentAccountDetailsBinding
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.util.openDeviceEmail
import com.brarario.feature.dashboard.util.openPhoneApp
import com.brarario.feature.gbs.model.goalsDto.GoalsAccount
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import helpers.UIHelpers
import window.AppBarHostActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listutils.addIfNotNull
import logging.externalLogger
import text.TextJoiner
import toast.FTDSToast
import app.viewmodel2.activityViewModelBuilder

class AccountDetailFragment : DashboardBaseFragment(R.layout.fragment_account_details) {
    /**
     * Nullable cast, so the app bar setup in onViewCreated is skipped when the host activity is
     * not an AppBarHostActivity.
     */
    private val activityHost: AppBarHostActivity? by lazy { activity as? AppBarHostActivity }

    lateinit var binding: FragmentAccountDetailsBinding
    /**
     * Scoped to the activity, so it holds the account selection shared with other dashboard
     * screens. The factory requires the application object to be both an AuthApplication and a
     * MainApplication, or the casts throw.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModelBuilder { savedStateHandle ->
        val dashboardRepository =
            ((requireActivity().application as AuthApplication) as MainApplication).getDashboardProvider()
        val logger = externalLogger()
        val sharedPreferences = requireContext().getSharedPreferences(
            "userHasLoggedInBefore",
            Context.MODE_PRIVATE
        )
        val actorCache = (requireActivity().application as AuthApplication).sessionCache
        val provider = ModuleProvider(actorCache)
        DashboardViewModel(
            savedStateHandle,
            dashboardRepository,
            logger,
            sharedPreferences,
            provider
        )
    }

    /**
     * Snapshot taken in setupLayout; refreshByAccountType branches on its accountType, so a
     * refresh before the first resume does nothing.
     */
    private var accountDetails: AccountDetailsData? = null
    /**
     * Collector jobs started by setupLayout. They are cancelled and cleared at the start of each
     * setupLayout, so repeated resumes do not stack collectors that all write to the adapter.
     */
    private val observerJobs = mutableListOf<Job>()

    /**
     * Scoped to this fragment; the factory ignores key and handle and builds new repositories. The
     * unchecked cast holds because this delegate only ever requests AccountDetailsViewModel.
     */
    private val detailsViewModel: AccountDetailsViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments ?: Bundle()) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                @Suppress("UNCHECKED_CAST")
                return AccountDetailsViewModel(
                    GoalBasedSavingsRepository(),
                    AccountDetailsRepositoryImpl()
                ) as T
            }
        }
    }

    /**
     * Built once per fragment instance and reattached to each new view. Row actions pass the row's
     * value to the email or phone helpers, while the nickname action ignores the value and
     * navigates to the nickname screen.
     */
    val adapter: ListItemsRecyclerViewAdapter by lazy {
        ListItemsRecyclerViewAdapter { type, value ->
            when (type) {
                ListItemsRecyclerViewAdapter.ActionType.OPEN_EMAIL -> openDeviceEmail(value)
                ListItemsRecyclerViewAdapter.ActionType.OPEN_PHONE -> openPhoneApp(value)
                ListItemsRecyclerViewAdapter.ActionType.NICKNAME ->
                    findNavController().navigate(R.id.action_accountDetailsFragment_to_accountNicknameFragment)
            }
        }
    }

    // Pull-to-refresh only reloads data for savings and trust accounts
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { refreshByAccountType(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing so the toast shows once per update; the
        // constant-first comparison makes a null flag yield false.
        if ("updatedNicknameType" == dashboardViewModel.accountUpdateType) {
            dashboardViewModel.accountUpdateType = null
            dashboardViewModel.refresh()
            displaySuccessToast()
        }
        // Runs on every resume rather than once in onViewCreated, so coming back from another
        // screen rebuilds the list from the latest dashboard data.
        setupLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before onResume, because setupLayout reads binding.swipeRefresh and the
        // lifecycle runs onViewCreated first.
        binding = FragmentAccountDetailsBinding.bind(view)

        activityHost?.let {
            it.appBar?.apply {
                setExpanded(true)
                type = FTDSCollapsingAppBar.Type.STANDARD
                toolbar?.setNavigationIcon(R.drawable.ftds_ic_arrow_back)
                toolbar?.setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
                title = getString(R.string.account_details_title)
            }
        }

        val anchorPosition: FrameLayout = binding.anchorPosition
        AccessibilityUtil.ftds_setContentDescriptionForBackButtonAsTalkBack(anchorPosition)

        binding.listItemRecyclerView.adapter = adapter
        binding.listItemRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun displaySuccessToast() {
        val context = requireContext()
        FTDSToast.Builder(context)
            .apply {
                setType(FTDSToast.Type.SUCCESS)
                labelText = getString(R.string.mma_account_nickname_updated)
                // Duration in milliseconds, i.e. four seconds.
                duration = 4000L
                leftIconDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.ftds_ic_check
                )
                showCloseButton = true
            }
            .build()
            .show()
    }

    private fun setupLayout() {
        observerJobs.forEach { it.cancel() }
        observerJobs.clear()
        // Each also passes the same account data on and returns it unchanged, so accountDetails
        // gets the dashboard value. Both the goals and the advisory collectors start whatever the
        // account type, and each replaces adapter.items when its flow emits.
        accountDetails =
            dashboardViewModel.accountDetails?.accountDetails.also { configureGoalsObserver(it) }
                .also { configureAdvisoryObserver(it) }
                .also { binding.swipeRefresh.setOnRefreshListener(refreshListener) }

        // A null account falls into the else branch, so only the name header and a main line built
        // from null parts are shown.
        when (accountDetails?.accountType) {
            AccountType.SAVINGS -> {
                setupSavings()
            }

            AccountType.TRUST -> {
                setupTrust()
            }

            else -> {
                setupOthers()
            }
        }
        // Tied to the view's lifecycle, unlike the two collectors in the observer methods, which
        // use the fragment's lifecycleScope. With flowWithLifecycle, collection pauses below
        // STARTED.
        observerJobs += viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.loading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, STARTED)
                .collect { binding.swipeRefresh.isRefreshing = it }
        }
    }

    private fun configureAdvisoryObserver(accountDetails: AccountDetailsData?) {
        observerJobs += lifecycleScope.launch {
            detailsViewModel.advisoryDetails
                .flowWithLifecycle(lifecycle, STARTED)
                .collect { advisoryDetails ->
                    val items = generateItems(accountDetails).apply {
                        add(
                            AccountDetailsItemData(
                                headerText = context?.getString(R.string.mma_portfolio_summary)
                            )
                        )
                    }
                    adapter.items = items
                    adapter.advisors = advisoryDetails
                }
        }
    }

    private fun configureGoalsObserver(accountDetails: AccountDetailsData?) {
        observerJobs += lifecycleScope.launch {
            detailsViewModel.goalsForAccount
                .flowWithLifecycle(lifecycle, STARTED)
                .collect { goalsForAccount ->
                    val items = generateItems(accountDetails)
                    // A null emission leaves only the base account rows.
                    goalsForAccount?.let { items.addAll(generateSavingGoals(it)) }
                    adapter.items = (items)
                }
        }
    }

    /**
     * Returns a mutable list so the observers can append to it. The main line joins the nickname
     * (or the description when there is no nickname) with the display account number, separated by
     * a space. It is not actionable only for FCD accounts.
     */
    fun generateItems(accountDetails: AccountDetailsData?) = mutableListOf(
        AccountDetailsItemData(
            headerText = getString(R.string.mma_account_name)
        ),
        AccountDetailsItemData(
            mainText = TextJoiner.join(
                accountDetails?.nickname ?: accountDetails?.accountDescription,
                " ",
                accountDetails?.displayAccountNumber
            ),
            actionable = accountDetails?.accountType != AccountType.FCD // Account Description/Account Number
        )
    ).apply {
        // Type-specific rows are appended only when both the context and the account are non-null.
        UIHelpers.invokeIfNotNull2(context, accountDetails) { c, a ->
            addAll(a.getDetailItemsByAccountType(c))
        }
    }

    /**
     * The header row is always added, but a balance line is skipped when its label or amount is
     * null. Example: with goals whose goalsBalance and generalSavings are null, the list is the
     * header, the available-balance line (if formatAmount gives a string) and the trailing blank
     * item.
     */
    fun generateSavingGoals(goals: GoalsAccount?): MutableList<AccountDetailsItemData> {
        val list = mutableListOf<AccountDetailsItemData>()
        list.addIfNotNull(
            AccountDetailsItemData(
                headerText = getString(R.string.mma_savings_goals_balances)
            )
        )
        goals?.goalsBalance?.let {
            list.addIfNotNull(
                getSavingsGoalsLine(
                    getString(R.string.mma_savings_in_goals),
                    it.formatAmount()
                )
            )
        }
        goals?.generalSavings?.let {
            list.addIfNotNull(
                getSavingsGoalsLine(
                    getString(R.string.mma_general_savings),
                    it.formatAmount()
                )
            )
        }
        // Attempted even when goals is null, passing a null amount to formatAmount.
        list.addIfNotNull(
            getSavingsGoalsLine(
                getString(R.string.available_balance),
                goals?.availableBalance.formatAmount()
            )
        )
        list.addIfNotNull(AccountDetailsItemData())
        return list
    }

    /**
     * Yields null if either text is null, which addIfNotNull then drops.
     */
    private fun getSavingsGoalsLine(main: String?, secondary: String?): AccountDetailsItemData? {
        return UIHelpers.invokeIfNotNull2(main, secondary) { m, s ->
            AccountDetailsItemData(
                mainText = m,
                secondaryText = s
            )
        }
    }

    private fun setupOthers() {
        // Pull-to-refresh is off for these types, and the list is set at once instead of waiting
        // on a flow.
        binding.swipeRefresh.isEnabled = false
        adapter.items = (generateItems(accountDetails))
    }

    private fun setupSavings() {
        binding.swipeRefresh.isEnabled = true
        // Removing earlier observers first keeps one observer across repeated calls from resume
        // and refresh. LiveData hands its current value to the new observer, so the goals load for
        // the current account id runs again.
        dashboardViewModel.accountId.removeObservers(viewLifecycleOwner)
        dashboardViewModel.accountId.observe(viewLifecycleOwner) {
            it?.let { detailsViewModel.getGoalsForAccountId(it) }
        }
    }

    private fun setupTrust() {
        binding.swipeRefresh.isEnabled = true
        // Runs on each resume and each refresh, reloading advisory data that the advisory
        // collector then shows.
        detailsViewModel.getAdvisoryDetails()
    }

    companion object {
        /** Pull-to-refresh of [fragment] (also reached through DashboardRefreshListener). */
        @JvmStatic
        fun refreshByAccountType(fragment: AccountDetailFragment) {
            // Other types do nothing here; setupOthers has already turned pull-to-refresh off for
            // them.
            when (fragment.accountDetails?.accountType) {
                AccountType.SAVINGS -> {
                    fragment.setupSavings()
                }

                AccountType.TRUST -> {
                    fragment.setupTrust()
                }

                else -> {
                }
            }
        }
    }
}
