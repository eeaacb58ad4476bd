/*
 * Shows a list of scheduled, recurring and past transaction activities for one optional account,
 * with a tab toggle, text search, pull-to-refresh and system banners. onViewCreated first works
 * out the account from the navigation arguments or the arguments bundle and hands it to
 * ViewActivityViewModel, then attaches the listeners and observers. Tab clicks and search text go
 * into that view model, which sends back the selected type and the data holders that the adapter
 * shows. The TransactionDetailsSharedViewModel belongs to the grandparent fragment and outlives
 * this one, so onDestroy puts it back to its starting state.
 */
package com.brarario.feature.movemoney.fragments.activity

import tabtoggle.TabSelectionListener
import com.brarario.feature.movemoney.cache.ActorCache
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.dto.CuratedActivityListDTO
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.TransactionActivityDataHandler
import com.brarario.feature.movemoney.adapters.ActivitiesRecyclerViewAdapter
import com.brarario.feature.movemoney.databinding.FragmentMmViewAllActivityBinding
import com.brarario.feature.movemoney.enums.TransactionActivityType
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.model.activity.CuratedAccount
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.viewmodel.SharedViewModel
import com.brarario.feature.movemoney.viewmodel.TransactionDetailsSharedViewModel
import com.brarario.feature.movemoney.viewmodel.activity.ViewActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tabtoggle.FTDSTabToggle.SelectedTab
import tabtoggle.FTDSTabToggle.SelectedTab.FIRST
import tabtoggle.FTDSTabToggle.SelectedTab.SECOND
import tabtoggle.FTDSTabToggle.SelectedTab.THIRD
import util.DateComparisons.createJson
import viewbinding.viewBinding
import viewutils.toVisibility

class ViewAllActivityFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_view_all_activity),
    SwipeRefreshLayout.OnRefreshListener {

    private val binding by viewBinding(FragmentMmViewAllActivityBinding::bind)
    private val navArgs by navArgs<ViewAllActivityFragmentArgs>()
    /**
     * Scoped to the grandparent fragment so other fragments under that ancestor see the same
     * state; requireParentFragment throws if this fragment is not nested two levels deep.
     */
    private val viewActivityUIStateCoordinator by viewModels<TransactionDetailsSharedViewModel>(ownerProducer =
        { requireParentFragment().requireParentFragment() })

    /**
     * Lazy, so the factory runs on first access in onViewCreated, once the fragment is attached
     * and requireActivity can succeed.
     */
    private val activityViewModel by lazy { provideActivityViewModel() }
    private val sharedViewModel by lazy { provideSharedViewModel() }
    /**
     * Stays null when neither argument source gives an account; prepare then gets null and a
     * refresh passes a null id.
     */
    private var curatedAccount: CuratedAccount? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check nav arguments for an account, if there isn't one, fall back to the arguments bundle
        // this code reads the curated activity info and transforms it back to CuratedActivityListDTO
        // which is then used to populate the account
        val curatedActivityInfo = navArgs.curatedAccountInfo?.let {
            createJson(true).decodeFromString(CuratedActivityListDTO.serializer(), it
                .base64Decode())
        } ?: arguments?.getParcelable<CuratedActivityListDTO>(KEY_CURATED_ACTIVITY)
        curatedActivityInfo?.let { curatedAccount = CuratedAccount(it.id, it.displayName) }
        // Runs before any observer is attached, so the first values the observers see already
        // reflect this account.
        activityViewModel.prepare(curatedAccount)

        // Needed for onCreateOptionsMenu to be called, which adds the search button.
        setHasOptionsMenu(true)
        configureSystemBannerObservers()
        setupActivitiesRecyclerView()
        setupOnClickListenerForToggle()
        setTextWatcherForSearchActivity()
        setOnKeyListenerForSearchActivity()
        setObserveForAPFeatureFlag()
        setOnClickListenerForButtonClearActivitySearch()
        observeSelectedActivityType()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * ViewModelProvider keyed on this fragment returns the existing instance across configuration
     * changes, so this factory only builds one when none is stored yet.
     */
    private fun provideActivityViewModel(): ViewActivityViewModel = ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewActivityViewModel(viewActivityUIStateCoordinator,
                        ActivitiesInteractor(
                ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(
                        (requireActivity().application as AuthApplication).applicationContext)),
                        MoveMoneyRepository()),
                TransactionActivityDataHandler(),
                        (requireActivity().application as AuthApplication).sessionCache as ActorCache
                ) as T

            }).get(ViewActivityViewModel::class.java)

    private fun provideSharedViewModel(): SharedViewModel = ViewModelProvider(this,
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedViewModel() as T
        }).get(SharedViewModel::class.java)

    private fun setupActivitiesRecyclerView() {
        binding.viewAllActivityRecyclerView.layoutManager = LinearLayoutManager(context)
        // The click is always passed to the view model, but navigation happens only while the
        // fragment is at least STARTED, so a click delivered after onStop records the choice
        // without changing screens.
        val activitiesRecyclerViewAdapter = ActivitiesRecyclerViewAdapter({
            activityViewModel.activityClicked(it!!)
            if (lifecycle.currentState.isAtLeast(STARTED)) {
                navigateToDestination(R.id.mm_transaction_details_navigation)
            }
        })
        binding.viewAllActivityRecyclerView.adapter = activitiesRecyclerViewAdapter
    }

    private fun observeSelectedActivityType() {
        // Maps the view model's type to a tab; any other value, including null, selects FIRST.
        activityViewModel.transactionActivityType.observe(viewLifecycleOwner) { activityType ->
            val selectedTab: SelectedTab
            when (activityType) {
                TransactionActivityType.SCHEDULED -> selectedTab = FIRST
                TransactionActivityType.RECURRING -> selectedTab = SECOND
                TransactionActivityType.HISTORY -> selectedTab = THIRD
                else -> selectedTab = FIRST
            }
            binding.activityGroup.selectedTab = selectedTab
        }
    }

    private fun setupOnClickListenerForToggle() {
        // Inverse of observeSelectedActivityType; the when covers all three tabs, so every
        // selection sends a type.
        binding.activityGroup.onTabSelectedListener = TabSelectionListener { ftdsTabToggle, selectedTab ->
            var selectedActivityType: TransactionActivityType
            when (selectedTab) {
                FIRST -> selectedActivityType = TransactionActivityType.SCHEDULED
                SECOND -> selectedActivityType = TransactionActivityType.RECURRING
                THIRD -> selectedActivityType = TransactionActivityType.HISTORY
            }
            activityViewModel.selectTransactionActivityType(selectedActivityType)
        }
    }

    private fun setTextWatcherForSearchActivity() {
        binding.searchTransactionActivities.editText?.addTextChangedListener(object : TextWatcher {
            // Blank text hides the clear button and the end drawable; the else-if shows them only
            // when the button is currently hidden, so they are not set again on every keystroke.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    binding.clearPayeeSearchText.visibility = GONE
                    binding.searchTransactionActivities.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, 0, 0)
                } else if (binding.clearPayeeSearchText.visibility == GONE) {
                    binding.clearPayeeSearchText.visibility = VISIBLE
                    binding.searchTransactionActivities.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_close, 0)
                }
                // Filtering runs on every change, including blank text; typing "ab" filters on "a"
                // and then on "ab".
                activityViewModel.filterActivitiesOnSearchTermAndUpdateItemViews(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setOnKeyListenerForSearchActivity() {
        // Only the Enter key-up is consumed: it drops focus, filters on the current text and hides
        // the keyboard; every other key event returns false and reaches the EditText.
        binding.searchTransactionActivities.editText?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.action == KeyEvent.ACTION_UP
            ) {
                binding.searchTransactionActivities.editText?.clearFocus();
                activityViewModel.filterActivitiesOnSearchTermAndUpdateItemViews(binding.searchTransactionActivities.editText?.text.toString())

                val imm =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun setObserveForAppBarInfo() = activityViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
        appBarInfo?.let { setupAppBar(it) }
    }

    /**
     * The let block runs once, right after the observer is registered, so the close button stays
     * hidden whatever the flag is.
     */
    private fun setObserveForAPFeatureFlag() = activityViewModel.automaticPaymentFeatureFlag.observe(viewLifecycleOwner)
            { isFeatureEnabled ->
        binding.alertApFeatureMessage.visibility = toVisibility(isFeatureEnabled)
    }.let { binding.alertApFeatureMessage.showCloseButton = false }

    private fun setOnClickListenerForButtonClearActivitySearch() {
        binding.clearPayeeSearchText.setOnClickListener {
            clearSearchParameters()
        }
    }

    /**
     * Clearing the text also fires afterTextChanged, so the filter runs with an empty term from
     * both paths.
     */
    private fun clearSearchParameters() {
        binding.searchTransactionActivities.editText?.text?.clear()
        activityViewModel.filterActivitiesOnSearchTermAndUpdateItemViews("")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast relies on setupActivitiesRecyclerView having set the adapter in onViewCreated,
        // which runs before this callback; null emissions are ignored.
        activityViewModel.transactionActivityDataHoldersToDisplay.observe(viewLifecycleOwner)
        {
            it?.let {
                (binding.viewAllActivityRecyclerView.adapter as ActivitiesRecyclerViewAdapter).dataHolders = it
            }
        }
    }

    /**
     * Because the coordinator outlives this fragment, it is reset and set to SCHEDULED so the next
     * visit opens on the first tab; cached activities are cleared through a new repository
     * instance.
     */
    override fun onDestroy() {
        MoveMoneyRepository().clearActivities()
        viewActivityUIStateCoordinator.reset()
        viewActivityUIStateCoordinator.setSelectedActivityType(TransactionActivityType.SCHEDULED)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.mm_search_menu_item, menu)
    }

    /**
     * Hiding the search field also clears the term, so the list is no longer filtered; any other
     * item goes to the superclass, and true means the event was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retVal = true
        if (item.itemId == R.id.searchButtonMenuItem) {
            if (binding.searchTransactionActivities.visibility == VISIBLE) {
                clearSearchParameters()
                binding.searchTransactionActivities.visibility = GONE
            } else {
                binding.searchTransactionActivities.visibility = VISIBLE
            }
        } else {
            retVal = super.onOptionsItemSelected(item)
        }

        return retVal
    }

    /**
     * Refreshes with the account id, or null when there is no account.
     */
    override fun onRefresh() {
        activityViewModel.refreshTransactionActivity(curatedAccount?.id)
        // The spinner is turned off straight away instead of waiting for the refresh to finish.
        binding.swipeRefreshLayout.isRefreshing = !true
    }

    private fun configureSystemBannerObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it
            // returns; the first banner aimed at this screen is shown, and if there is none the
            // banner view is hidden.
            sharedViewModel.systemBroadcast.flowWithLifecycle(viewLifecycleOwner.lifecycle, STARTED).collect {
                val bannerInfo =
                    it.banners?.find { banner -> banner.displayScreen == "SCREEN_VIEW_ACTIVITY" }
                if (bannerInfo != null) {
                    binding.viewActivityBanner.let { bannerWidget ->
                        showBroadcastBanner(bannerInfo,
                        bannerWidget)
                    }
                } else {
                    binding.viewActivityBanner.visibility = GONE
                }
            }
        }
    }

    companion object {

        /**
         * Bundle key for the parcelable fallback read in onViewCreated when the navigation
         * argument is absent.
         */
        private const val KEY_CURATED_ACTIVITY = "curated_activity"
    }
}
