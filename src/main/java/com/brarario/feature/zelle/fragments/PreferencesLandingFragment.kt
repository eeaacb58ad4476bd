/*
 * Drives the preferences landing screen. Once Zelle is known to be enabled, it registers LiveData
 * observers for the profile, errors and full-screen loading, adds a swipe refresh that fetches the
 * profile again, and fills a menu list whose taps navigate by index. The view model is built
 * lazily by a hand-written factory that calls requireContext, so the first access must come after
 * the fragment is attached. A profile with no payment profile sends the user to the Zelle graph.
 * Otherwise, when QR codes are enabled, each profile emission rebuilds the QR carousel, fetches
 * the codes again and restarts one collector tied to the view's lifecycle. Back presses and the
 * close menu leave Zelle only when this screen has recorded itself as the entry fragment.
 */
package com.brarario.feature.zelle.fragments

import viewbinding.viewBinding
import alert.FTDSAlertView
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.PreferencesQrCodeAdapter
import com.brarario.feature.zelle.adapters.PreferencesRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentPreferencesLandingBinding
import com.brarario.feature.zelle.db.QrDbRepository
import com.brarario.feature.zelle.enums.ZelleLandingDestinations
import com.brarario.feature.zelle.model.ZelleStatus
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.QrNetworkRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.GetQrCodesUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import com.brarario.feature.zelle.viewmodel.PreferencesLandingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner

/**
 * This fragment is responsible for displaying the landing page for ZellePreferences. Companion
 * to [PreferencesLandingViewModel].
 */
class PreferencesLandingFragment : ZelleStatusFragment(R.layout.fragment_preferences_landing) {
    companion object {
        /**
         * onOptionsItemSelected compares this against the displayName of each node in the nav
         * graph to find the destination to pop back to.
         */
        private const val PROFILE_ROOT_DESTINATION_NAME = "com.lanlevel.fth:id/profile_navigation"
    }

    /**
     * This is the binding entry point for view binding.
     */
    private val binding by viewBinding(FragmentPreferencesLandingBinding::bind)

    /**
     * The current collector of the QR code state, replaced on each profile emission.
     */
    private var qrCodesJob: Job? = null

    /**
     * This is the view model for [PreferencesLandingFragment].
     */
    private val preferencesLandingViewModel by lazy {
        // ViewModelProvider caches the instance by class in this fragment's ViewModelStore, so the
        // factory runs only on the first lookup and later reads reuse that view model.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The cast is unchecked because the factory builds PreferencesLandingViewModel
            // whatever modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PreferencesLandingViewModel(
                    GetProfileUseCase(
                        ZelleProfileRepository(),
                        MnoRepository()
                    ),
                    GetQrCodesUseCase(
                        (requireContext().applicationContext as AuthApplication).getRefreshToken(),
                        QrNetworkRepository(Dispatchers.IO),
                        QrDbRepository((requireContext().applicationContext as PersistenceProvider).database.database.qrCodeDao())
                    ),
                    ZelleFeatureFlagUtils(),
                    zelleStateViewModel.zelleStateData,
                    globalStateViewModel?.zelleGlobalState,
                    ZelleFeatureFlagProvider(zelleStateViewModel.viewModelScope)
                ) as T
        })[PreferencesLandingViewModel::class.java]
    }

    /**
     * This creates the child adapter for the main rv.
     */
    private fun createPreferencesViewAdapter() = PreferencesRecyclerViewAdapter(preferencesLandingViewModel.getListItems()) { menuIdx ->
        menuIdx?.let { runMenuItem(menuIdx) }
    }

    /**
     * This sets up button event fn's.
     */
    private fun handleButtonListeners() = with(binding) {
        termsAndConditionsBtn.setOnClickListener {
            val bundle = bundleOf("showAccept" to false)
            tryNavigate(R.id.action_mmzPreferencesLanding_to_mmzTermsAndConditions, bundle)
        }
    }

    /**
     * This triggers the observer for error events so the error loading is shown.
     */
    private fun handleErrors() {
        with(preferencesLandingViewModel) {
            // Only an event carrying non-null content produces the alert; a null event or empty
            // content leaves the screen unchanged.
            error.observe(viewLifecycleOwner) { safeEvent ->
                if (safeEvent?.peekContent() != null) {
                    // The container is cleared first, so repeated errors leave a single warning
                    // alert rather than a stack of them.
                    binding.alertsContainer.removeAllViews()
                    FTDSAlertView.Builder(requireContext()).apply {
                        type = FTDSAlertView.Type.WARNING
                        showCloseButton = false
                        title = getString(R.string.alert_title_something_not_right)
                        message = getString(R.string.error_message)
                    }.build().show(binding.alertsContainer)
                    // contentContainer and alertsContainer are the fields assigned in
                    // onViewCreated. Hiding one and showing the other replaces the content with
                    // the warning, and the refresh indicator is stopped so a failed swipe refresh
                    // does not keep spinning.
                    contentContainer?.visibility = View.GONE
                    alertsContainer?.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * This triggers the observer for full screen loading events so the loader is shown.
     */
    private fun handleFullScreenLoading() {
        preferencesLandingViewModel.fullScreenLoadingVisible.observe(viewLifecycleOwner) { isVisible ->
            if (binding.alertsContainer.visibility != View.VISIBLE) {
                val loadingViewOptionsBuilder = handleLoadingState(
                    isVisible,
                    ColorDrawable(resources.getColor(R.color.colorNavyBlue, null)),
                    this@PreferencesLandingFragment.getString(R.string.preferences_loading_profile),
                )
                // handleLoadingState returns a nullable builder, and no spinner is shown when it
                // is null.
                loadingViewOptionsBuilder?.let { builder ->
                    FTDSSpinner.FullScreen.show(requireContext(), builder)
                }
            }
        }
    }

    /**
     * This triggers observer for profile loaded events so the profile loads to the view.
     */
    private fun handleProfileLoaded() {
        preferencesLandingViewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let {
                binding.swipeRefreshLayout.isRefreshing = false

                // With no payment profile the user is sent to zelle_navigation and none of the
                // content below is shown.
                if(it.paymentProfile == null)
                    navigateToDestination(R.id.zelle_navigation)
                else {
                    // This undoes any earlier error state, so a successful refresh brings the
                    // content back.
                    alertsContainer?.removeAllViews()
                    alertsContainer?.visibility = View.GONE
                    contentContainer?.visibility = View.VISIBLE

                    // Runs on each profile emission, including after a swipe refresh. The adapter
                    // is rebuilt, codes are fetched again and the collector is replaced each
                    // time.
                    if (preferencesLandingViewModel.qrCodeIsEnabled) {
                        initQrCodeRecyclerView()
                        preferencesLandingViewModel.fetchQrCodes()
                        observeQrCodes()
                    }
                }
            }
        }
    }

    /**
     * This sets up the swipe refresh listener and event capture/handling.
     */
    private fun handleSwipeRefresh() {
        with(binding.swipeRefreshLayout) {
            setOnRefreshListener {
                // The refresh indicator is turned off again by the profile or error observer,
                // whichever receives the result.
                binding.swipeRefreshLayout.isRefreshing = true
                preferencesLandingViewModel.fetchProfile()
            }
        }
    }

    private fun initQrCodeRecyclerView() {
        // The layout manager and adapter are replaced on every call, because this runs on each
        // profile emission.
        binding.preferencesQrCodeRV.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so this
        // check attaches the snap helper only on the first call.
        if (binding.preferencesQrCodeRV.onFlingListener == null) {
            LinearSnapHelper().attachToRecyclerView(binding.preferencesQrCodeRV)
        }

        with(binding) {
            // The new adapter starts without codes until observeQrCodes assigns them, and that
            // method casts the adapter back to this type. Tapping any code opens the Zelle main
            // screen with QR_CODE passed as navParameter.
            preferencesQrCodeRV.adapter = PreferencesQrCodeAdapter(
                View.OnClickListener {
                    val navController = findNavController()
                    val bundle = bundleOf("navParameter" to ZelleLandingDestinations.QR_CODE.value)
                    try {
                        navController.navigate(R.id.action_mmzZellePreferences_to_mmzZelleMain, bundle, null)
                    } catch (e: Exception) {
                        // Navigation failures are ignored
                    }
                }
            )
        }
    }

    private fun observeQrCodes() {

        /**
         * Collects [PreferencesLandingViewModel.qrCodesState] while the view is at least started,
         * toggling the partial spinner and filling the QR code carousel.
         */
        qrCodesJob?.cancel()
        // Inside lifecycleScope, flowWithLifecycle stops collecting below STARTED and restarts
        // when the view returns, and the job ends when the view is destroyed.
        qrCodesJob = viewLifecycleOwner.lifecycleScope.launch {
            preferencesLandingViewModel.qrCodesState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { qrCodeState ->
                    when (qrCodeState.isLoading) {
                        // While loading, only the partial spinner changes, and the carousel keeps
                        // showing whatever it held before.
                        true -> binding.partialSpinner.visibility = View.VISIBLE
                        false -> {
                            binding.partialSpinner.visibility = View.GONE

                            when {
                                // An empty list hides the whole QR section instead of showing an
                                // empty carousel.
                                qrCodeState.qrCodes.isEmpty() -> binding.preferencesQrCodes.visibility = View.GONE
                                else -> {
                                    binding.preferencesQrCodes.visibility = View.VISIBLE

                                    (binding.preferencesQrCodeRV.adapter as PreferencesQrCodeAdapter)
                                        .codes = qrCodeState.qrCodes

                                    // The carousel is attached again with the current code count
                                    // on each non-empty emission, so it follows a list that has
                                    // changed size. The list is then scrolled to the position the
                                    // carousel reports.
                                    binding.preferencesQrCodeCarousel.attachToRecyclerView(
                                        binding.preferencesQrCodeRV,
                                        qrCodeState.qrCodes.size
                                    )
                                    binding.preferencesQrCodeRV
                                        .scrollToPosition(
                                            binding.preferencesQrCodeCarousel.currentPosition
                                        )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Called from onViewCreated when zelleEnabled is true and from handleZelleStatus when the
     * status is enabled.
     */
    private fun runHandlers() {
        handleProfileLoaded()
        handleSwipeRefresh()
        handleErrors()
        handleFullScreenLoading()
        handleButtonListeners()

        // The profile is fetched only when the shared global state holds no profile or the state
        // data asks for a refresh.
        if (globalStateViewModel?.zelleGlobalState?.profile == null || zelleStateViewModel.zelleStateData.shouldRefreshProfile)
            preferencesLandingViewModel.fetchProfile()
    }

    /**
     * This handles navigation to the appropriate view based on the idx of the selected menu item.
     *
     * @param menuIdx - The index of the selected menu item.
     */
    private fun runMenuItem(
        menuIdx: Int,
    ) {
        // Index 0 opens manage recipients and 1 opens the preferences screen. Any other index does
        // nothing, and a null index never reaches this method.
        when (menuIdx) {
            0 -> navigateToDestination(R.id.action_mmzPreferencesLanding_to_mmzManageRecipients)
            1 -> navigateToDestination(R.id.action_mmzPreferencesLanding_to_mmzPreferencesFragment)
        }
    }

    /**
     * This is called once the Zelle Status is determined to enable capture of the appropriate flow.
     *
     * @param status - The Zelle Status, enabled or disabled.
     */
    override fun handleZelleStatus(status: ZelleStatus) {
        if (status.isEnabled) {
            runHandlers()
            binding.preferencesRecyclerView.adapter = createPreferencesViewAdapter()
        } else {
            // When Zelle is disabled, the loading and error observers are removed so that neither
            // a spinner nor a warning appears. Swipe refresh then only stops its indicator, the
            // cached global profile is cleared and syncProfile is called.
            preferencesLandingViewModel.fullScreenLoadingVisible.removeObservers(viewLifecycleOwner)
            preferencesLandingViewModel.error.removeObservers(viewLifecycleOwner)
            binding.swipeRefreshLayout.setOnRefreshListener {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            globalStateViewModel?.zelleGlobalState?.profile = null
            preferencesLandingViewModel.syncProfile()
        }
    }

    /**
     * This is overridden to leave Zelle when this fragment was the entry point, otherwise the default
     * back navigation is used.
     */
    override fun onBackNav() {
        // entryFragmentId is set to this screen in onViewCreated whenever manageRecipientsEnabled
        // is not false.
        when (zelleStateViewModel.entryFragmentId) {
            R.id.mmzPreferencesLandingFragment -> navigateToDestination(R.id.action_mmzLeaveZelle)
            else -> super.onBackNav()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mmz_close_menu -> {
                when (zelleStateViewModel.entryFragmentId) {
                    // Finds the last top-level graph node whose displayName matches
                    // PROFILE_ROOT_DESTINATION_NAME and pops back to it inclusively. If no node
                    // matches, nothing moves, but the item is still reported as handled.
                    R.id.mmzPreferencesLandingFragment -> findNavController()
                        .apply {
                            graph
                                .lastOrNull { it.displayName == PROFILE_ROOT_DESTINATION_NAME }
                                ?.let { popBackStack(it.id, true) }
                        }

                    else -> {
                        navigateToDestination(R.id.action_mmzZellePreferences_to_mmzZelleMain)
                    }
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override var titleResource: Int? = R.string.preferences_title

    /**
     * This is to catch back navigation and continue through enhanced back navigation logic.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The containers are assigned before super.onViewCreated and before any observer that
        // shows or hides them is registered.
        alertsContainer = binding.alertsContainer
        contentContainer = binding.contentLayout
        super.onViewCreated(view, savedInstanceState)
        preferencesLandingViewModel.updateFlags()

        // The when has a nullable Boolean subject, so only false forwards straight to the
        // preferences screen without marking this screen as entry. Both true and null record this
        // screen as the entry fragment, which onBackNav and the close menu read.
        when (zelleStateViewModel.zelleStateData.manageRecipientsEnabled) {
            false -> navigateToDestination(R.id.action_mmzPreferencesLanding_to_mmzPreferencesFragment)
            else -> zelleStateViewModel.entryFragmentId = R.id.mmzPreferencesLandingFragment
        }

        if (zelleEnabled)
            runHandlers()

        // System back is routed through onBackNav (the entry-point rule) while this screen's view lives.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackNav()
        }
    }
}
