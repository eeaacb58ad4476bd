/*
 * Shows the list of contact methods in the profile and lets the user pick one to enroll.
 * onViewCreated starts the profile fetch and then sets up observers on the view model's loading,
 * error and profile LiveData. The profile observer decides whether the list or a warning alert is
 * visible. List clicks either run a numbered menu entry or navigate to the detail screen with the
 * chosen CustomerToken. Pull-to-refresh refetches the profile. Both the profile observer and
 * showLoadingError clear the refresh spinner.
 */
package com.brarario.feature.zelle.fragments

import alert.FTDSAlertView
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.adapters.PreferencesRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentEnrollNewContactBinding
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.viewmodel.EnrollNewContactViewModel
import viewbinding.viewBinding
import progressindicator.FTDSSpinner

public class EnrollNewContactFragment : PreferencesScreenBaseFragment(ZelleResources.layout.fragment_enroll_new_contact) {
    public override var titleResource: Int? = ZelleResources.string.enroll_new_contact_title

    /**
     * Created on first use. ViewModelProvider keeps one instance per fragment scope, so the
     * factory runs only when no instance exists yet. It wires the profile use case to new
     * repository instances and to shared state from the inherited state view models. The global
     * state may be null.
     */
    private val enrollNewContactViewModel: EnrollNewContactViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EnrollNewContactViewModel(
                    GetProfileUseCase(
                        ZelleProfileRepository(),
                        MnoRepository()
                    ),
                    zelleStateViewModel.zelleStateData,
                    globalStateViewModel?.zelleGlobalState
                ) as T
            }
        }).get(EnrollNewContactViewModel::class.java)
    }
    private val binding: FragmentEnrollNewContactBinding by viewBinding(FragmentEnrollNewContactBinding::bind)

    /**
     * The clicked item is checked by runtime type. Int entries go to runMenuItem, CustomerToken
     * entries are bundled under "token" for the detail screen, and any other type or null is
     * ignored.
     */
    private fun createPreferencesViewAdapter(): PreferencesRecyclerViewAdapter<Any> {
        val listItems = enrollNewContactViewModel.getListItems(false, false)
        return PreferencesRecyclerViewAdapter(listItems) { menuItem ->
            (menuItem as? Any)?.let {
                if (it is Int) {
                    runMenuItem(it)
                } else if (it is CustomerToken) {
                    val bundle = bundleOf("token" to it)
                    tryNavigate(
                        ZelleResources.id.action_enrollNewContractFragment_to_contactMethodDetailFragment,
                        bundle
                    )
                }
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch starts before the observers are attached. This is fine because LiveData
        // delivers its current value to an observer when it starts observing.
        enrollNewContactViewModel.fetchProfileIfNeeded()
        handleFullScreenLoading()
        handleErrors()
        setupPreferencesAdapter()
        handleSwipeRefresh()
    }

    private fun handleErrors() {
        enrollNewContactViewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showLoadingError()
            }
        }
    }

    private fun handleFullScreenLoading() {
        enrollNewContactViewModel.fullScreenLoadingVisible.observe(viewLifecycleOwner) {
            // The spinner is shown only when handleLoadingState returns options. A null result
            // skips it.
            handleLoadingState(
                it,
                ColorDrawable(resources.getColor(2131100839, null)),
                getString(ZelleResources.string.loading_contact_methods),
                500L
            )?.let { options ->
                FTDSSpinner.FullScreen.show(requireContext(), options)
            }
        }
    }


    private fun handleSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner stays on until the profile observer or showLoadingError turns it off.
            binding.swipeRefreshLayout.isRefreshing = true
            enrollNewContactViewModel.fetchProfile(true)
        }
    }

    private fun runMenuItem(menuIdx: Int) {
        // Indexes 0 and 1 both call featureDisabled. Any other index does nothing.
        when (menuIdx) {
            0 -> {
                featureDisabled()
            }
            1 -> {
                featureDisabled()
            }
        }
    }

    private fun setupPreferencesAdapter() {
        // An adapter is set right away so the list has one before the first profile arrives.
        binding.contactMethodRecyclerView.adapter = createPreferencesViewAdapter()

        val profileData = enrollNewContactViewModel.profile
        profileData.observe(viewLifecycleOwner) {
            it?.let { profile ->
                if (!profile.tokens.isNullOrEmpty()) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.alertsContainer.removeAllViews()
                    binding.alertsContainer.visibility = View.GONE
                    // The adapter is rebuilt so the list reflects the items the view model derives
                    // from the new profile.
                    binding.contactMethodRecyclerView.adapter = createPreferencesViewAdapter()
                    binding.contactMethodRecyclerView.visibility = View.VISIBLE
                } else {
                    showLoadingError()
                }

            }
        }
    }

    private fun showLoadingError() = with(binding) {
        // Old alerts are removed first, so repeated errors do not stack several warnings in the
        // container.
        alertsContainer.removeAllViews()
        val alert = FTDSAlertView.Builder(requireContext()).apply {
            type = FTDSAlertView.Type.WARNING
            showCloseButton = false
            title = getString(ZelleResources.string.alert_title_something_not_right)
            message = getString(ZelleResources.string.profile_with_mno_error_loading_message)
        }.build().also {
            it.show(alertsContainer)
        }

        // The list is hidden while the alert shows. A later profile with tokens reverses this.
        contactMethodRecyclerView.visibility = View.GONE
        alertsContainer.visibility = View.VISIBLE
        swipeRefreshLayout.isRefreshing = false
    }
}
