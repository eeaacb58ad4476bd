/*
 * Shows the user's Zelle payment profiles and accounts in a list. The list is rebuilt whenever the
 * view model publishes a loaded profile, and it is swapped for a warning alert when the view model
 * publishes an error. The view model is built lazily from a profile use case and the shared Zelle
 * state. The fragment wires its observers only while the Zelle status is enabled, from
 * onViewCreated or handleZelleStatus. When the status is disabled it detaches them, clears the
 * cached global profile and syncs again, and the back button and close menu share one exit path in
 * onBackNav.
 */
package com.brarario.feature.zelle.fragments

import alert.FTDSAlertView
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.PreferencesRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentPreferencesBinding
import com.brarario.feature.zelle.model.Account
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.model.ZelleStatus
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.viewmodel.PreferencesViewModel
import progressindicator.FTDSSpinner
import viewbinding.viewBinding

class PreferencesFragment : ZelleStatusFragment(R.layout.fragment_preferences) {
    override var titleResource: Int? = R.string.manage_payment_profiles_title

    /**
     * Lazy so the factory reads zelleStateViewModel and globalStateViewModel only on first use;
     * ViewModelProvider keeps one instance per owner, so the factory runs only when none exists
     * yet.
     */
    private val preferencesViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PreferencesViewModel(
                    GetProfileUseCase(
                        ZelleProfileRepository(),
                        MnoRepository()
                    ),
                    zelleStateViewModel.zelleStateData,
                    globalStateViewModel?.zelleGlobalState
                ) as T
            }
        })[PreferencesViewModel::class.java]
    }

    private val binding by viewBinding(FragmentPreferencesBinding::bind)

    /**
     * Limits the restricted-profile dialog to once per view; onViewCreated resets it.
     */
    private var hasShownRestrictedDialog = false

    /**
     * The click callback dispatches on the item's runtime type: Int for menu rows, CustomerToken
     * for contacts, Account for accounts; items of any other type do nothing.
     */
    private fun createPreferencesViewAdapter() = PreferencesRecyclerViewAdapter<Any>(
        preferencesViewModel.getListItems(),
        { item ->
            when (item) {
                is Int -> runMenuItem(item)

                is CustomerToken -> {
                    // With an enrolled count of 1 this passes lastToken true; with 2 or more it
                    // passes false.
                    val isLastProfile = preferencesViewModel.enrolledTokenCount == 1
                    val bundle = bundleOf("token" to item, "lastToken" to isLastProfile)
                    tryNavigate(
                        R.id.action_preferences_to_contactDetail,
                        bundle
                    )
                }

                is Account -> {
                    val bundle = bundleOf("account" to item)
                    tryNavigate(
                        R.id.action_preferencesFragment_to_RegisteredAccountInfoFragment,
                        bundle
                    )
                }
            }
        }
    )

    /**
     * Observed against viewLifecycleOwner, so the observer ends with the view rather than the
     * fragment.
     */
    private fun handleErrors() = preferencesViewModel.error.observe(viewLifecycleOwner) { error ->
        error?.peekContent()?.also {
            // Clears earlier alerts so repeated errors leave a single warning in the container.
            binding.alertsContainer.removeAllViews()

            val view = FTDSAlertView.Builder(requireContext()).apply {
                type = FTDSAlertView.Type.WARNING
                showCloseButton = false
                title = getString(R.string.alert_title_something_not_right)
                message = getString(R.string.error_message)
            }.build()
            view.show(binding.alertsContainer)

            binding.contentLayout.visibility = View.GONE
            binding.alertsContainer.visibility = View.VISIBLE
            // Stops the pull-to-refresh spinner that the refresh listener turned on.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun handleFullScreenLoading() =
        preferencesViewModel.fullScreenLoadingVisible.observe(viewLifecycleOwner) {
            // While the error alert is visible, loading changes are ignored so no spinner covers
            // the warning.
            if (binding.alertsContainer.visibility != View.VISIBLE) {
                // The spinner is shown only when handleLoadingState returns a model; a null result
                // shows nothing.
                handleLoadingState(
                        it!!,
                        ColorDrawable(resources.getColor(R.color.color_7f0604a7, null)),
                        getString(R.string.preferences_loading_profile),
                        1500L,
                    )
                    ?.let { loadingModel -> FTDSSpinner.FullScreen.show(requireContext(), loadingModel) }
            }
        }

    private fun handleOnBackPressed() = requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
    ) {
        onBackNav()
    }

    private fun handleProfileLoaded() = preferencesViewModel.profile.observe(viewLifecycleOwner) {
        it?.also {
            binding.swipeRefreshLayout.isRefreshing = false

            // A profile with no payment profile sends the user to the Zelle navigation destination
            // and skips building the list.
            if (it.paymentProfile == null) {
                navigateToDestination(R.id.zelle_navigation)
                return@observe
            }
            binding.alertsContainer.removeAllViews()
            binding.alertsContainer.visibility = View.GONE
            // A fresh adapter is built on each load so the list reflects the current getListItems
            // result.
            binding.preferencesRecyclerView.adapter = createPreferencesViewAdapter()
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    private fun handleRestrictedDialog() {
        // Reads hasRestrictedPaymentProfile when runHandlers runs, which is before any fetch it
        // starts.
        if (preferencesViewModel.hasRestrictedPaymentProfile && !hasShownRestrictedDialog) {
            hasShownRestrictedDialog = true
            showRestrictedTokenDialog()
        }
    }

    private fun handleSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            preferencesViewModel.fetchProfile()
        }
    }

    private fun handleTermsAndConditionsClick() {
        if (zelleStateViewModel.zelleStateData.manageRecipientsEnabled) {
            binding.termsAndConditionsBtnContainer.visibility = View.GONE
        } else {
            binding.termsAndConditionsBtn.setOnClickListener {
                val bundle = bundleOf("showAccept" to false)
                tryNavigate(R.id.action_preferences_to_termsAndConditions, bundle)
            }
        }
    }
    /**
     * When disabled, the observers are detached so later loads or errors no longer touch the view,
     * and the refresh listener only stops its spinner.
     */
    override fun handleZelleStatus(status: ZelleStatus) {
        if (status.isEnabled) {
            runHandlers()
        } else {
            // Observers
            preferencesViewModel.fullScreenLoadingVisible.removeObservers(viewLifecycleOwner)
            preferencesViewModel.error.removeObservers(viewLifecycleOwner)
            binding.swipeRefreshLayout.apply {
                setOnRefreshListener { binding.swipeRefreshLayout.isRefreshing = false }
            }

            preferencesViewModel.profile.removeObservers(viewLifecycleOwner)
            // Clearing the cached profile makes the null check in runHandlers trigger a fetch the
            // next time the status is enabled.
            globalStateViewModel?.zelleGlobalState?.profile = null
            preferencesViewModel.syncProfile()
        }
    }

    private fun runHandlers() = with(preferencesViewModel) {
        handleRestrictedDialog()
        handleFullScreenLoading()
        handleErrors()
        handleSwipeRefresh()
        handleProfileLoaded()
        val profile = globalStateViewModel?.zelleGlobalState?.profile
        // Fetches when nothing is cached or the shared state asks for a refresh; a cached profile
        // with no refresh request is reused through the profile observer.
        if (profile == null || zelleStateViewModel.zelleStateData.shouldRefreshProfile) {
            fetchProfile()
        }
    }

    /**
     * to check which menu option was selected.
     */
    private fun runMenuItem(menuIdx: Int) {
        // Only index 1 leads anywhere; every other index is ignored.
        if (menuIdx == 1) {
            navigateToDestination(R.id.action_preferencesFragment_to_EnrollNewContractFragment)
        }
    }

    override fun onBackNav() {
        // Exit order: leave Zelle when this fragment is the recorded entry, otherwise go up when
        // recipient management is enabled, otherwise go to the Zelle main screen.
        if (zelleStateViewModel.entryFragmentId == R.id.mmzPreferencesFragment) {
            navigateToDestination(R.id.action_mmzLeaveZelle)
        } else if (zelleStateViewModel.zelleStateData.manageRecipientsEnabled) {
            Navigation.findNavController(requireView()).navigateUp()
        } else {
            navigateToDestination(R.id.action_mmzZellePreferences_to_mmzZelleMain)
        }
    }

    /**
     * The close menu item takes the same exit path as the back button and reports the event as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mmz_close_menu) {
            onBackNav()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both containers and the title are assigned before super.onViewCreated so they are
        // already set when the base class's onViewCreated runs.
        alertsContainer = binding.alertsContainer
        contentContainer = binding.contentLayout
        if (!zelleStateViewModel.zelleStateData.manageRecipientsEnabled) {
            titleResource = R.string.preferences_title
        }
        super.onViewCreated(view, savedInstanceState)
        preferencesViewModel.syncProfile()
        handleTermsAndConditionsClick()

        hasShownRestrictedDialog = false
        // Wires the handlers now only if Zelle is already enabled; otherwise they wait for
        // handleZelleStatus.
        if (zelleEnabled) runHandlers()

        // onBackNav compares the entry fragment id against this value.
        zelleStateViewModel.entryFragmentId = R.id.mmzPreferencesFragment

        // The back callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        handleOnBackPressed()
    }
}
