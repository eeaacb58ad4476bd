/*
 * Shows the screen that confirms a phone number being added or edited, then submits it. Two
 * activity-scoped view models are shared with other screens. The phone view model supplies the
 * number, the editing and deep-link flags and the confirmation state. The profile view model holds
 * the current customer and runs the create or update call. Observers registered in onViewCreated
 * copy the flags into fields, fill the screen text, and react to the network event by popping back
 * or offering a retry dialog.
 */
package com.brarario.feature.profile.fragments.phone

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.dalvenia.mobilebanking.ftbcore.extensions.formatPhoneNumber
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPhoneConfirmationBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.updateFailedDialog
import com.brarario.feature.profile.viewmodel.PhoneConfirmationState
import com.brarario.feature.profile.viewmodel.PhoneNumberViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import progressindicator.FTDSSpinner
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

class PhoneConfirmationFragment :
    BaseFragment(R.layout.fragment_phone_confirmation) {

    private val binding by viewBinding(FragmentPhoneConfirmationBinding::bind)
    private val profileViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }
    private val phoneViewModel: PhoneNumberViewModel by activityViewModels()

    /**
     * Copy of phoneViewModel.isDeepLink, set by its observer. It stays false until that LiveData
     * emits, so leaving this screen returns to the review-contact screen only after a true value
     * has arrived.
     */
    private var isDeepLink = false
    /**
     * Copy of phoneViewModel.isEditing; savePhone reads it to choose between updating and
     * creating.
     */
    private var isEditing = false

    // The current value is read directly when the text is built.
    private fun getAppropriateString(): Int {
        // Stays 0 when isPrimary holds no value, so the NEW_PHONE text depends on isPrimary being
        // set.
        var temp = 0
        phoneViewModel.isPrimary.value?.let {
            temp = if (it) {
                R.string.confirm_phone_first_line_edit_primary
            } else {
                R.string.confirm_phone_first_line_add
            }
        }
        return temp
    }

    private fun observeConfirmation() {
        phoneViewModel.confirmationState.observe(viewLifecycleOwner) { state ->
            binding.firstLine.text = getString(
                when (state) {
                    PhoneConfirmationState.NEW_PHONE -> getAppropriateString()
                    PhoneConfirmationState.NEW_SECONDARY_PHONE -> R.string.confirm_phone_first_line_add
                    PhoneConfirmationState.EDIT_PRIMARY -> R.string.confirm_phone_first_line_edit_primary
                    PhoneConfirmationState.EDIT_SECONDARY -> R.string.confirm_phone_first_line_edit_secondary
                },
            )

            // The second bullet shows only for EDIT_PRIMARY, and listItemTwo copies that
            // visibility so bullet and text show or hide together.
            binding.itemBulletTwo.isVisible = state == PhoneConfirmationState.EDIT_PRIMARY
            binding.listItemTwo.isVisible = binding.itemBulletTwo.isVisible
        }
    }

    private fun observeCurrentCustomer() {
        profileViewModel.currentCustomer.observe(viewLifecycleOwner) {
            // Takes the first number marked preferred. If none is, find gives null and the id
            // comparison below runs against null.
            it.phoneNumbers.find { number ->
                number.preferred
            }.let { number ->
                if (phoneViewModel.value?.id == number?.id) {
                    binding.listItemOne.text =
                        getString(R.string.confirm_phone_bullet_one_edit_primary)
                } else {
                    binding.listItemOne.text = getString(
                        R.string.confirm_phone_bullet_one_add_or_edit_secondary,
                        number?.phoneNumber.formatPhoneNumber(),
                    )
                }
            }
        }
    }

    private fun observeNetworkEvent() {
        profileViewModel.networkEvent.observe(viewLifecycleOwner) {
            // Acts only when getContentIfNotHandled yields content, so an event that was already
            // taken does not navigate or open a dialog again.
            it.getContentIfNotHandled()?.let { event ->
                when {
                    // The deep-link case is checked first, because a success in that flow must
                    // return to the review-contact screen rather than the phone list.
                    event.success && isDeepLink -> {
                        navController.popBackStack(R.id.profileReviewContactFragment, false)
                        // Resets the navigation arguments so later visits are treated as the
                        // normal flow.
                        phoneViewModel.setNavArgs("normalFlow")
                    }

                    event.success -> {
                        navController.popBackStack(R.id.phoneNumberFragment, false)
                    }

                    else -> {
                        // Retrying calls savePhone again, using the current flags and number.
                        updateFailedDialog(
                            requireContext(),
                        ) { _, dialog ->
                            savePhone()
                            dialog.dismiss()
                        }
                            .show(
                                parentFragmentManager,
                                "updateError",
                            )
                    }
                }
            }
        }
    }

    private fun savePhone() {
        when {
            // The !! means phoneViewModel.value must be set before the save button or a retry
            // runs.
            isEditing -> profileViewModel.updatePhoneNumber(phoneViewModel.value!!)
            else -> profileViewModel.createPhoneNumber(
                phoneViewModel.value!!.let { number ->
                    when {
                        // When the customer has no primary number, the new one is created as
                        // preferred, so one number ends up marked preferred.
                        !phoneViewModel.isPrimaryNumberExists() -> number.copy(preferred = true)
                        else -> number
                    }
                },
            )
        }
    }

    private fun setupObservers() {
        setupPhoneObservers()
        setupProfileObservers()
    }

    private fun setupPhoneObservers() {
        phoneViewModel.viewState.observe(viewLifecycleOwner) {
            // Appends the extension on a second line only when it is not empty. For example,
            // number 1234567 with extension 12 shows "1234567", then "ext. 12" on the next line.
            binding.phoneToConfirm.text = it.phoneNumber+ (it.extension.takeIf {
                ext ->
                ext != ""
            } ?.let { ext ->
                "\next." + " " + ext
            }?: "")
        }

        observeConfirmation()
    }

    private fun setupProfileObservers() {
        phoneViewModel.isEditing.observe(viewLifecycleOwner) {
            isEditing = it
        }
        phoneViewModel.isDeepLink.observe(viewLifecycleOwner) {
            isDeepLink = it
        }
        observeCurrentCustomer()
        observeNetworkEvent()
        // Loading events from the profile call drive the shared loading indicator.
        profileViewModel.networkActivity.observe(viewLifecycleOwner) {
            handleLoadingEvent(requireContext(), it)
        }
    }

    private fun setupUiBinding() {
        binding.lowerDrawer.rightButton?.setOnClickListener {
            savePhone()
        }
    }

    private fun showConfirmationDialog() {
        exitConfirmationDialog(requireContext()) { _, _ ->
            when {
                isDeepLink -> {
                    navController.popBackStack(R.id.profileReviewContactFragment, false)
                    phoneViewModel.setNavArgs("normalFlow")
                }

                else -> navController.popBackStack(R.id.phoneNumberFragment, false)
            }
        }.show(
            parentFragmentManager,
            "exitConfirm",
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves the exit item as the only entry, whatever other screens added to
        // the menu.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            showConfirmationDialog()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Hides the full-screen spinner so it does not stay up after this screen pauses
        // mid-request.
        FTDSSpinner.FullScreen.dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu is not invoked and the exit item never appears.
        this.setHasOptionsMenu(true)
        setupObservers()
        setupUiBinding()
        setupAppBar(
            getString(R.string.confirm_phone_title),
            true,
            false,
        )
    }
}
