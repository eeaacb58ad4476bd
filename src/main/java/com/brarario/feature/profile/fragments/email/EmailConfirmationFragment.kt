/*
 * Shows the email address held in the shared EmailViewModel and saves it through
 * ProfileInformationViewModel. It updates the address when one is being edited and creates it
 * otherwise. Observers copy the deep-link and editing flags into local fields, which saveEmail and
 * the exit dialog read later. The profile view model's network event decides what happens next: on
 * success the screen pops back to the review screen after a deep link, or to the email entry
 * screen otherwise; on failure a retry dialog saves again. Network activity drives a loading
 * indicator, which is dismissed on pause.
 */
package com.brarario.feature.profile.fragments.email

import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.EmailConfirmationBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.updateFailedDialog
import com.brarario.feature.profile.viewmodel.EmailViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import progressindicator.FTDSSpinner

class EmailConfirmationFragment : BaseFragment(R.layout.email_confirmation) {
    /**
     * Mirrors emailViewModel.isDeepLink and stays false until that LiveData emits, so a save that
     * finishes earlier takes the plain success path.
     */
    private var isDeepLink: Boolean = false
    private var isEditing: Boolean = false

    private val binding by viewBinding(EmailConfirmationBinding::bind)
    /**
     * Activity-scoped, so this instance and its network state are shared with other fragments in
     * the same activity.
     */
    private val profileViewModel: ProfileInformationViewModel by activityViewModelBuilder { ProfileInformationViewModel(it, ProfileRepositoryImpl()) }
    private val emailViewModel by activityViewModels<EmailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the exit item never appears.
        setHasOptionsMenu(true)
        setupObservers()
        setupBindings()
        setupAppBar(getString(R.string.confirm_email_address_title), true, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items added by the activity or earlier fragments, so menu_exit is the only menu
        // shown.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.exit_flow -> {
                showConfirmationDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Hides a spinner that is still showing, so it does not stay over the next screen.
        FTDSSpinner.dismiss()
        super.onPause()
    }

    private fun setupBindings() {
        binding.lowerDrawer.rightButton?.setOnClickListener {
            saveEmail()
        }
    }

    private fun setupObservers() {
        emailViewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.emailToConfirm.text = state.emailAddress
        }
        emailViewModel.isDeepLink.observe(viewLifecycleOwner) { deepLink ->
            isDeepLink = deepLink
        }
        observeEditingState()
        observeNetworkState()
        profileViewModel.networkActivity.observe(viewLifecycleOwner) { isActive ->
            handleLoadingEvent(requireContext(), isActive)
        }
    }

    private fun observeEditingState() {
        emailViewModel.isEditing.observe(viewLifecycleOwner) { isEditing ->
            binding.emailConfirmTopLine.text = if (isEditing) getString(R.string.email_confirm_first_line_edit) else getString(R.string.email_confirm_first_line_add)
            this.isEditing = isEditing
        }
    }

    private fun observeNetworkState() {
        profileViewModel.networkEvent.observe(viewLifecycleOwner) { successEvent ->
            successEvent.getContentIfNotHandled()?.let { event ->
                when {
                    // Order matters: the deep-link check must come before the plain success case,
                    // which would otherwise match first.
                    event.success && isDeepLink -> {
                        navController.popBackStack(R.id.profileReviewContactFragment, false)
                        // Resets the navigation argument so that later visits use the normal flow.
                        emailViewModel.setNavArgs("normalFlow")
                    }
                    event.success -> navController.popBackStack(R.id.emailAddressFragment, false)
                    else -> {
                        // Retry dialog: saves again and closes itself
                        updateFailedDialog(requireContext()) { _, dialog ->
                            saveEmail()
                            dialog.dismiss()
                        }.show(parentFragmentManager, "updateError")
                    }
                }
            }
        }
    }

    fun saveEmail() {
        if (isEditing) {
            // The !! throws if EmailViewModel holds no value when the save is triggered.
            profileViewModel.updateEmailAddress(emailViewModel.value!!)
        } else {
            profileViewModel.createEmailAddress(emailViewModel.value!!)
        }
    }

    private fun showConfirmationDialog() {
        // The callback navigates exactly as a successful save does, but without saving anything.
        exitConfirmationDialog(requireContext()) { _, _ ->
            if (isDeepLink) {
                navController.popBackStack(R.id.profileReviewContactFragment, false)
                emailViewModel.setNavArgs("normalFlow")
            } else {
                navController.popBackStack(R.id.emailAddressFragment, false)
            }
        }.show(parentFragmentManager, "exitConfirm")

    }
}
