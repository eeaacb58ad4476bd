/*
 * Shows a customer's personal details as a vertical list and turns the activity-scoped
 * ProfileInformationViewModel's LiveData events into UI changes. Customer updates refill the list
 * adapter, error events stop the refresh indicator or swap the list for an alert, and navigation
 * events drive the nav controller. Email and phone update events open a status dialog only when
 * the feature status is not enabled. Feature-flag notifications rebuild the flag map and reset
 * whether income is hidden. onViewCreated sets the income flag and starts the profile load before
 * it registers observers and builds the adapter.
 */
package com.brarario.feature.profile.fragments.personalInfo

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel2.activityViewModelBuilder
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.feature.common.adapters.CustomListAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagKeys
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagUtils
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPersonalInfoBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.util.showSpinner
import com.brarario.feature.profile.viewmodel.IncomeViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import com.brarario.feature.profile.viewstate.ProfileInformationErrorState
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner

class ProfileInformationFragment : BaseFragment(R.layout.fragment_personal_info) {

    private val profileInfoBinding by viewBinding(FragmentPersonalInfoBinding::bind)
    private val profileFeatureFlagUtils: ProfileFeatureFlagUtils = ProfileFeatureFlagUtils()
    /**
     * Scoped to the activity, so the loaded customer outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val profileInfoVM: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }
    private val incomeViewModel: IncomeViewModel by activityViewModels()
    /**
     * Lazy, so the cast of the application to AuthApplication runs on first use, which must happen
     * while the fragment is attached.
     */
    private val authViewModel: Authentication by lazy {
        val authApplication = requireActivity().application as AuthApplication
        authApplication.resolveAuthentication()
    }
    private fun configureBinding() {
        // The close button is hidden, so the alert shown for a PROFILE_INFO error cannot be
        // dismissed from here.
        profileInfoBinding.loadingAlert.also {
            it.showCloseButton = false
        }
    }

    private fun configureObservers() {
        profileInfoBinding.swipeRefresh.setOnRefreshListener(profileInfoVM.swipeRefreshListener)
        // The safe cast skips the update when no CustomListAdapter is set. LiveData delivers only
        // once the view is STARTED, which comes after onViewCreated has installed the adapter.
        profileInfoVM.currentCustomer.observe(viewLifecycleOwner) {
            (profileInfoBinding.personalInfoRecyclerView.adapter as? CustomListAdapter<Int>)?.updateItems(
                profileInfoVM.getListItems(),
            )
        }

        swipeRefresh()
        errorState()
        navigateToEditIncome()
        emailUpdate()
        // Null events or null content are ignored. The dialog appears only when FeatureStatus
        // reports the status as not enabled.
        profileInfoVM.phoneUpdateEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.run{
                if (!FeatureStatus.isEnabled(status = this)) {
                    showStatusDialog(
                        flag = FeatureStatusFlag.PhoneUpdate(),
                        status = this,
                    )
                }
            }
        }
    }

    private fun configureRecyclerViewAdapter() {
        // A null click position reaches customerFieldCardListener as -1.
        profileInfoBinding.personalInfoRecyclerView.adapter = CustomListAdapter(
            listItems = profileInfoVM.getListItems(),
        ) { position ->
            profileInfoVM.customerFieldCardListener(position ?: -1)
        }

        profileInfoBinding.personalInfoRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false,
        )
    }

    private fun emailUpdate() {
        profileInfoVM.emailUpdateEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.run{
                if (!FeatureStatus.isEnabled(status = this)) {
                    showStatusDialog(
                        flag = FeatureStatusFlag.EmailUpdate(),
                        status = this,
                    )
                }
            }
        }
    }

    private fun errorState() {
        profileInfoVM.errorState.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.run {
                // Only PROFILE_INFO hides the list and shows the alert. Every error, including
                // PROFILE_INFO, stops the pull-to-refresh indicator.
                if (this == ProfileInformationErrorState.PROFILE_INFO) {
                    profileInfoBinding.personalInfoRecyclerView.visibility = View.GONE
                    profileInfoBinding.loadingAlert.visibility = View.VISIBLE
                }
                profileInfoBinding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun navigateToEditIncome() {
        profileInfoVM.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { navigationActionId ->
                if (navigationActionId == R.id.action_personalInformation_to_editIncomeFragment) {
                    // Clears the shared income value before opening the edit income screen, so
                    // that screen starts without a previous value.
                    incomeViewModel.value = null
                }
                // Navigates with no arguments and no navigation options.
                navController.navigate(navigationActionId, null, null)
            }
        }
    }

    private fun setupFlagObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and ends when the view
            // is destroyed, so a recreated view starts a fresh collector.
            FFLDManager.notificationFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { ldEvent ->
                    when (ldEvent) {
                        LDEvent.FEATURE_FLAGS_UPDATED -> {
                            updateFlags()
                            // Read by the string key after updateFlags refreshes the map, whereas
                            // onViewCreated reads FFLDManager directly through
                            // INCOME_SOURCE_FLAG_NAME.
                            profileInfoVM.hideIncomeInProfile = profileFeatureFlagUtils.getFlagValue(
                                "digital-client-private-bank-hide-income-profile",
                            )
                        } else -> Unit
                    }
                }
        }
    }

    private fun swipeRefresh() {
        profileInfoVM.swipeRefreshActive.observe(viewLifecycleOwner) {
            // Null values change nothing. Setting isRefreshing is posted to the view's message
            // queue, while the spinner is shown or hidden at once with an empty message.
            if(it != null){
                profileInfoBinding.swipeRefresh.post {
                    profileInfoBinding.swipeRefresh.isRefreshing = it
                }
                if (it) {
                    showSpinner(requireContext(), "")
                } else {
                    FTDSSpinner.hide()
                }
            }
        }
    }

    private fun updateFlags() {
        // Clearing first means the map holds only the current ProfileFeatureFlagKeys entries. Each
        // key takes its enum default when FFLDManager has no value.
        profileFeatureFlagUtils.flagMap.clear()
        ProfileFeatureFlagKeys.values().forEach {
            profileFeatureFlagUtils.flagMap[it.flagKey] = FFLDManager.enabledFor(it.flagKey, it.defaultValue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val incomeFlag = ProfileFeatureFlagKeys.INCOME_SOURCE_FLAG_NAME
        // Sets the flag before the observer starts, so the list has a value even if no update
        // event ever arrives.
        profileInfoVM.hideIncomeInProfile = FFLDManager.enabledFor(incomeFlag.flagKey, incomeFlag.defaultValue)

        setupFlagObserver()
        // The activity-scoped view model keeps the customer, so recreating the view does not fetch
        // the profile again.
        if (!profileInfoVM.isCustomerLoaded()) {
            profileInfoVM.getInitialProfile()
        }
        // With no session claims, the segment passed is null.
        profileInfoVM.setCustomerSegment((authViewModel.getSessionState().value as AccessClaims?)?.customerSegment)

        // Observers are registered before the adapter exists, and the safe cast in the customer
        // observer tolerates that order.
        configureObservers()
        configureRecyclerViewAdapter()
        configureBinding()

        setupAppBar(getString(R.string.personal_info_title),
            showBackIcon = true,
            showExitIcon = true,
        )
    }
}
