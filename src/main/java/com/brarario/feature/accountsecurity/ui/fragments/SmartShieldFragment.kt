/*
 * Runs the account security screen, which has a task checklist with complete and incomplete tabs,
 * a swipeable info carousel, a login management list and an identity alert card, plus a semicircle
 * progress meter and suggestion text placed in the host activity's shared collapsing app bar.
 * onViewCreated reads the enable flag from the arguments and then wires the app bar, menu, flows
 * and views in a fixed order. onResume tracks the screen and either disables the checklist or asks
 * SmartShieldViewModel to load data. That view model's flows feed the task list, tab, spinner,
 * banners and meter, while LoginManagementViewModel's userId refreshes the login list.
 * isSmartShieldEnabled is the shared switch: when it is false the header is never inflated, the
 * checklist stays hidden and onDestroyView leaves the app bar as it is.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import card.FTDSCardViewSmall
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.ftbcore.extensions.toTitleCase
import com.dalvenia.mobilebanking.ftbcore.extensions.makeClickableSpan
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.compose.style.InsideLabelParams
import com.brarario.core.compose.style.SemiCircleComponentData
import com.brarario.core.compose.style.SemiCircleGauge
import com.brarario.core.compose.style.TopLabelParams
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.BiometricType
import com.brarario.core.contract.featurelinking.destinations.EnrollmentsDestination
import com.brarario.core.contract.featurelinking.destinations.IdAlertDestination
import com.brarario.core.contract.featurelinking.destinations.ManageAlertsDestination
import com.brarario.core.contract.featurelinking.destinations.OpenAccountDestination
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsAction
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.analytics.models.AnalyticsDataKey
import com.brarario.feature.accountsecurity.viewmodel.LoginManagementViewModel
import com.brarario.feature.accountsecurity.viewmodel.SmartShieldViewModel
import com.brarario.feature.analytics.ProfileAnalyticAction
import com.brarario.feature.analytics.ProfileAnalyticState
import com.brarario.feature.analytics.ProfileAnalyticsContextKey
import com.brarario.feature.common.adapters.CustomListAdapter
import com.brarario.feature.common.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.common.adapters.SmartShieldCarouselRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagKeys
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagUtils
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.launchdarklyflags.SmartShieldLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.BottomSheetSmartShieldBinding
import com.brarario.feature.profile.databinding.FragmentSmartshieldCheckListBinding
import com.brarario.feature.security.network.SecurityRepositoryImpl
import app.torrevio.TorreVio as ActionDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import featurelink.FeatureNavigator
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import tabtoggle.FTDSTabToggle
import tabtoggle.TabSelectionListener
import tooltip.TooltipHost
import viewbinding.viewBinding

/**
 * Acts as a tooltip host backed by childFragmentManager and as the bottom sheet listener, so the
 * tooltip's sheet content comes back to onContentViewLoaded to be bound.
 */
@Suppress("TooManyFunctions", "LargeClass")
class SmartShieldFragment : BaseFragment(R.layout.fragment_smartshield_check_list),
    TooltipHost,
    FTDSBottomSheetListener {

    /**
     * Resolved lazily because requireActivity only works once the fragment is attached. Supplies
     * the balancesFlow that decides how the identity alert card behaves.
     */
    private val dashboardProvider by lazy {
        (requireActivity().application as MainApplication).getDashboardProvider()
    }
    /**
     * Screen state sent with every tracked action and with the screen track in onResume.
     */
    private val analyticState = ProfileAnalyticState.ACCOUNT_SECURITY_DASHBOARD
    private val binding by viewBinding(FragmentSmartshieldCheckListBinding::bind)

    // region Accessors
    private val securityRepository by lazy {
        // Used only by SmartShieldViewModel. loginViewModel builds its own SecurityRepositoryImpl.
        SecurityRepositoryImpl()
    }
    private val smartShieldViewModel: SmartShieldViewModel by lazy {
        // The factory runs only when this fragment's ViewModelStore has no SmartShieldViewModel
        // yet. The biometric availability and enabled flags are therefore captured once at
        // creation, and later changes reach the view model through updateBiometricStatus.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The flag providers' scope lives as long as the view model, not this fragment.
                val scope = MainScope()
                return SmartShieldViewModel(
                    securityRepository,
                    authViewModel.getBiometricType() != BiometricType.NONE,
                    (authViewModel as? AuthAdapter)?.isBiometricsEnabled() == true,
                    SmartShieldLaunchDarklyProvider(scope),
                    ProfileLaunchDarklyProvider(scope)
                ).apply { addCloseable { scope.cancel() } } as T
            }
        }).get(SmartShieldViewModel::class.java)
    }

    private val loginViewModel: LoginManagementViewModel by lazy {
        // Same factory pattern as smartShieldViewModel. Its own MainScope is cancelled when this
        // view model is cleared.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val scope = MainScope()
                return LoginManagementViewModel(
                    SecurityRepositoryImpl(),
                    ProfileLaunchDarklyProvider(scope)
                ).apply { addCloseable { scope.cancel() } } as T
            }
        }).get(LoginManagementViewModel::class.java)
    }

    /**
     * Taken from the application. Casting it to AuthAdapter gives the biometric-enabled state and
     * the auto-scan LiveData; when the cast fails, biometrics count as disabled everywhere in this
     * class.
     */
    private val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).getAuthentication()
    }
    /**
     * The activity must implement FTDSAppBarHost, or this cast throws. The app bar is shared
     * across screens, which is why setupToolbar and setupSmartShieldToolbar change it and then
     * restore it.
     */
    private val appBar: FTDSCollapsingAppBar by lazy {
        (requireActivity() as FTDSAppBarHost).appBar
    }
    // The app bar's height before setupToolbar, which setupSmartShieldToolbar gives back.
    private var appBarLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Read through the view model on each access, so the first analytics call builds the view
     * model if it does not exist yet.
     */
    private val analytics: AnalyticsProviding
        get() = smartShieldViewModel.analytics
    // endregion

    // region Fields
    private val profileFeatureFlagUtils = ProfileFeatureFlagUtils()
    /**
     * Defaults to true and is overwritten at the start of onViewCreated, before any setup step
     * reads it.
     */
    var isSmartShieldEnabled: Boolean = true

    private val args: SmartShieldFragmentArgs by navArgs()
    // endregion

    // region Overrides
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    // region Lifecycle
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // An explicit "ldFlag" key in the arguments wins; otherwise the generated nav args are
        // used. Example: a bundle with ldFlag=false gives false, and a bundle without the key
        // falls back to args.ldFlag.
        isSmartShieldEnabled =
            when {
                arguments?.containsKey("ldFlag") == true -> {
                    arguments?.getBoolean("ldFlag") ?: true
                }
                else -> args.ldFlag
            }
        // Must run after the flag is read, because the expansion state and the navigation icon
        // tint both depend on it.
        setupSmartShieldAppBar()
        // Added to the activity and removed in onDestroyView. The lazy delegate makes sure the
        // same provider instance is removed.
        requireActivity().addMenuProvider(menuProvider)
        // Inflates the header that holds the meter, task card and suggestion views. setupMeterView
        // and setSuggestionText look these views up in the app bar, so this call has to come
        // before them.
        setupToolbar()
        setupFlagObserver()
        setupViews()
        setupMeterView()
        observeFlags()
        // With the flag off, viewState is never collected, so the task list, spinner and error
        // handling from viewState stay inactive.
        if (isSmartShieldEnabled) {
            observeSmartShield()
        }
        observeBiometricStatus()
        // The observer fires only once the view lifecycle is started, which is after
        // setupManageLogin below has set the adapter it casts to.
        configureObserver()
        setupManageLogin()
        setUpToolTip()
        setupIdAlertButton()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView because setupSmartShieldToolbar calls requireView, and
        // it gives the shared app bar back its status bar, height and empty header.
        resetToolbar()
        requireActivity().removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including each return from a task screen.
        analytics.track(analyticState)
        // The data is reloaded on each resume so that progress made on child screens shows up
        // without a manual refresh.
        if (!isSmartShieldEnabled) disableSmartShield()
        else smartShieldViewModel.loadSmartShieldData()
    }
    // endregion

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)
        // The view passed in is the inflated bottom_sheet_smart_shield layout set as the tooltip
        // content in setUpToolTip.
        val bottomSheetBinding = BottomSheetSmartShieldBinding.bind(view)
        val ctaTxt = requireContext().getString(R.string.smart_shield_popover_message)
        // The domain constant is passed to makeClickableSpan. A click opens PRIVACY_SECURITY_URL
        // in an external viewer.
        val spannableString = ctaTxt.makeClickableSpan(FIFTH_THIRD_DOMAIN) {
            val intent = Intent(Intent.ACTION_VIEW, PRIVACY_SECURITY_URL.toUri())
            startActivity(intent)
        }
        bottomSheetBinding.gotYouCoveredContentMessage.run {
            // LinkMovementMethod is what sends taps to the clickable span. Without it the link
            // text would not react.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString, TextView.BufferType.SPANNABLE)
        }
        // Tracked every time the sheet content loads, and that is how a tooltip tap is counted.
        trackAnalyticsWithoutCtx(ProfileAnalyticAction.SMARTSHIELD_GOTCOVERED_TOOLTIP_CLICKED)
        bottomSheetBinding.closeSmartShieldSheet.setOnClickListener {
            dialog.dismiss()
        }
    }
    // endregion

    // region Functions
    /**
     * Updates the flag corresponding to each flagKey of the ProfileFeatureFlagKeys enum
     */
    fun updateFlags() {
        // Clearing first means keys missing from the enum do not keep stale values.
        profileFeatureFlagUtils.flagMap.clear()
        // Each enum key is read from FFLDManager, falling back to that key's own default value.
        ProfileFeatureFlagKeys.values().forEach { featureFlag ->
            profileFeatureFlagUtils.flagMap[featureFlag.flagKey] =
                FFLDManager.enabledFor(featureFlag.flagKey, featureFlag.defaultValue)
        }
    }

    /**
     * Hides smart shield and disables the refresh layout
     */
    fun disableSmartShield() {
        hideSmartShield()
        // Turning off the refresh layout blocks pull-to-refresh, which would otherwise call
        // loadSmartShieldData.
        binding.smartShieldRefreshLayout.isEnabled = false
    }

    /**
     * Hides all the error banners
     */
    fun hideAllErrorBanners() {
        binding.smartShieldLoadingErrorBanner.isVisible = false
        binding.smartShieldMaintenanceWarningBanner.isVisible = false
    }

    /**
     * Shows or hides the loading spinner
     */
    fun loadSpinner(shouldShow: Boolean) {
        with(binding) {
            // Called for every viewState emission, so the full-screen spinner follows isLoading:
            // shown while true and hidden while false.
            if (shouldShow) {
                FTDSSpinner.show(
                    requireContext(),
                    FTDSSpinner.FullScreenOptions(
                        FTDSSpinner.Color.BRAND_PRIMARY,
                        "Loading SmartShield...",
                        ContextCompat.getDrawable(requireContext(), R.color.background)
                    )
                )
            }
            if (!shouldShow) {
                FTDSSpinner.hide()
            }
        }
    }

    /**
     * Hides the smart shield views and the meter in the app bar
     * and shows the plain account security title instead
     */
    fun hideSmartShield() {
        binding.completeIncompleteTab.isVisible = false
        binding.smartShieldTaskRecyclerView.isVisible = false
        binding.gotYouCoveredParentLayout.isVisible = false
        binding.noItemsText.isVisible = false
        binding.smartshieldCarouselContainer.isVisible = false
        binding.textFurtherEnhance.isVisible = false

        // Safe calls, because these header views exist only if setupToolbar inflated the header;
        // when the flag is off, this does nothing to the app bar.
        appBar.findViewById<LinearLayout>(R.id.smartShieldMeterContainer)?.isVisible = false
        appBar.findViewById<FTDSCardViewSmall>(R.id.taskCardContainer)?.isVisible = false
        appBar.findViewById<LinearLayout>(R.id.smartShieldMeterContainerBackground)?.isVisible =
            false

        // Takes the place of the hidden header, so the screen still shows a title.
        binding.accountSecuritySoloTitle.isVisible = true
    }

    /**
     * Sets the visibility of error banners
     *
     * @param isMaintenance True When the status is under planned maintenance and
     * False When something unexpected happened
     */
    fun showErrorBanner(isMaintenance: Boolean) {
        // Maintenance shows the warning banner. Any other failure shows the loading error banner
        // without a close button. Neither branch hides the other banner; hideAllErrorBanners does
        // that when the state is ENABLED.
        if (isMaintenance) {
            binding.smartShieldMaintenanceWarningBanner.isVisible = true
        } else {
            binding.smartShieldLoadingErrorBanner.apply {
                showCloseButton = false
                isVisible = true
            }
        }
    }

    /**
     * Shows the smart shield views when smart shield is enabled
     */
    fun showSmartShield() {
        // Does nothing when the flag is off, so a late ENABLED event cannot bring the checklist
        // back.
        if (isSmartShieldEnabled) {
            binding.completeIncompleteTab.isVisible = true
            binding.smartShieldTaskRecyclerView.isVisible = true
            val taskAdapter = binding.smartShieldTaskRecyclerView.adapter
            // The empty text is shown when there is no adapter or it has 0 items, but it is never
            // hidden here. observeSmartShield recomputes it on each viewState.
            if (taskAdapter == null || taskAdapter.itemCount == 0) {
                binding.noItemsText.isVisible = true
            }
            binding.smartshieldCarouselContainer.isVisible = true

            // Non-null lookups. They are reached only with the flag on, which is when setupToolbar
            // inflated these views.
            appBar.findViewById<LinearLayout>(R.id.smartShieldMeterContainer).isVisible = true
            appBar.findViewById<FTDSCardViewSmall>(R.id.taskCardContainer).isVisible = true
            appBar.findViewById<LinearLayout>(R.id.smartShieldMeterContainerBackground).isVisible =
                true
            binding.accountSecuritySoloTitle.isVisible = false
        }
    }

    private fun configureObserver() {
        // Rebuilds the list on each userId change. The biometrics row counts as available only
        // with biometric hardware (type not NONE) and a known userId.
        loginViewModel.userId.observe(viewLifecycleOwner) {
            (binding.loginManagementRecyclerView.adapter as? ListItemRecyclerViewAdapter<Int>)?.updateItems(
                loginViewModel.getLoginManagementListItems(
                    authViewModel.getBiometricType() != BiometricType.NONE &&
                            loginViewModel.userId.value != null,
                    (authViewModel as? AuthAdapter)?.isBiometricsEnabled() == true,
                    true
                )
            )
        }
    }

    private fun observeBiometricStatus() {
        (authViewModel as? AuthAdapter)?.enableAutoBiometricScan?.observe(viewLifecycleOwner) {
            // Sends the current enabled state to the view model each time the auto-scan LiveData
            // emits, whatever value it carries.
            smartShieldViewModel.updateBiometricStatus((authViewModel as? AuthAdapter)?.isBiometricsEnabled() == true)
        }
    }

    private fun setupIdAlertButton() {
        // Both flags are read once per view creation. A later flag update does not rewire the
        // card.
        val isIDAlertEnabled: Boolean =
            FFLDManager.enabledFor("mobile-dashboard-front-end-idalert_enabled", false)
        val isMaintenanceMode = FFLDManager.enabledFor(
            "mobile-dashboard-identity-alert-maintenance",
            false
        )
        // The flag and maintenance pair picks the behaviour: alerts disabled hides the card,
        // enabled without maintenance navigates, and maintenance shows an informational dialog
        // instead.
        when {
            !isIDAlertEnabled -> binding.identityAlertCardContainer.isVisible = false
            isIDAlertEnabled && !isMaintenanceMode -> navigateOnIdAlertClick()
            isIDAlertEnabled && isMaintenanceMode -> binding.identityAlertCardContainer
                .setOnClickListener {
                    val dialogBuilder = ActionDialog.Builder(requireContext())
                    dialogBuilder.title = getString(R.string.id_alert_error_title)
                    dialogBuilder.message = getString(R.string.id_alert_error_message)
                    dialogBuilder.addButton(R.string.got_it) { _, dialog -> dialog.dismiss() }
                    dialogBuilder.cancelable = true
                    // The tag names the dialog in parentFragmentManager.
                    dialogBuilder.build().show(parentFragmentManager, "ID_ALERT_NOT_ENABLED")
                }
        }
    }

    private fun navigateOnIdAlertClick() {
        // Default click before any balances arrive. It opens the account-opening destination for
        // the identity alert account type.
        binding.identityAlertCardContainer.setOnClickListener {
            trackAnalytics(
                ProfileAnalyticAction.SMARTSHIELD_ID_ALERT_MEMBER_CLICKED,
                mapOf(ProfileAnalyticsContextKey.SMARTSHIELD_MEMBER_STATUS to idAlertContext())
            )
            FeatureNavigator.navigate(this@SmartShieldFragment, OpenAccountDestination(ID_ALERT_ACCOUNT_TYPE, null, 2))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // On each balances emission, the first account whose type is ID_ALERT supplies the id.
            // With no match, the text and listener are left as they were.
            dashboardProvider.balancesFlow().collect { accountDataList ->
                val accountId = accountDataList.firstOrNull { data ->
                    data.accountType == ID_ALERT_ACCOUNT_TYPE
                }?.accountId

                if(accountId != null) {
                    // This text also serves as the membership marker: idAlertContext compares
                    // against it to report member or nonmember.
                    binding.idAlertSubText.text =
                        getString(R.string.identity_alert_card_description_enrolled)

                    // Replaces the account-opening click, so enrolled users go straight to their
                    // identity alert account.
                    binding.identityAlertCardContainer.setOnClickListener {
                        trackAnalytics(
                            ProfileAnalyticAction.SMARTSHIELD_ID_ALERT_MEMBER_CLICKED,
                            mapOf(ProfileAnalyticsContextKey.SMARTSHIELD_MEMBER_STATUS to idAlertContext())
                        )
                        FeatureNavigator.navigate(this@SmartShieldFragment, IdAlertDestination(accountId))
                    }
                }
            }
        }
    }

    private fun setupManageLogin() {
        val recyclerView = binding.loginManagementRecyclerView
        // The click indexes follow the row order from getLoginManagementListItems: 0 user id, 1
        // password, 2 biometrics. Changing that order means changing the when below as well.
        recyclerView.adapter =
            ListItemRecyclerViewAdapter(
                loginViewModel.getLoginManagementListItems(
                    authViewModel.getBiometricType() != BiometricType.NONE &&
                            loginViewModel.userId.value != null,
                    (authViewModel as? AuthAdapter)?.isBiometricsEnabled() == true,
                    true
                ),
                clickListener = { index ->
                    when (index) {
                        0 -> {
                            // The status is read at click time, so a flag change takes effect on
                            // the next tap. Otherwise a dialog explains the status.
                            if (FeatureStatus.isEnabled(smartShieldViewModel.getUpdateUserIdStatus())) {
                                navController.navigate(
                                    R.id.action_smartShield_to_userIdResetFragment,
                                    null,
                                    null
                                )
                            } else {
                                showStatusDialog(
                                    FeatureStatusFlag.UserIDUpdate(),
                                    smartShieldViewModel.getUpdateUserIdStatus()
                                )
                            }
                        }

                        1 -> {
                            if (FeatureStatus.isEnabled(smartShieldViewModel.getUpdatePasswordStatus())) {
                                navController.navigate(
                                    R.id.action_smartShield_to_updatePasswordFragment,
                                    null,
                                    null
                                )
                            } else {
                                showStatusDialog(
                                    FeatureStatusFlag.PasswordUpdate(),
                                    smartShieldViewModel.getUpdatePasswordStatus()
                                )
                            }
                        }

                        2 -> {
                            // The biometrics screen gets the current userId under
                            // "biometrics_user_id_key". The value can be null if it has not loaded
                            // yet.
                            navController.navigate(
                                R.id.action_profileSmartShieldFragment_to_biometricsFragment,
                                bundleOf(
                                    "biometrics_user_id_key" to loginViewModel.userId.value
                                )
                            )
                        }
                    }
                }
            )
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Sets up APP Bar title and buttons, status bar color and tint
     */
    private fun setupSmartShieldAppBar() {
        // Clears the title and center icon that other screens may have left on the shared app bar.
        appBar.title = ""
        appBar.centerIcon = null

        val tintColor: Int
        // Flag off gives a collapsed app bar with on_primary tint. Flag on gives an expanded bar
        // with dark_on_surface tint to suit the header. The false second argument applies the
        // change without animation.
        if (!isSmartShieldEnabled) {
            appBar.setExpanded(false, false)
            tintColor = R.color.on_primary
        } else {
            appBar.setExpanded(true, false)
            tintColor = R.color.dark_on_surface
        }

        appBar.toolbar?.setNavigationIcon(R.drawable.ic_arrow_left)
        appBar.toolbar?.navigationIcon?.setTint(resources.getColor(tintColor, null))
        appBar.toolbar?.setNavigationOnClickListener {
            // view?.let ignores a tap that arrives after the view is gone.
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }

    /**
     * Hides the status bar and shows the smart shield header in the app bar
     */
    private fun setupToolbar() {
        if (isSmartShieldEnabled) {
            // Hides the status bar so the inflated header can fill the top of the screen.
            // setupSmartShieldToolbar shows it again.
            WindowCompat.getInsetsController(
                requireActivity().window,
                requireView()
            ).apply {
                // Hide Status Bar
                hide(WindowInsetsCompat.Type.statusBars())
            }
            appBar.performPredraw = false
            // WRAP_CONTENT lets the inflated header set the app bar height.
            // setupSmartShieldToolbar restores the height the app bar had.
            appBarLayoutHeight = appBar.binding.appBarLayout.layoutParams.height
            appBar.binding.appBarLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            appBar.binding.headerContainer.isVisible = true
            // attachToRoot true appends the header to headerContainer. setupSmartShieldToolbar
            // later removes child 0, which relies on this header being the container's first
            // child.
            LayoutInflater.from(requireContext()).inflate(
                R.layout.smartshield_header,
                appBar.binding.headerContainer, true
            )
            // In night mode, the meter background switches to the dark hero pattern.
            if ((requireActivity().application as AuthApplication).isNightMode()) {
                appBar.findViewById<LinearLayout>(R.id.smartShieldMeterContainerBackground).background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.smsh_hero_pattern_dark)
            }
        }
    }

    /**
     * Shows the status bar again and removes the smart shield header from the app bar
     */
    private fun setupSmartShieldToolbar() {
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireView()
        ).apply {
            // Show Status Bar
            show(WindowInsetsCompat.Type.statusBars())
        }
        // Reverses each change made by setupToolbar: status bar, predraw, header visibility, the
        // saved height and the inflated header.
        appBar.performPredraw = true
        appBar.binding.headerContainer.isVisible = false
        appBar.binding.appBarLayout.layoutParams.height = appBarLayoutHeight
        appBar.binding.headerContainer.removeViewAt(0)
    }

    /**
     * Resets the toolbar
     */
    private fun resetToolbar() {
        // Uses the same gate as setupToolbar, so the restore runs only when the setup ran.
        if (isSmartShieldEnabled) setupSmartShieldToolbar()
    }

    /**
     * Returns the completion status of the task at the given index for analytics
     */
    private fun isCompleteContext(itemIndex: Int): String {
        // Maps the list index to the task enum by position. For example, index 0 is the first
        // SmartShieldTask constant. A true result from onTaskClicked gives the "complete" label
        // used in analytics.
        return if (smartShieldViewModel.onTaskClicked(SmartShieldViewModel.SmartShieldTask.values()[itemIndex]))
            getString(R.string.smart_shield_complete)
        else getString(R.string.smart_shield_incomplete)
    }

    /**
     * Sets up initial views
     */
    private fun setupViews() {
        // Starts empty. Tasks arrive through updateItems in observeSmartShield.
        val contactCustomListAdapter = CustomListAdapter<Int>(
            listItems = emptyList(),
            clickListener = { onActionItemClickListener(it) }
        )
        val smartshieldCarouselRecyclerViewAdapter =
            SmartShieldCarouselRecyclerViewAdapter(CAROUSEL_CARDS)

        // A vertical manager for the task list. The carousel gets its own horizontal one below.
        val mLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Set up carousel horizontal scroll tracking
        binding.smartshieldCarousel.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // firstTimeCall is held on the SmartShieldViewModel companion. A drag sets it
                // true, and the next idle state clears it and tracks one carousel event, so each
                // swipe counts once.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        SmartShieldViewModel.firstTimeCall
                    ) {
                        SmartShieldViewModel.updateFirstTimeCall(false)
                        trackAnalyticsWithoutCtx(ProfileAnalyticAction.SMARTSHIELD_CAROUSEL_CLICKED)
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        SmartShieldViewModel.updateFirstTimeCall(true)
                    }
                }
            }
        )

        // Set up carousel indicator
        binding.smartshieldCarousel.run {
            adapter = smartshieldCarouselRecyclerViewAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        // The indicator is sized by CAROUSEL_CARDS, so adding a card to the array updates both the
        // adapter and the indicator.
        binding.smartshieldCarouselInd.attachToRecyclerView(
            binding.smartshieldCarousel,
            CAROUSEL_CARDS.size
        )
        // Scrolls to the indicator's current position so the carousel and the indicator start on
        // the same page.
        binding.smartshieldCarousel.scrollToPosition(binding.smartshieldCarouselInd.currentPosition)
        val snapHelper =
            PagerSnapHelper()
        // PagerSnapHelper makes each swipe settle on exactly one card.
        snapHelper.attachToRecyclerView(binding.smartshieldCarousel)

        // Smart Shield recyclerView
        binding.smartShieldTaskRecyclerView.run {
            adapter = contactCustomListAdapter
            layoutManager = mLayoutManager
        }

        // The second tab means completed tasks. The view model filters the tasks, and the new list
        // comes back through viewState.
        binding.completeIncompleteTab.onTabSelectedListener = TabSelectionListener { _, selectedTab ->
            smartShieldViewModel.onTabToggle(selectedTab == FTDSTabToggle.SelectedTab.SECOND)
        }

        binding.smartShieldRefreshLayout.apply {
            setProgressBackgroundColorSchemeColor(R.color.background)
            // Pull-to-refresh reloads through the view model. isRefreshing is then driven by
            // viewState.isLoading.
            setOnRefreshListener { smartShieldViewModel.loadSmartShieldData() }
        }

        // Hides the checklist views right away when the flag is off, before any data or events
        // arrive.
        if (!isSmartShieldEnabled) hideSmartShield()
    }

    /**
     * Does nothing if [it] is null or no task has that index.
     * Otherwise tracks the click with the task status and opens the screen of the task
     */
    private fun onActionItemClickListener(it: Int?) {
        it ?: return
        val item = SmartShieldViewModel.SmartShieldTask.values().getOrNull(it) ?: return
        // The status is computed before the when, so every branch, including the app update one,
        // reports the same complete or incomplete value.
        val analyticsContext: Map<AnalyticsDataKey, String> =
            mapOf(ProfileAnalyticsContextKey.SMARTSHIELD_TASK_STATUS to isCompleteContext(it))
        when (item) {
            SmartShieldViewModel.SmartShieldTask.MONTHLY_QUIZ -> {
                trackAnalytics(
                    ProfileAnalyticAction.SMARTSHIELD_SECURITY_QUIZ_CLICKED,
                    analyticsContext
                )
                navController.navigate(
                    R.id.action_profileSmartShieldFragment_to_smartShieldQuizFragment,
                    null,
                    null
                )
            }

            SmartShieldViewModel.SmartShieldTask.BIOMETRIC_ENROLLMENT -> {
                trackAnalytics(
                    ProfileAnalyticAction.SMARTSHIELD_MANAGE_BIOMETRICS_CLICKED,
                    analyticsContext
                )
                navController.navigate(
                    R.id.action_profileSmartShieldFragment_to_biometricsFragment,
                    null,
                    null
                )
            }

            SmartShieldViewModel.SmartShieldTask.CUSTOMIZE_ALERTS -> {
                trackAnalytics(
                    ProfileAnalyticAction.SMARTSHIELD_MANAGE_ALERTS_CLICKED,
                    analyticsContext
                )
                FeatureNavigator.navigate(this@SmartShieldFragment, ManageAlertsDestination())
            }

            SmartShieldViewModel.SmartShieldTask.PAPERLESS_ENROLLMENT -> {
                trackAnalytics(
                    ProfileAnalyticAction.SMARTSHIELD_MANAGE_PAPERLESS_CLICKED,
                    analyticsContext
                )
                // The paperless status is checked at click time. Otherwise a dialog shows that
                // feature's status.
                if (FeatureStatus.isEnabled(smartShieldViewModel.getPaperlessEnrollmentStatus())) {
                    FeatureNavigator.navigate(this@SmartShieldFragment, EnrollmentsDestination())
                } else {
                    showStatusDialog(
                        FeatureStatusFlag.PaperlessEnrollment(),
                        smartShieldViewModel.getPaperlessEnrollmentStatus()
                    )
                }
            }

            SmartShieldViewModel.SmartShieldTask.REVIEW_CONTACT_INFO -> {
                trackAnalytics(
                    ProfileAnalyticAction.SMARTSHIELD_MANAGE_CONTACT_CLICKED,
                    analyticsContext
                )
                navController.navigate(
                    R.id.action_smartShield_to_reviewContactInfo,
                    null,
                    null
                )
            }

            SmartShieldViewModel.SmartShieldTask.MOBILE_APP_UPDATE -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = PLAY_STORE_URL.toUri()
                // Setting the package sends the view intent to the store app rather than to a
                // chooser or browser.
                intent.setPackage(PLAY_STORE_PACKAGE_NAME)
                startActivity(intent)
                trackAnalytics(
                    ProfileAnalyticAction.SMARTSHIELD_APP_UPDATE_CLICKED,
                    analyticsContext
                )
            }

            else -> {
            }
        }
    }

    private fun observeFlags() {
        // Collects only while the view is RESUMED. Null events or unknown labels match no branch
        // and change nothing.
        lifecycleScope.launch {
            smartShieldViewModel.smartShieldAlertFlagEvent
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                )
                .collect { smartShieldAlertLabel ->
                    when (smartShieldAlertLabel?.getContentIfNotHandled()) {
                        "ENABLED" -> {
                            // ENABLED clears both banners and shows the checklist, but only when
                            // this screen's flag is on.
                            if (isSmartShieldEnabled) {
                                hideAllErrorBanners()
                                showSmartShield()
                            }
                        }

                        "PLANNED_MAINTENANCE" -> {
                            // Both failure labels show a banner and also disable pull-to-refresh;
                            // they differ only in which banner appears.
                            showErrorBanner(true)
                            disableSmartShield()
                        }

                        "UNEXPECTED_SERVICE" -> {
                            showErrorBanner(false)
                            disableSmartShield()
                        }
                    }
                }
        }
    }

    private fun observeSmartShield() {
        viewLifecycleOwner.lifecycleScope.launch {
            smartShieldViewModel
                .viewState
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { viewState ->
                    val contactCustomListAdapter = binding.smartShieldTaskRecyclerView
                    // The safe cast means a missing or different adapter quietly skips the update.
                    contactCustomListAdapter.adapter.apply {
                        (this as? CustomListAdapter<Int>)?.updateItems(viewState.tasks)
                    }

                    // Keeps the tab toggle in step with the view model's filter.
                    binding.completeIncompleteTab.selectedTab =
                        if (viewState.isShowingCompletedTasks) {
                            FTDSTabToggle.SelectedTab.SECOND
                        } else {
                            FTDSTabToggle.SelectedTab.FIRST
                        }

                    // A single isLoading value drives both the pull-to-refresh indicator and the
                    // full-screen spinner.
                    binding.smartShieldRefreshLayout.isRefreshing = viewState.isLoading
                    loadSpinner(viewState.isLoading)

                    // The empty text appears only when loading has finished with no tasks. For
                    // example, no tasks with isLoading true shows the spinner but no empty text.
                    binding.noItemsText.isVisible = viewState.tasks.isEmpty() && !viewState.isLoading

                    // Set suggestion message
                    setSuggestionText(viewState.suggestion)

                    // An error hides the checklist and shows the generic error banner. A later
                    // non-error state does not hide that banner here.
                    if (viewState.isError) {
                        hideSmartShield()
                        showErrorBanner(false)
                    }
                }
        }
    }

    /**
     * Sets up initial listener for feature flag update
     */
    private fun setupFlagObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected while the view is at least CREATED, so flag updates refresh flagMap even
            // while the screen is in the background.
            FFLDManager.notificationFlow.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        updateFlags()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    @Composable
    private fun initMeterComposableData(
        s: String?,
        total_count: Int?,
        completed_count: Int?
    ): SemiCircleComponentData {
        // The meter fills with the remaining tasks, not the completed ones. For example, total 6
        // and completed 4 give current 2 out of 6. If either count is null, current is 0, and a
        // null total gives max 0.
        return SemiCircleComponentData(
            topLabelParams = TopLabelParams(topLabelFontSize = 14),
            currentValue = if (total_count != null && completed_count != null) {
                total_count - completed_count
            } else 0,
            maxValue = total_count ?: 0,
            color = colorResource(R.color.smartshield_progress_meter_component),
            insideLabelParams = InsideLabelParams(s ?: "", 24, false, colorResource(R.color.dark_surface)),
            fillParent = true,
            strokeSize = 18
        )
    }

    private fun setupMeterView() {
        if (isSmartShieldEnabled) {
            // The ComposeView lives in the inflated header. The safe call skips setContent if it
            // is not found.
            val meterComposeView = appBar.findViewById<ComposeView>(R.id.smartShieldMeter)
            meterComposeView?.setContent {
                // Shows a default ProgressMeterViewState until the first emission, and collects
                // only while the lifecycle is active.
                val smartShieldProgressMeterState = smartShieldViewModel
                    .progressMeterViewState
                    .collectAsStateWithLifecycle(
                        SmartShieldViewModel.ProgressMeterViewState()
                    )
                val data = initMeterComposableData(
                    smartShieldProgressMeterState.value.progressLevel?.toTitleCase(),
                    smartShieldProgressMeterState.value.totalItems,
                    smartShieldProgressMeterState.value.itemsCompleted
                )
                com.brarario.core.compose.style.SemiCircleGauge(data)
            }
        }
    }

    /**
     * Sets the suggestion text if the flag is on
     */
    fun setSuggestionText(suggestion: String?) {
        // The suggestion view exists only in the inflated header, hence the gate. A null
        // suggestion clears the text.
        if (isSmartShieldEnabled) {
            appBar.findViewById<TextView>(
                R.id.smartShieldSuggestion
            ).text = suggestion
        }
    }

    private fun setUpToolTip() {
        binding.gotYouCoveredToolTip.run {
            // Registering this fragment as the sheet callback is what routes the sheet view to
            // onContentViewLoaded, where it is bound with BottomSheetSmartShieldBinding.
            setTooltipHost(this@SmartShieldFragment)
            bottomSheetCallback = this@SmartShieldFragment
            contentView = R.layout.bottom_sheet_smart_shield
        }
    }

    /**
     * Menu with the exit action; tints the icons of the menu items
     */
    private val menuProvider: MenuProvider by lazy {
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_exit, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Tints every item icon with dark_on_surface each time the menu is prepared.
                for (i in 0 until menu.size()) {
                    val item = menu[i]
                    item.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.dark_on_surface))
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only exit_flow is handled here. Returning false lets other providers handle
                // other items.
                return if (menuItem.itemId == R.id.exit_flow) {
                    exitProfile()
                    true
                } else {
                    false
                }
            }

            override fun onMenuClosed(menu: Menu) {}
        }
    }

    /**
     * Tracks an action of this screen with the given context data
     */
    fun trackAnalytics(
        action: AnalyticsAction,
        analyticsCtx: Map<AnalyticsDataKey, String>
    ) {
        // Every action carries analyticState, plus the given context map wrapped in
        // AnalyticsContextData.
        analytics.track(
            action,
            analyticState,
            AnalyticsContextData(analyticsCtx)
        )
    }

    /**
     * Tracks an action of this screen without context data
     */
    fun trackAnalyticsWithoutCtx(
        action: AnalyticsAction
    ) {
        analytics.track(action, analyticState)
    }

    /**
     * Returns whether idAlert is enrolled if it is they return member for tracking purposes
     */
    @VisibleForTesting
    internal fun idAlertContext(): String {
        // Infers membership from the card text that navigateOnIdAlertClick sets when an ID_ALERT
        // account is found. Any other text counts as nonmember.
        return if (binding.idAlertSubText.text == getString(R.string.identity_alert_card_description_enrolled)) {
            getString(R.string.smart_shield_member)
        } else {
            getString(R.string.smart_shield_nonmember)
        }
    }

    // endregion

    // region Companion
    companion object {
        /**
         * The array order sets the carousel page order, and its size sets the indicator count.
         */
        val CAROUSEL_CARDS = arrayOf(
            SmartShieldCarouselCard.DATA_ENCRYPTION,
            SmartShieldCarouselCard.ENHANCED_AUTHENTICATION,
            SmartShieldCarouselCard.DEVICE_REGISTRATION,
            SmartShieldCarouselCard.PURCHASE_PROTECTION
        )

        /**
         * The domain is passed to makeClickableSpan and is also part of PRIVACY_SECURITY_URL.
         */
        const val FIFTH_THIRD_DOMAIN = "bank.example"
        const val PRIVACY_SECURITY_URL =
            "https://www.$FIFTH_THIRD_DOMAIN/content/bank/en/privacy-security.html"
        /**
         * Package the app update intent is sent to.
         */
        const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"
        const val PLAY_STORE_URL =
            "https://play.google.com/store/apps/details?id=com.example.app&hl=en_US&gl=US"

        /**
         * Account type matched against balances and passed to the account-opening destination.
         */
        const val ID_ALERT_ACCOUNT_TYPE = "ID_ALERT"
    }
    // endregion
}
