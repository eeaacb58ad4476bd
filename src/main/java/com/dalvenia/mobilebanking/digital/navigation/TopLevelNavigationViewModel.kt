/*
 * Turns bottom-tab selections and explicit navigation calls into TopLevelNavObject requests, which
 * travel through a shared flow and reach collectors via navigationEvents. On the way,
 * navigationEvents drops check-deposit requests while deposit maintenance is on and raises an
 * alert banner instead. The class also holds LiveData that the hosting activity observes and
 * writes: the selected tab, nav-bar visibility, the current destination and the mobile-deposit
 * graph choice. Requests are emitted from coroutines in viewModelScope, so they reach only
 * collectors that are active at that moment.
 */
package com.dalvenia.mobilebanking.digital.navigation

import alerts.AlertBannerContent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import com.dalvenia.mobilebanking.R
import com.dalvenia.mobilebanking.digital.model.TopLevelNavObject
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.checkdeposit.R as CheckDepositR
import com.brarario.feature.dashboard.PartnerConfig
import com.brarario.feature.dashboard.R as DashboardR
import com.brarario.feature.featureflags.flags.MobileDepositLaunchDarklyResolver
import com.brarario.feature.gbs.R as GbsR
import com.brarario.feature.idproof.R as IdProofR
import com.brarario.feature.movemoney.R as MoveMoneyR
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import tracking.BottomNavItemSelectedEvent

/**
 * Holds the bottom tab navigation logic and publishes the resulting navigation requests.
 */
class TopLevelNavigationViewModel(
    mobileDepositLaunchDarklyResolver: MobileDepositLaunchDarklyResolver
) : ViewModel() {

    /**
     * Read only when a request is collected in navigationEvents, so the maintenance flag is
     * checked at delivery time, not when navigateTo is called.
     */
    private val mobileDepositResolver = mobileDepositLaunchDarklyResolver
    /**
     * Created here rather than passed in, and used only to track tab selections.
     */
    private val analyticsProvider: AnalyticsProviding = AnalyticsProvider()

    /**
     * Maps each tab's host fragment to its bottom navigation item id, or null when it has none.
     */
    val tabToNavigationId = mapOf(
        DashboardR.id.dashboardFragment to R.id.mobile_nav_dashboard,
        MoveMoneyR.id.moveMoneyDashboard to R.id.mobile_nav_move_money,
        R.id.manageCardsHostFragment to null,
        GbsR.id.goalsTabHostFragment to R.id.mobile_nav_bank_goals,
        CheckDepositR.id.check_deposit_host_fragment to R.id.mobile_nav_deposit,
        IdProofR.id.idpDocumentTypeTabEntryFragment to null
    )

    /*
     *******************************************************************************************************************
     * Bottom navigation attributes.
     *******************************************************************************************************************
     */
    val selectedItemIdData = MutableLiveData<Int>(R.id.mobile_nav_dashboard)
    /**
     * This is the same object as selectedItemIdData, not a read-only view. It starts on the
     * dashboard tab, so a first dashboard selection is ignored. Nothing in this class changes it
     * after that, so the tab-change check compares against whatever observers set here.
     */
    val selectedItemId = selectedItemIdData

    val navBarVisibleData = MutableLiveData(true)
    /**
     * Shares its object with navBarVisibleData and starts as visible.
     */
    val navBarVisible = navBarVisibleData

    /**
     * The Event wrapper carries the maintenance banner built in navigationEvents.
     */
    val alertEvent = MutableLiveData<Event<AlertBannerContent>>()

    /** The destination MainActivity shows now, and its id as last posted from the nav listener. */
    var currentDestination: NavDestination? = null
    /**
     * Written with postValue, so callers on any thread may update it; observers receive the value
     * later on the main thread.
     */
    val currentDestinationId = MutableLiveData<Int>()

    fun postCurrentDestinationFeatureIndicatorType(@IdRes destinationId: Int) {
        currentDestinationId.postValue(destinationId)
    }

    /**
     * The graph the home tab opens for mobile deposit, and whether the user has the deposit
     * security (ESO) it needs; set by MainActivity from the deposit flags.
     */
    val mobileDepositDestination = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * Stays null until one of the two update methods runs. Those methods differ only in the value
     * they store here.
     */
    var mobileDepositProxyEnabled: Boolean? = null

    fun updateDestinationIdWhenProxyIsEnabled(@IdRes homeNavGraphId: Int, hasESO: Boolean) {
        mobileDepositProxyEnabled = true
        // setValue requires the main thread, so both update methods must be called there.
        mobileDepositDestination.value = homeNavGraphId to hasESO
    }

    fun updateDestinationIdWhenProxyIsDisabled(@IdRes homeNavGraphId: Int, hasESO: Boolean) {
        mobileDepositProxyEnabled = false
        mobileDepositDestination.value = homeNavGraphId to hasESO
    }

    /**
     * A shared flow with no replay or buffer: a request emitted while nothing collects is lost.
     */
    private val navigationRequests = MutableSharedFlow<TopLevelNavObject>()
    /**
     * transform runs once per collector. Each collector therefore sets alertEvent on its own, and
     * it must collect on the main thread because the alert uses setValue.
     */
    val navigationEvents: Flow<TopLevelNavObject> = navigationRequests.transform {
        val event: TopLevelNavObject? = it
        // Example: with maintenance enabled and destinationId equal to
        // root_check_deposit_navigation, the banner is posted and the branch yields null. Any
        // other destination, or maintenance off, passes the request through unchanged.
        if (it.destinationId == CheckDepositR.id.root_check_deposit_navigation &&
            mobileDepositResolver.isMobileDepositMaintenanceEnabled()) {
            alertEvent.value = Event(
                AlertBannerContent(
                    title = "Scheduled Maintenance",
                    message = "Mobile Deposit is undergoing maintenance. Sorry for any inconvenience this may have caused.",
                    confirmButtonText = "OK"
                )
            )
            null
        } else {
            event
        }?.let {
            emit(it)
        }
    }

    /**
     * Returns the launching Job, so a caller can wait for the emission or cancel it.
     */
    fun navigateTo(@IdRes destinationId: Int, bundle: Bundle): Job = viewModelScope.launch {
        navigationRequests.emit(TopLevelNavObject(destinationId, bundle))
    }

    fun navigateToDashboard() {
        viewModelScope.launch {
            // Builds the same arguments as choosing the dashboard tab. It skips the tab-change
            // check and analytics, and leaves selectedItemId untouched.
            navigationRequests.emit(TopLevelNavObject(DashboardR.id.dashboard_navigation, Bundle().apply {
                putPartnerConfigs(this)
                putInt("BOTTOM_NAV_ITEM_ID", R.id.mobile_nav_dashboard)
            }))
        }
    }

    /*
     *******************************************************************************************************************
     * Bottom navigation functions.
     *******************************************************************************************************************
     */
    /**
     * Handles a bottom navigation selection: tracks it and requests navigation to the graph of the selected tab.
     */
    fun onBottomNavItemSelected(itemId: Int) {
        // Only react when a different tab than the current one was selected.
        if (selectedItemId.value == null || selectedItemId.value != itemId) {
            // Tracking runs in its own coroutine. Ids missing from BottomAppBarItem send no event
            // but still navigate.
            viewModelScope.launch {
                BottomAppBarItem.values().firstOrNull { it.itemID == itemId }?.let {
                    analyticsProvider.track(BottomNavItemSelectedEvent(it))
                }
            }
            // Any item id not listed here, including one with no tab, falls through to
            // manageCardsHostFragment.
            val destinationId = when (itemId) {
                R.id.mobile_nav_dashboard -> DashboardR.id.dashboard_navigation
                R.id.mobile_nav_move_money -> MoveMoneyR.id.mm_root_navigation
                R.id.mobile_nav_bank_goals -> GbsR.id.gbs_root_goals_navigation
                R.id.mobile_nav_deposit -> CheckDepositR.id.root_check_deposit_navigation
                R.id.mobile_nav_statements -> IdProofR.id.idpStatementNavigation
                else -> R.id.manageCardsHostFragment
            }
            // Every branch below assigns a fresh Bundle, so it is non-null by the time
            // BOTTOM_NAV_ITEM_ID is added.
            var bundle: Bundle?

            // Build the arguments for the selected destination.
            when (destinationId) {
                DashboardR.id.dashboard_navigation -> {
                    bundle = Bundle()
                    putPartnerConfigs(bundle)
                }
                MoveMoneyR.id.mm_root_navigation -> {
                    // Only the move-money graph receives this flag, and it is always false on a
                    // tab selection.
                    bundle = Bundle().apply { putBoolean("MM_PERSIST_CACHE", false) }
                }
                else -> bundle = Bundle()
            }

            // Emit the navigation request to the subscribers.
            bundle.putInt("BOTTOM_NAV_ITEM_ID", itemId)
            // Emission goes through navigateTo's own coroutine, so the request passes the same
            // maintenance filter as any other request.
            navigateTo(destinationId, bundle)
        }
    }

    companion object {
        /** The dashboard's arguments (its partner configs), as choosing the dashboard tab gives them. */
        fun dashboardArguments(): Bundle = Bundle().apply { putPartnerConfigs(this) }

        /**
         * Writes four partner configs under fixed string keys; the dashboard graph reads them back
         * by those same keys. Calling it again on the same bundle overwrites the four entries.
         */
        private fun putPartnerConfigs(bundle: Bundle) {
            bundle.apply {
                putParcelable(
                    "BROKERAGE_PARTNER_CONFIG_KEY",
                    PartnerConfig.Brokerage(
                        ssoUrl = "https://sso.bank.example/idp/startSSO.ping",
                        partnerId = "sp.example.brokerage"
                    )
                )

                putParcelable(
                    "HARDSHIP_PARTNER_CONFIG_KEY",
                    PartnerConfig.Katabat(
                        ssoUrl = "https://sso.bank.example/idp/startSSO.ping",
                        partnerId = "sp.example.katabat"
                    )
                )

                putParcelable(
                    "ID_ALERT_PARTNER_CONFIG_KEY",
                    PartnerConfig.IdAlert(
                        ssoUrl = "https://sso.bank.example/idp/startSSO.ping",
                        partnerId = "sp.example.identityalert"
                    )
                )

                putParcelable(
                    "LIFE_360_PARTNER_CONFIG_KEY",
                    PartnerConfig.Life360(
                        ssoUrl = "https://sso.bank.example/idp/startSSO.ping",
                        partnerId = "sp.example.life360",
                        successUrl = "https://planning.example/bank/sso/SelfIntegration/ACS"
                    )
                )
            }
        }
    }
}
