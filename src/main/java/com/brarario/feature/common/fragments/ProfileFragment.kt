/*
 * Builds the profile landing screen: a list of profile rows that navigate elsewhere, a logout
 * button and a user-agreement link. onViewCreated first pushes feature-flag values and
 * account-open eligibility into ProfileViewModel, then starts collectors for SmartShield task
 * counts, unread alerts and flag-update notifications, and only then builds the list and its
 * adapter. Both badge collectors reach the list through the RecyclerView's adapter. onStart reads
 * the stored preferred name so the greeting observer can set the app bar title, and onResume
 * records a screen-view event. profileFeatureFlagUtils.flagMap is shared state: updateFlags
 * rebuilds it, and the flag observer reads it right after.
 */
package com.brarario.feature.common.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.featurelinking.destinations.OpenAccountDestination
import com.brarario.core.contract.featurelinking.destinations.ProfileLocationsDestination
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.feature.accountsecurity.viewmodel.SmartShieldViewModel
import com.brarario.feature.analytics.ProfileAnalyticAction
import com.brarario.feature.analytics.ProfileAnalyticState
import com.brarario.feature.common.adapters.CustomListAdapter
import com.brarario.feature.common.viewmodel.ProfileViewModel
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagKeys
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagUtils
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.ProfileFragmentBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.security.network.SecurityRepositoryImpl
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.launchdarklyflags.SmartShieldLaunchDarklyProvider
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.core.contract.auth.model.BiometricType
import dataproviders.AlertsDataProvider
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.contract.auth.model.AccessClaims
import app.torrevio.TorreVio
import featurelink.FeatureNavigator
import navigation.MainNavigationHost
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class ProfileFragment : BaseFragment(R.layout.profile_fragment) {

    private val viewModel: ProfileViewModel by activityViewModelBuilder {
        ProfileViewModel(ProfileRepositoryImpl())
    }
    /**
     * A getter, not a stored value, so each track call goes to whatever analytics object viewModel
     * exposes at that moment.
     */
    private val analytics: AnalyticsProviding
        get() = viewModel.analytics
    /**
     * The same landing state is sent with every analytics event from this screen: the screen view
     * in onResume and the account-security click.
     */
    private val analyticState: ProfileAnalyticState = ProfileAnalyticState.PROFILE_LANDING

    private val binding by viewBinding(ProfileFragmentBinding::bind)

    /**
     * Resolved on first use. The application must be an AuthApplication, otherwise the cast throws
     * ClassCastException.
     */
    private val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }

    private val smartShieldViewModel: SmartShieldViewModel by lazy {
        // Scoped to this fragment's ViewModelStore, so the factory runs only when the store has no
        // SmartShieldViewModel yet; later lookups reuse the stored instance.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The flag providers' scope lives as long as the view model, not this fragment.
                val scope = MainScope()
                @Suppress("unchecked_cast")
                return SmartShieldViewModel(
                    SecurityRepositoryImpl(),
                    authViewModel.getBiometricType() != BiometricType.NONE,
                    (authViewModel as? AuthAdapter)?.isBiometricsEnabled() == true,
                    SmartShieldLaunchDarklyProvider(scope),
                    ProfileLaunchDarklyProvider(scope)
                ).apply { addCloseable { scope.cancel() } } as T
            }
        }).get(SmartShieldViewModel::class.java)
    }

    // First alerts view model held by the activity's store, if any
    private val alertsDataViewModel: AlertsDataProvider? by lazy {
        // Being lazy, the store is scanned only once. If no AlertsDataProvider exists at first
        // access, the value stays null for this fragment's lifetime and every alerts call below
        // does nothing.
        val vmStore = requireActivity().viewModelStore
        vmStore.keys().mapNotNull { vmStore[it] }
            .filterIsInstance<AlertsDataProvider>()
            .firstOrNull()
    }

    /**
     * The flag map here is rebuilt by updateFlags and read by setupFlagObserver, in that order, on
     * each flag-update event.
     */
    val profileFeatureFlagUtils = ProfileFeatureFlagUtils()
    /**
     * Guards the enrollments deep link so it fires once per fragment instance. onViewCreated runs
     * again when the user comes back from the back stack, and without this flag the fragment would
     * immediately navigate away again.
     */
    private var navigatedToDeepLink = false

    private val args: ProfileFragmentArgs by navArgs()

    private fun getUnreadAlertsCount() {
        // The call's return value is discarded; the badge changes only through the alertsDataFlow
        // collector started in handleAlertsDataResponse.
        lifecycleScope.launch {
            alertsDataViewModel?.getUnReadAlerts()
        }
    }

    private fun handleAlertsDataResponse() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. If the adapter is not a
            // CustomListAdapter yet, the safe cast yields null and that emission is dropped.
            alertsDataViewModel?.alertsDataFlow
                ?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)?.collect { _alerterData ->
                    (binding.profileRecyclerView.adapter as? CustomListAdapter<Int>)?.apply {
                        // A null count is shown as 0.
                        updateBadgeCount(badgeCount = _alerterData.count ?: 0)
                    }
                }
        }
    }

    private fun navigateToDeeplinkIfNeeded() {
        if (!navigatedToDeepLink && args.navParameter == "enrollments") {
            navigatedToDeepLink = true
            navController.navigate(R.id.action_profileFragment_to_enrollmentsFragment)
        }
    }

    private fun setupBindings() {
        binding.apply {
            profileRecyclerView.apply {
                adapter = CustomListAdapter(
                    listItems = viewModel.getProfileListItems(),
                    clickListener = { position ->
                        val bundle = bundleOf("ldFlag" to viewModel.isSmartShieldEnabled())
                        // Branches are keyed by the clicked row's position in the profile list
                        when (position) {
                            // Positions with no branch do nothing when clicked.
                            0 -> navController.navigate(R.id.action_profileFragment_to_personalInformationFragment)
                            1 -> {
                                analytics.track(
                                    action = ProfileAnalyticAction.ACCOUNT_SECURITY_CLICKED,
                                    state = analyticState,
                                )
                                navController.navigate(
                                    R.id.action_profileFragment_to_accountSecurityFragment,
                                    bundle
                                )
                            }
                            2 -> navController.navigate(R.id.action_profileFragment_to_recentAlertsFragment)
                            3 -> navController.navigate(R.id.action_profileFragment_to_enrollmentsFragment)
                            6 -> {
                                (requireActivity() as? MainNavigationHost)
                                    ?.navigateToSupport()
                            }
                            5 -> {
                                FeatureNavigator.navigate(
                                    caller = this@ProfileFragment,
                                    destination = OpenAccountDestination()
                                )
                            }
                            4 -> {
                                // The navigator's result matters only when it is FEATURE_DISABLED,
                                // which shows a dialog; every other result is ignored.
                                when (FeatureNavigator.navigate(
                                    caller = this@ProfileFragment,
                                    destination = ProfileLocationsDestination()
                                )) {
                                    DeepLinkResult.FEATURE_DISABLED -> {
                                        // The dialog cannot be dismissed by tapping outside it;
                                        // its single button has an empty handler, so tapping it
                                        // only closes the dialog.
                                        TorreVio.Builder(context)
                                            .setTitle(R.string.profile_find_branch_unavailable)
                                            .setMessage(R.string.loading_error_try_again)
                                            .apply { isCancelable = false }
                                            .addButton(R.string.got_it) { _, _ -> }
                                            .build()
                                            .show(parentFragmentManager, "LOCATIONS_DISABLED_DIALOG")
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    })
                layoutManager = LinearLayoutManager(requireContext())
            }
            logoutButton.setOnClickListener {
                // The fragment only records DIRECT_LOGOUT on the authentication object; it
                // performs no navigation of its own here.
                authViewModel.setLoginStatus(status = Authentication.LoginStatus.DIRECT_LOGOUT)
            }
        }
    }

    private fun setupFlagObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs while the view is at least CREATED, so flag updates are applied
            // even when the screen is stopped but its view still exists.
            FFLDManager.notificationFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { event ->
                    if (event == LDEvent.FEATURE_FLAGS_UPDATED) {
                        // Must run before the getFlagValue reads below, which would otherwise see
                        // the previous map contents.
                        updateFlags()
                        viewModel.apply {
                            setOpenAccountFlagState(
                                profileFeatureFlagUtils.getFlagValue(key = "hide-open-account-on-profile-for-private-mirador-and-b53")
                            )
                            setPersonalInfoFlagState(
                                profileFeatureFlagUtils.getFlagValue(key = "digital-client-hide-personal-information-profile")
                            )
                            setAccountSecurityFlagState(
                                profileFeatureFlagUtils.getFlagValue(key = "digital-client-hide-account-security-profile")
                            )
                            setAlertsFlagState(
                                profileFeatureFlagUtils.getFlagValue(key = "digital-client-hide-alerts-profile")
                            )
                            setEnrollmentFlagState(
                                profileFeatureFlagUtils.getFlagValue(key = "digital-client-hide-enrollment-profile")
                            )
                        }
                    }
                }
        }
    }

    private fun setupIncompleteTasks() {
        // When the badge is disabled, no collector is started and no SmartShield data is loaded.
        if (smartShieldViewModel.isSmartShieldBadgeEnabled()) {
            viewLifecycleOwner.lifecycleScope.launch {
                smartShieldViewModel.updateIncompleteTasksEvent
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                    .collect { tasksCountEvent ->
                        tasksCountEvent?.getContentIfNotHandled()?.let { tasksCount ->
                            (binding.profileRecyclerView.adapter as? CustomListAdapter<Int>)?.apply {
                                // Runs only when getContentIfNotHandled returns a value and the
                                // adapter is a CustomListAdapter; otherwise the event changes
                                // nothing.
                                updateTasksCount(tasksCount)
                            }
                        }
                    }
            }
            // The load is requested only after the collector has been launched.
            smartShieldViewModel.loadSmartShieldData()
        }
    }

    private fun setupObservers() {
        viewModel.greeting.observe(viewLifecycleOwner, Observer {
            // For example, an empty name gives the no-name welcome, a name such as "Ann" is
            // formatted into the with-name welcome, and a null name leaves the title empty.
            val profileTitle = it?.let {
                if (it == "") {
                    getString(R.string.profile_welcome_no_name)
                } else {
                    getString(R.string.profile_welcome_with_name, it)
                }
            } ?: ""

            setAppBarTitle(profileTitle)
        })

    }

    private fun setupUserAgreementLink() {
        binding.userAgreementLink.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Sets an explicit PDF MIME type so that an installed PDF viewer can handle the
            // document.
            intent.setDataAndType(
                Uri.parse("https://onlinebanking.bank.example/apps/ib/shared/static/digital-services-user-agreement.pdf"),
                "application/pdf"
            )
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no app handles the typed intent, the same URI is sent again without a MIME
                // type, so a general handler such as a browser can open it.
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://onlinebanking.bank.example/apps/ib/shared/static/digital-services-user-agreement.pdf")
                )
                startActivity(browserIntent)
            }
        }
    }

    /**
     * Updates the local flag states with the most recent values from the FFLDManager.
     *
     * This function iterates over all the feature flag keys defined in the ProfileFeatureFlagKeys enum,
     * retrieves their most recent values from the FFLDManager, and updates the corresponding entries
     * in the flagMap of the ProfileFeatureFlagUtils instance.
     */
    fun updateFlags() {
        // Clearing first means only the keys in the current ProfileFeatureFlagKeys are left in the
        // map.
        profileFeatureFlagUtils.flagMap.clear()
        for (flagKey in ProfileFeatureFlagKeys.values()) {
            profileFeatureFlagUtils.flagMap[flagKey.flagKey] = FFLDManager.enabledFor(
                flagKey = flagKey.flagKey,
                defaultValue = flagKey.defaultValue
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors are started before the adapter exists. Their `as?` casts skip any
        // emission that arrives before setupBindings has run.
        setupIncompleteTasks()
        handleAlertsDataResponse()
        getUnreadAlertsCount()
        viewModel.apply {
            // Flag states are seeded from FFLDManager's current values before setupBindings calls
            // getProfileListItems; setupFlagObserver only applies later changes.
            setPersonalInfoFlagState(
                FFLDManager.enabledFor(flagKey = ProfileFeatureFlagKeys.PERSONAL_INFORMATION_FLAG_NAME.flagKey, ProfileFeatureFlagKeys.PERSONAL_INFORMATION_FLAG_NAME.defaultValue)
            )

            setAccountSecurityFlagState(
                FFLDManager.enabledFor(flagKey = ProfileFeatureFlagKeys.ACCOUNT_SECURITY_FLAG_NAME.flagKey, ProfileFeatureFlagKeys.ACCOUNT_SECURITY_FLAG_NAME.defaultValue)
            )

            setAlertsFlagState(
                FFLDManager.enabledFor(flagKey = ProfileFeatureFlagKeys.ALERTS_FLAG_NAME.flagKey, ProfileFeatureFlagKeys.ALERTS_FLAG_NAME.defaultValue)
            )

            setEnrollmentFlagState(
                FFLDManager.enabledFor(flagKey = ProfileFeatureFlagKeys.ENROLLMENT_FLAG_NAME.flagKey, ProfileFeatureFlagKeys.ENROLLMENT_FLAG_NAME.defaultValue)
            )

            setOpenAccountFlagState(
                FFLDManager.enabledFor(flagKey = ProfileFeatureFlagKeys.ACCOUNT_OPEN_FLAG_NAME.flagKey, defaultValue = ProfileFeatureFlagKeys.ACCOUNT_OPEN_FLAG_NAME.defaultValue)
            )
        }
        // Setting up flag observer for any FFLD changes
        setupFlagObserver()
        // Account-open eligibility is set for private bank, b53 and Mirador customers
        val sessionState = authViewModel.getSessionState().value as AccessClaims?
        if (sessionState?.customerSegment == "PRIVATE_BANK"
                || sessionState?.b53 == true) {
            viewModel.setAccountOpenEligibility(notEligible = true)
        } else if (sessionState?.customerSegment == "MIRADOR") {
            viewModel.setAccountOpenEligibility(notEligible = true)
        }
        setupObservers()
        setupBindings()
        setupUserAgreementLink()
        setupAppBar("", false, true)
        // Runs last, so the screen is fully set up before the optional jump to enrollments.
        navigateToDeeplinkIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // The name is null when no encrypted preferences are returned or the key is missing, and
        // that null is still passed on to getGreetingName.
        val name = BaseFragment.getEncryptedSharedPref(
            appContext = requireContext().applicationContext
        )?.getString("preferred_name_key", null)
        // Running on every start refreshes the greeting, through the greeting observer, when the
        // user returns to this screen.
        viewModel.getGreetingName(name)
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, so each return to this screen records another landing-screen
        // event.
        analytics.track(analyticState)
    }
}
