/*
 * Shows the user's contact details as a list for review, lets each row open an editor, and
 * confirms the details before moving on. On view creation the fragment builds the list adapter
 * from the view model and wires the confirm button. It then asks the view model to fetch the
 * profile and collects view state to toggle a full-screen spinner and refresh the rows. Pressing
 * confirm calls the view model and starts a separate collector of confirmation state, which
 * navigates forward on success or shows an error dialog on failure.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.core.contract.featurelinking.destinations.EditEmailDestination
import com.brarario.core.contract.featurelinking.destinations.EditPhoneDestination
import com.brarario.feature.accountsecurity.viewmodel.ReviewContactInfoViewModel
import com.brarario.feature.common.adapters.CustomListAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentReviewContactInfoBinding
import com.brarario.feature.profile.util.showSpinner
import com.brarario.feature.security.network.SecurityRepositoryImpl
import viewbinding.viewBinding
import app.torrevio.TorreVio
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import featurelink.FeatureNavigator
import progressindicator.FTDSSpinner

private const val NAVIGATING_FROM_SMARTSHIELD = "navigatingFromSmartShield"

class ReviewContactInfoFragment : BaseFragment(R.layout.fragment_review_contact_info) {

    val binding by viewBinding(FragmentReviewContactInfoBinding::bind)
    private val securityRepository by lazy { SecurityRepositoryImpl() }
    private var confirmStateJob: Job? = null
    /**
     * The factory ignores modelClass and returns a ReviewContactInfoViewModel. The unchecked cast
     * is correct only for this get call. ViewModelProvider reuses an existing instance from this
     * fragment's store, so the factory runs only when none exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ReviewContactInfoViewModel(securityRepository) as T
            }
        }).get(ReviewContactInfoViewModel::class.java)
    }

    private fun configureRecyclerViewAdapter() {
        binding.run {
            // Rows come from the view model's current items, and the click callback forwards the
            // row index to onItemClickListener.
            contactInfoRecyclerView.adapter = CustomListAdapter(
                viewModel.getReviewContactListItems(),
            ) { onItemClickListener(it) }
            contactInfoRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Clicks are routed by fixed position: 0 is email, 1 is phone and 2 is address. A null or
     * other index does nothing, so reordering the list items would misroute clicks.
     */
    private fun onItemClickListener(idx: Int?) {
        when (idx) {
            0 -> {
                // Without a primary email the user goes to the add-email screen with the flag set
                // in its arguments. Otherwise the edit-email destination opens through
                // FeatureNavigator.
                if (viewModel.primaryEmail == null) {
                    navController.navigate(
                        R.id.profile_action_review_contact_to_add_email,
                        bundleOf("navigatingFromSmartShield" to true)
                    )
                } else {
                    FeatureNavigator.navigate(this, EditEmailDestination())
                }
            }
            1 -> {
                FeatureNavigator.navigate(this, EditPhoneDestination())
            }
            2 -> {
                navController.navigate(
                    R.id.profile_action_review_contact_to_view_address
                )
            }
        }
    }

    /**
     * Collection is tied to the view lifecycle and pauses below STARTED. Each emission re-reads
     * the rows from the view model rather than from the emitted state.
     */
    private fun startObserving() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.viewState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).collect { viewState ->
            if (viewState.isLoading) {
                showSpinner(requireContext())
            } else {
                FTDSSpinner.FullScreen.dismiss()
            }
            (binding.contactInfoRecyclerView.adapter as? CustomListAdapter<Int>)?.updateItems(
                viewModel.getReviewContactListItems()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureRecyclerViewAdapter()
        setupAppBar(
            getString(R.string.review_contact_title),
            showBackIcon = true,
            showExitIcon = true
        )
        binding.run {
            // rightButton is nullable, so no listener is set when it is absent. Cancelling the
            // previous job first keeps repeated taps from stacking collectors.
            lowerDrawer.rightButton?.setOnClickListener {
                viewModel.confirmContactInfo()
                confirmStateJob?.cancel()
                confirmStateJob = observeConfirmInfoState()
            }
        }
        viewModel.getAndUpdateProfile()
        startObserving()
    }

    /**
     * Scoped to the fragment's lifecycleScope and lifecycle rather than the view's, paused below
     * STARTED.
     */
    private fun observeConfirmInfoState() = lifecycleScope.launch {
        viewModel.confirmContactState.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).collect { state ->
            if (state.isConfirmed) {
                // States are ignored until isConfirmed is true. Loading is checked before error,
                // so a loading error state still shows the spinner.
                when {
                    state.isLoading -> {
                        showSpinner(requireContext())
                    }
                    !state.isError -> {
                        findNavController().navigate(R.id.action_profileReviewContactFragment_to_profileSmartShieldFragment)
                        FTDSSpinner.FullScreen.dismiss()
                    }
                    else -> {
                        FTDSSpinner.FullScreen.dismiss()
                        // show failure modal
                        showErrorDialog()
                    }
                }
            }
        }
    }

    /**
     * The dialog's single button has an empty handler, and the tag identifies it in the child
     * fragment manager.
     */
    private fun showErrorDialog() {
        TorreVio.Builder(requireContext())
            .apply {
                setTitle(R.string.confirm_contact_unavailable_title)
                setMessage(R.string.confirm_contact_unavailable_message)
                addButton(R.string.got_it) { _, dialog ->
                }
            }
            .build()
            .show(childFragmentManager, "confirmContactUnAvailable")
    }
}
