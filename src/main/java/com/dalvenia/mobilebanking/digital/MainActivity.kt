/*
 * Hosts the signed-in shell of the app: one activity owns the top-level navigation host, the app
 * bar and the bottom navigation bar, and it carries out navigation, quick-action, deep-link,
 * push-enrollment and biometric-prompt requests for the screens inside it. onCreate wires it
 * together in order: it inflates the layout, creates the enrollment manager, subscribes to the
 * authentication object, the feature-flag flows and the top-level navigation view model, and then
 * starts the lifecycleScope coroutines for surveys, reviews and navigation. Tab state moves in a
 * loop: destination changes update TopLevelNavigationViewModel, its LiveData sets the bar's
 * selection and visibility, and tab taps are sent back to it. Destination listeners are attached
 * in onStart, and this activity serves as the biometric prompt host only between onResume and
 * onPause.
 */
package com.dalvenia.mobilebanking.digital

import android.Manifest
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import com.dalvenia.mobilebanking.digital.navigation.TopLevelNavigationViewModel
import com.dalvenia.mobilebanking.digital.pushnotification.PushRegistrationNetworkRepo
import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel
import com.dalvenia.mobilebanking.digital.survey.SurveyViewModel
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.BiometricAuthPromptInfo
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricPromptResult
import com.dalvenia.mobilebanking.digital.welcome.login.BiometricAuthCallback
import java.lang.ref.WeakReference
import kotlin.coroutines.suspendCoroutine
import com.brarario.core.contract.NavDeepLinkActivity
import com.brarario.core.contract.deeplinking.DeepLinkHandler
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.DocumentsLandingDestination
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.contract.push.FirebaseEnrollmentManager
import com.brarario.core.contract.push.PushEnrollmentHandler
import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.brarario.domain.digitalmessaging.darkly.DigitalMessagingLaunchDarklyResolver
import com.brarario.feature.common.extensions.createAlertsSharedDataViewModel
import com.brarario.feature.common.extensions.createProfileSharedDataViewModel
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.flags.MaintenanceModeLaunchDarklyResolver
import com.brarario.feature.featureflags.flags.MobileDepositLaunchDarklyResolver
import com.brarario.feature.locationservices.LocationServicesActivity
import com.brarario.feature.pointofentry.R as AppResources
import com.brarario.feature.zelle.extensions.createZelleViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.LazyThreadSafetyMode
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber
import review.ReviewViewModelProvider
import window.AppBarHostActivity
import alerts.AlertBannerContent
import com.brarario.core.marketing.momentum.providers.MMTOnboardDataProvider
import com.brarario.core.marketing.momentum.providers.MMTOnboardProfileProvider
import event.Event
import kotlin.time.Duration
import kotlinx.coroutines.flow.map
import model.ValueHolder
import progressindicator.FTDSSpinner
import com.brarario.core.contract.auth.AuthenticationProvider
import com.dalvenia.mobilebanking.digital.review.AppReviewPreferences
import databinding.ActivityMainBinding
import app.torrevio.TorreVio
import documents.DocumentsLandingConfig
import logging.Logger
import navbar.NavigationBarConfigurator
import observer.ActivityObserver
import survey.SurveyPromptHost
import navigation.MainNavigationHost
import quickaction.QuickActionHost

/**
 * Most of the host interfaces are met by forwarding to the NavController found in
 * fragment_toplevel_host_container, or to the top-level navigation view model.
 */
class MainActivity : AppCompatActivity(),
    AppBarHostActivity,
    MainNavigationHost,
    QuickActionHost,
    DeepLinkHandler,
    SurveyPromptHost,
    ReviewViewModelProvider,
    PushEnrollmentHandler,
    NavDeepLinkActivity,
    BiometricPromptHost {
	
	companion object {
		const val DEFAULT_VALUE = 0
	}
    /**
     * Set after the first automatic navigation to onboarding, so later "not in progress" emissions
     * do not navigate again. It is an instance field, so a recreated activity starts again from
     * false.
     */
    var hasNavigatedToOnboarding = false
    /**
     * Resolved on first use, which is onCreate, by casting the application to
     * AuthenticationProvider; an application that is not one fails with a ClassCastException at
     * that point.
     */
    private val authViewModel: Authentication by lazy {
        (application as AuthenticationProvider).getAuthentication()
    }

    /**
     * The factory ignores modelClass and always builds a SurveyViewModel. ViewModelProvider runs
     * it only when this activity's store holds no instance, so the same survey model survives
     * configuration changes.
     */
    internal val surveyViewModel: SurveyViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The survey waits for biometric enrollment, the speed bump and the explorer
                // screens, as the dashboard reports them.
                val dashboardProvider = (application as MainApplication).dashboardProvider
                // peekContent reads each dashboard event without marking it handled, so the
                // survey's view of the event does not use it up for other observers.
                return SurveyViewModel(
                    application,
                    dashboardProvider.eventFlow().map { ValueHolder(it.peekContent()) },
                    dashboardProvider.dashboardState(),
                    dashboardProvider.alertsState(),
                ) as T
            }
        }
        )[SurveyViewModel::class.java]
    }

    /**
     * Exposes the same instance as surveyViewModel to SurveyPromptHost callers; it does not create
     * a second model.
     */
    override val surveyEventListener: SurveyViewModel by lazy {
        surveyViewModel
    }

    /**
     * Built on first access through a factory that, like the others here, always returns this one
     * type whatever class is requested.
     */
    internal val appReviewViewModel: AppReviewViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AppReviewViewModel(
                    AppReviewPreferences(application)
                ) as T
            }
        }
        )[AppReviewViewModel::class.java]
    }

    /**
     * The model is fed by the dashboard provider's balances flow, so it needs MainApplication as
     * the application class.
     */
    internal val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MMTOnboardViewModel(
                    MMTOnboardProfileProvider(),
                    MMTOnboardDataProvider(),
                    (application as MainApplication).dashboardProvider.balancesFlow(),
                ) as T
            }
        }
        )[MMTOnboardViewModel::class.java]
    }

    /**
     * Aliases appReviewViewModel; getViewModel hands this instance to ReviewViewModelProvider
     * callers.
     */
    private val conditionsEventListener: AppReviewViewModel by lazy {
        appReviewViewModel
    }

    /**
     * The initializer reads mobileDepositLaunchDarklyResolver, which is declared further down.
     * This works because viewModels is lazy, so the resolver is only needed once the view model is
     * first requested.
     */
    private val navigationViewModel: TopLevelNavigationViewModel by viewModels {
        viewModelFactory {
            initializer {
                TopLevelNavigationViewModel(mobileDepositLaunchDarklyResolver)
            }
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate. There is no
     * synchronization; every access in this file happens on the main thread, including the
     * lifecycleScope coroutines.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val mobileDepositLaunchDarklyResolver: MobileDepositLaunchDarklyResolver by lazy {
        MobileDepositLaunchDarklyResolver(FFLDManager)
    }
    /**
     * Unlike the mobile-deposit resolver, these two are created as soon as the activity object is
     * constructed.
     */
    internal val maintenanceModeLaunchDarklyResolver = MaintenanceModeLaunchDarklyResolver(FFLDManager)
    internal val digitalMessagingLaunchDarklyResolver = DigitalMessagingLaunchDarklyResolver(FFLDManager)

    /** The maintenance-mode flag as FeatureFlagsUpdateHandler last read it. */
    internal var hasSetupCompleted = false

	/**
	 * Stays null until onCreate. While it is null, enroll does nothing and never calls its
	 * completion.
	 */
	private var firebaseEnrollmentManager: FirebaseEnrollmentManager? = null
    
    /**
     * Registered while the activity is being constructed, because registration has to happen
     * before the activity is started. A RESULT_OK that names a next destination (paperless
     * statements asking for the enrolments screen) opens it.
     */
    internal val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val destination = result.data?.getStringExtra("postPaperlessNavDestination")
        // Both conditions must hold. A cancelled result, or an OK result without the extra, leaves
        // the current screen and any spinner as they are.
        if (result.resultCode == RESULT_OK && destination != null) {
            FTDSSpinner.hide()
            navigateTo(NavDeepLinkRequest.Builder.fromUri(destination.toUri()).build())
        }
    }

    /**
     * Reacts only to destinations that are items of the bottom bar menu; any other destination
     * leaves the bar and the view model untouched.
     */
    private val navigationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (binding.bottomNavigationView.menu.findItem(destination.id) != null) {
            // The previous selection is read before it is overwritten. That lets the code tell
            // whether the tab was already the selected one.
            val menuItem = binding.bottomNavigationView.selectedItemId
            binding.bottomNavigationView.selectedItemId = destination.id
            // When the tab was already selected, setting the id again changes nothing visible, so
            // a focus event is sent to give accessibility services something to announce.
            if (destination.id == menuItem) {
                binding.bottomNavigationView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            // Of the menu destinations, only these three graphs hide the bar; for example,
            // reaching onboarding_nav_graph posts false.
            val isNavBarVisible = when (destination.id) {
                AppResources.id.onboarding_nav_graph, AppResources.id.onboarding_payment_verification_nav_graph, AppResources.id.legal_messages_nav_graph -> false
                else -> true
            }
            // postValue hands the value over asynchronously, so observers see it after this
            // callback returns. Several posts made before delivery collapse into the last one.
            getTopLevelNavigationViewModel().navBarVisibleData.postValue(isNavBarVisible)
            getTopLevelNavigationViewModel().postCurrentDestinationFeatureIndicatorType(destination.id)
            getTopLevelNavigationViewModel().currentDestination = destination
        }
    }

    /** Keeps the tab selection and the bar's visibility in step with the screen shown. */
    private val destinationChangedListener = DestinationChangedListener(this)

    /**
     * Returning true marks the tapped item as selected. The actual navigation is left to the view
     * model.
     */
    private val bottomNavItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        getTopLevelNavigationViewModel().onBottomNavItemSelected(item.itemId)
        true
    }

    fun getTopLevelNavigationViewModel() = navigationViewModel

    /**
     * Looked up again on every access, which is why methods copy it into a local first. Accessing
     * it before setContentView has run throws, because no NavController is found.
     */
    internal val navController: NavController
        get() = Navigation.findNavController(this, R.id.fragment_toplevel_host_container)

    override fun getAppBar() = binding.appBarLayout

    override fun getBottomNavigationView() = binding.bottomNavigationView

    fun getAuthentication() = authViewModel

    override fun getViewModel(): AppReviewViewModel {
        return conditionsEventListener
    }

    /**
     * Errors are caught here, so a request with no matching destination leaves the screen
     * unchanged.
     */
    override fun navigateTo(request: NavDeepLinkRequest) {
        val navController = navController
        // Navigation failures are logged and not thrown
        try {
            navController.navigate(request, null)
        } catch (exception: Exception) {
            Logger.e(exception, "Navigation Exception:")
        }
    }

    fun configureToolbar() {
        // Does nothing if the app bar has no toolbar.
        getAppBar().toolbar?.apply {
            setNavigationIcon(R.drawable.ic_back_arrow)
            navigationIcon?.setTint(getColor(R.color.color61))
            // ADD mode combines the tint color with the icon's own pixels instead of replacing
            // them.
            navigationIcon?.setTintMode(PorterDuff.Mode.ADD)
            setNavigationContentDescription(R.string.back)
            // On the accounts dashboard this button is the profile menu (the dashboard puts its
            // menu icon with the unread-alerts badge there); elsewhere it goes back.
            setNavigationOnClickListener {
                if (navController.currentDestination?.id == R.id.dashboardFragment) {
                    navController.navigate(R.id.profile_navigation, null, null)
                } else {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Rebuilds the options menu and then re-applies the back-arrow setup, undoing whatever changes
     * a screen made to the toolbar.
     */
    override fun setDefaultAppBarOptions() {
        invalidateOptionsMenu()
        configureToolbar()
    }

    override fun navigateToLocationServices() {
        startActivity(Intent(this, LocationServicesActivity::class.java))
    }

    override fun navigateToSupport() {
        navigateToSupportWithArgs(null)
    }

    /**
     * A null bundle, as passed by navigateToSupport, opens the support graph with no arguments.
     */
    override fun navigateToSupportWithArgs(bundle: Bundle?) {
        navController.navigate(AppResources.id.root_support_nav_graph, bundle, null)
    }

    override fun navigateToCardlessAtm() {
        navController.navigate(com.brarario.feature.cardmanagement.R.id.cm_cardless_atm_navigation, null, null)
    }

    /**
     * Goes through the view model, as a tab tap would, rather than setting the bar directly.
     */
    override fun selectHomeTab() {
        navigationViewModel.onBottomNavItemSelected(AppResources.id.home_nav_graph)
    }

    override fun openDeepLink() = navigateToLocationServices()

    override fun navigateToDashboard() = navigationViewModel.navigateToDashboard()

    override fun startQuickAction(type: QuickActionTransactionType) {
        handleQuickActionType(type)
    }

    /**
     * Opens the statements documents landing page for the given account, or shows a dialog
     * when the documents feature is disabled.
     */
    internal fun openStatementsDocuments(accountID: String?) {
        // A null account (the Documents tab) waits for the account list: a single account opens
        // preselected, otherwise "" comes back here and becomes a null account below.
        if (accountID == null) {
            lifecycleScope.launch {
                checkForSingleAccountThenNavToDocs(this@MainActivity)
            }
        } else {
            // An empty id, such as the "" that handleQuickActionType sends, becomes a null account
            // here. For example, STATEMENTS with "" opens the landing page with no account
            // preselected.
            val localAccountId = accountID.ifEmpty { null }
            val documentsLandingDestination = DocumentsLandingDestination(localAccountId)
            // isEnabled and the navigation are both inside the try, so a failure in either is
            // logged and ends as DEEP_LINK_ERROR, and no dialog is shown for it.
            val result = try {
                if (documentsLandingDestination.isEnabled()) {
                    val uri = documentsLandingDestination.buildUri().toUri()
                    navController.navigate(NavDeepLinkRequest.Builder.fromUri(uri).build())
                    DeepLinkResult.SUCCESS
                } else DeepLinkResult.FEATURE_DISABLED
            } catch (exception: Exception) {
                Logger.e(exception, "Deep Link Exception:")
                DeepLinkResult.DEEP_LINK_ERROR
            }
            // Only the disabled case shows a message; SUCCESS and DEEP_LINK_ERROR end here without
            // one.
            if (result == DeepLinkResult.FEATURE_DISABLED) {
                // The dialog's icon and message come from a JSON flag. When the flag is missing or
                // cannot be read, the defaults of DocumentsLandingConfig() are used.
                val data = FFLDManager.jsonVariation(
                    flagKey = "digital-client-statements-documents-config",
                    defaultValue = DocumentsLandingConfig(),
                )

                // The dialog cannot be cancelled; its Okay button only closes it.
                TorreVio.Builder(this).apply {
                    iconName = data.icon
                    message = data.message
                    cancelable = false
                    addButtonText("Okay") { _, _ ->
                    }
                }.build().show(supportFragmentManager, "DOCUMENTS_LANDING_DISABLED")
            }
        }
    }

    override fun openUrl(universalLink: String) {
        val uri = universalLink.toUri()
        val navController = navController
        // Unlike navigateTo, this call is not wrapped in a try, so a link that matches no deep
        // link throws out of openUrl.
        navController.navigate(uri)
        // The checks are case-sensitive and independent of each other. The tab is selected after
        // navigation has started, and a link that contains both paths selects both tabs in turn,
        // ending on move money.
        if (universalLink.contains("/check_deposit", ignoreCase = false)) {
            navigationViewModel.onBottomNavItemSelected(AppResources.id.mobile_nav_deposit)
        }
        if (universalLink.contains("/move_money", ignoreCase = false)) {
            navigationViewModel.onBottomNavItemSelected(AppResources.id.mobile_nav_move_money)
        }
    }

    override fun handleQuickAction(bundle: Bundle): Boolean {
        // A bundle that lacks either key is not handled and returns false; the accountID value may
        // be empty.
        if (bundle.containsKey("quickActionTransactionType") && bundle.containsKey("accountID")) {
            val destination: Int
            // STATEMENTS is sent to the documents page and returns false even though it acted,
            // unlike the three navigation cases, which return true.
            if (bundle.get("quickActionTransactionType") == QuickActionTransactionType.STATEMENTS) {
                openStatementsDocuments(bundle.getString("accountID"))
                return false
            } else if (bundle.get("quickActionTransactionType") == QuickActionTransactionType.MANAGE_CARD) {
                destination = com.brarario.feature.cardmanagement.R.id.cm_landing_navigation
            } else if (bundle.get("quickActionTransactionType") == QuickActionTransactionType.VIEW_ACTIVITY) {
                destination = com.brarario.feature.movemoney.R.id.mm_view_activity_navigation
            } else if (bundle.get("quickActionTransactionType") == QuickActionTransactionType.AUTOMATIC_PAYMENT) {
                destination = com.brarario.feature.movemoney.R.id.mm_transaction_settings_navigation
            } else {
                // Any other transaction type in the bundle throws to the caller instead of
                // returning false.
                throw IllegalArgumentException("Invalid QuickActionTransactionType for navigation")
            }

            // The whole bundle, including its type and accountID, becomes the destination's
            // arguments.
            navController.navigate(destination, bundle, null)
            return true
        }
        return false
    }

	override fun enroll(
        action: PushEnrollmentAction,
        userHashId: String?,
        completion: ((Boolean, String) -> Unit)?
    ) {
        // The manager reports an absent message as null; this handler's callers get "".
        val callback = completion?.let { done -> { ok: Boolean, message: String? -> done(ok, message.orEmpty()) } }
        // The user hash falls back to the last one stored under LAST_USER_HASH_KEY, and to null
        // when neither exists.
        firebaseEnrollmentManager?.apply {
            val resolvedUserHashId =
                userHashId ?: prefs.getString("LAST_USER_HASH_KEY", null)

            // On Android 13 and later, every action other than CHECK_FOR_NEW_USER first needs the
            // POST_NOTIFICATIONS permission. The action and the wrapped callback are parked on the
            // manager and the permission is requested; the hash resolved above is used only in the
            // direct branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                action != PushEnrollmentAction.CHECK_FOR_NEW_USER) {

                pendingAction = action
                completionCallback = callback
                permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below Android 13, or for CHECK_FOR_NEW_USER, the action runs at once with the
                // resolved hash.
                handleEnrollmentAction(action, resolvedUserHashId, callback)
            }
        }
    }

    /**
     * Sends an empty accountID so that handleQuickAction's requirement for both keys is met. The
     * result is whatever that method returns for the type.
     */
    override fun handleQuickActionType(transactionType: QuickActionTransactionType): Boolean {
        return handleQuickAction(
            bundleOf(
                "quickActionTransactionType" to transactionType,
                "accountID" to ""
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before navController is used; every later step in onCreate
        // depends on it.
        setContentView(binding.root)
        setSupportActionBar(getAppBar().toolbar)

        firebaseEnrollmentManager = FirebaseEnrollmentManager(
            context = this,
            scope = lifecycleScope,
            pushRepository = PushRegistrationNetworkRepo()
        )

        // Builds an ActivityObserver for this activity; the reference is not kept here.
        ActivityObserver(this)

        authViewModel.loginInProgressLiveData().observe(this, { loginInProgress ->
            lifecycleScope.launch {
                // A null value and true are both ignored. Only an explicit false, the first time,
                // opens onboarding.
                if (loginInProgress != null && loginInProgress == false && !hasNavigatedToOnboarding) {
                    // The dashboard it leads to gets its partner configs, as from the dashboard tab.
                    navController.navigate(AppResources.id.onboarding_nav_graph, TopLevelNavigationViewModel.dashboardArguments(), null)
                    hasNavigatedToOnboarding = true
                }
            }
        })
        lifecycleScope.launch {
            authViewModel.refreshSession()
        }
        // Collection runs in its own coroutine so that it does not block the rest of onCreate.
        lifecycleScope.launch {
            collectNavigation(this@MainActivity)
        }

        // Only a session that ended (no claims) clears authorization.
        authViewModel.getSessionState().observe(this, { claims ->
            if (claims == null) {
                authViewModel.clearSession()
            }
        })

        authViewModel.unauthorizedLiveData().observe(this, {
            // Each emission marks the user as unauthorized; the value it carries is not used.
            authViewModel.setLoginStatus(Authentication.LoginStatus.UNAUTHORIZED)
        })

        // A signed-out user (logout, timeout) leaves the signed-in screens for the login screen below.
        (authViewModel as? AuthAdapter)?.activeUserIsNotAuthenticated?.observe(this, AuthStateListener(this))
        // The session's tokens, once signed in (null once signed out): its SSO cookie goes to the web views.
        (authViewModel as? AuthAdapter)?.signingInTokens?.observe(this, SetupAuthViewModelHandler(this))
        // The session's claims (null once signed out): survey properties, the push new-user check and the marketing identity.
        (authViewModel as? AuthAdapter)?.accessClaims?.observe(this, AuthClaimsListener(this))
        // The code 909 of a sign-in without biometric enrolment: the enrolment reminder.
        (authViewModel as? AuthAdapter)?.getBiometricCode()?.observe(this, BiometricReminderObserver(this))

        // Checked once at creation and again after each flag update that names the maintenance
        // flag (FeatureFlagsUpdateHandler, which also re-reads the digital messaging flag).
        displayMaintenanceModeDialog(maintenanceModeLaunchDarklyResolver.isMaintenanceModeEnabled())
        FFLDManager.flagUpdatedListFlow.observe(this, FeatureFlagsUpdateHandler(this))
        lifecycleScope.launch {
            // Waits two seconds before reading the Spanish switch. If no switch key is configured,
            // spanishEnabled keeps its current value.
            delay(2.seconds.inWholeMilliseconds)
            FFLDWrapper.switches.spanishSwitch?.let {
                FFLDWrapper.spanishEnabled = FFLDManager.enabledFor(it, false)
            }
        }

        navigationViewModel.alertEvent.observe(this, {
            val currentDestinationId = navController.currentDestination?.id
            // Alerts are shown only while a tab's own screen is displayed. If they are skipped
            // here, showAlert is not called and the event stays unconsumed, so a later delivery of
            // the same value can still show it.
            if (currentDestinationId != null &&
                binding.bottomNavigationView.menu.findItem(currentDestinationId) != null
            ) {
                showAlert(it, 90.seconds)
            }
        })

        lifecycleScope.launch {
            // Re-runs each time any of the four flag flows emits. collect() below keeps this
            // running for the life of lifecycleScope, and the block is run only for its effects on
            // the view model.
            combine(
                flow = maintenanceModeLaunchDarklyResolver.launchDarklyFlow,
                flow2 = mobileDepositLaunchDarklyResolver.hasESOLaunchDarklyFlow,
                flow3 = mobileDepositLaunchDarklyResolver.isUserEntitledForMobileDepositLaunchDarklyFlow,
                flow4 = mobileDepositLaunchDarklyResolver.useProxyServiceLaunchDarklyFlow,
            ) { isMaintenanceModeEnabled, hasESO, isUserEntitledForMobileDeposit, isMobileDepositProxyEnabled ->
                Timber.i(
                    "Maintenance mode enabled: $isMaintenanceModeEnabled "
                )
                Timber.i(
                    "Mobile deposit enabled: ESO: $hasESO isUserEntitledForMobileDeposit: $isUserEntitledForMobileDeposit isMobileDepositProxyEnabled: $isMobileDepositProxyEnabled"
                )

                // Workflow
                // Check if maintenance mode is enabled.
                // Check if they have ESO first. If they don't, you are done.
                // If they have ESO, check if they are entitled for mobile deposit.
                // If they are not, you are done.
                // If they are, check if proxy is enabled

                when {
                    // Maintenance mode stops the check before any deposit flag is looked at. For
                    // example, with maintenance off, a non-null ESO value and a non-null
                    // entitlement, a proxy value of true calls the proxy-enabled update, while
                    // false or null calls the proxy-disabled update.
                    isMaintenanceModeEnabled -> return@combine
                    else -> {
                        when {
                            // We don't have esecurity, no need to keep going
                            hasESO == null -> return@combine

                            // We have esecurity, continue on
                            else -> {
                                when {
                                    // This does not have entitlements for mobile deposit mode. We can finish early and save time
                                    isUserEntitledForMobileDeposit == null -> return@combine
                                    else -> {
                                        when (isMobileDepositProxyEnabled) {
                                            true -> {
                                                getTopLevelNavigationViewModel().updateDestinationIdWhenProxyIsEnabled(
                                                    AppResources.id.home_nav_graph,
                                                    hasESO
                                                )
                                            }

                                            else -> {
                                                getTopLevelNavigationViewModel().updateDestinationIdWhenProxyIsDisabled(
                                                    AppResources.id.home_nav_graph,
                                                    hasESO
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }.collect()
        }
        // On a fresh start the bar uses configuration 0 and the toolbar's traversal order is fixed
        // once. On recreation the saved configuration is read instead, falling back to 0 when the
        // preferences are unavailable.
        val bnvConfig = if (savedInstanceState == null) {
            // Suspends until the activity is started, then waits for the accessibility
            // initialization delay, so that the toolbar views exist before the action button is
            // ordered to follow the primary action icon.
            lifecycleScope.launchWhenStarted {
                delay(AccessibilityHelper.APP_ACCESSIBILITY_INITIALIZATION_DELAY.inWholeMilliseconds)
                getAppBar().toolbar?.findViewById<View>(R.id.action_navigation)?.accessibilityTraversalAfter =
                    R.id.primary_action_icon
            }
            0
        } else {
            DashboardBaseFragment.getEncryptedSharedPref(this)?.getInt("NAVIGATION_CONFIGURATION_KEY", 0)
        }
        NavigationBarConfigurator.configure(this, bnvConfig ?: 0)
        // A visible bar uses the saved configuration (and shows again where a screen such as the
        // profile hid it); GONE or any other value resets it to 0.
        navigationViewModel.navBarVisibleData.observe(this) { visibility ->
            when (visibility) {
                true -> NavigationBarConfigurator.configure(
                    this,
                    DashboardBaseFragment.getEncryptedSharedPref(this)?.getInt(
                        "NAVIGATION_CONFIGURATION_KEY",
                        0
                    ) ?: 0
                ).also { binding.bottomNavigationView.visibility = View.VISIBLE }

                else -> NavigationBarConfigurator.configure(this, 0)
            }
        }

        // This observes navBarVisible, a different LiveData from navBarVisibleData above. post
        // defers the check until the bar has handled its pending layout.
        navigationViewModel.navBarVisible.observe(this) { visible ->
            if (visible) {
                // Keeps the selected bottom navigation item in sync with the current destination
                binding.bottomNavigationView.post {
                    val currentDestination = navController.currentDestination?.id
                    if (currentDestination != null &&
                        binding.bottomNavigationView.menu.findItem(currentDestination) != null
                    ) {
                        // The id is set only when it differs, so no selection change is triggered
                        // for a tab that is already checked.
                        if (binding.bottomNavigationView.selectedItemId != currentDestination) {
                            binding.bottomNavigationView.selectedItemId = currentDestination
                        }
                    }
                }
            }
        }
        // The tab of the screen shown (DestinationChangedListener sets it) is the one checked in the bar.
        navigationViewModel.selectedItemId.observe(this, BottomNavSelectionHandler(this))

        // Tab taps reach the view model through bottomNavItemSelectedListener.
        getBottomNavigationView().setOnItemSelectedListener(bottomNavItemSelectedListener)
        // A null tint list turns off the bar's icon tinting, so the icons keep their own colors.
        getBottomNavigationView().itemIconTintList = null
        // Drops any inset listener already set on the bar, so insets reach it through the view's
        // default handling.
        getBottomNavigationView().setOnApplyWindowInsetsListener(null)
        configureToolbar()

        // Separate launches let each suspending observer run at the same time as the others,
        // instead of waiting for the previous one to return.
        lifecycleScope.launch { observeSurveyVisibility() }
        lifecycleScope.launch { observeSurveyCompletion() }
        lifecycleScope.launch { observeAppReviewTrigger() }

        //trigger preconditions
        lifecycleScope.launch { observePreconditions(this@MainActivity) }
        // Each time the review conditions are met on the dashboard, Play's in-app review flow is requested.
        lifecycleScope.launch { collectAppReviews(this@MainActivity) }

        // The digital messaging flag is read at creation; FeatureFlagsUpdateHandler reads it again
        // when an update names it.
        val isEnabled = digitalMessagingLaunchDarklyResolver.isDigitalMessagingEnabled
        (application as? MainApplication)?.messagingModule
            ?.updateFeatureFlag(isEnabled, this)

        createZelleViewModel()
        createProfileSharedDataViewModel()
        createAlertsSharedDataViewModel()
        // This is the first use of the lazy property, so it builds the model and then resets it on
        // every creation of the activity, including a recreation where the ViewModel itself was
        // kept.
        mmtOnboardViewModel.reset()
    }

    /** Shows a single-use alert as a dialog that closes itself after the duration. */
    private fun showAlert(event: Event<AlertBannerContent>, duration: Duration) {
        // getContentIfNotHandled returns null once the event has been consumed, so each alert is
        // shown at most once.
        val alert = event.getContentIfNotHandled() ?: return
        val dialog = TorreVio.Builder(this).apply {
            title = alert.title
            message = alert.message
            addButtonText(alert.confirmButtonText) { _, _ -> }
        }.build()
        dialog.show(supportFragmentManager, "TOP_LEVEL_ALERT")
        lifecycleScope.launch {
            // The timer runs in lifecycleScope, so it ends with the activity.
            // dismissAllowingStateLoss still works after state has been saved, and the isAdded
            // check skips a dialog the user has already closed.
            delay(duration.inWholeMilliseconds)
            if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        }
    }

    /** While shown, this screen hosts the biometric prompt of an enrolment (the reminder's accept). */
    override fun onResume() {
        super.onResume()
        // Only a WeakReference is handed over, so holding it does not keep a destroyed activity in
        // memory.
        authViewModel.attachBiometricPrompt(WeakReference(this))
    }

    override fun onPause() {
        // Detached before super.onPause, so no prompt can be requested through a host that is
        // pausing.
        authViewModel.detachBiometricPrompt(WeakReference(this))
        super.onPause()
    }

    /**
     * Of promptInfo, only cryptoObject is used; the title, subtitle and negative button text come
     * from this app's strings. The coroutine resumes when BiometricAuthCallback completes the
     * continuation.
     */
    override suspend fun promptForBiometrics(promptInfo: BiometricAuthPromptInfo): BiometricPromptResult =
        suspendCoroutine { continuation ->
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.prmpt_enrollment_title))
                .setSubtitle(getString(R.string.prmpt_enrollment_subtitle))
                .setNegativeButtonText(getString(R.string.prmpt_enrollment_negative_txt))
                .build()
            // Callbacks run on the main executor. When a crypto object is present, authentication
            // is bound to it; otherwise plain authentication is used.
            val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), BiometricAuthCallback(continuation))
            promptInfo.cryptoObject?.let { prompt.authenticate(info, it) } ?: prompt.authenticate(info)
        }

    override fun onStart() {
        super.onStart()
        val navController = navController
        navController.run {
            // Each listener is removed before it is added, so repeated onStart calls never
            // register it twice.
            removeOnDestinationChangedListener(navigationListener)
            addOnDestinationChangedListener(navigationListener)
            removeOnDestinationChangedListener(destinationChangedListener)
            addOnDestinationChangedListener(destinationChangedListener)
        }
    }

    /**
     * false does nothing; it does not dismiss a maintenance dialog that is already showing.
     */
    internal fun displayMaintenanceModeDialog(show: Boolean) {
        if (show) {
            TorreVio.Builder(this).apply {
                title = getString(R.string.maintenance_mode_dialog_title)
                message = getString(R.string.maintenance_mode_dialog_message)
                // The dialog cannot be cancelled; its only button finishes the activity.
                cancelable = false
                addButton(R.string.okay) { _, _ ->
                    finish()
                }
            }.build().show(supportFragmentManager, getString(R.string.dialog_tag_maintenance_mode))
        }
    }
}
