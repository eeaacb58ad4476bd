/*
 * Shows an address for the user to confirm and saves it through the profile view model when the
 * lower drawer's right button is tapped. Both view models are scoped to the activity, so the
 * address, the editing flag and the linked accounts come from data already held in
 * AddressViewModel. The isEditing observer sets the copy for add or edit mode and also caches the
 * flag in a field that saveAddress reads later. Network results then either pop back to
 * viewAddressFragment or show a retry dialog that calls saveAddress again.
 */
package com.brarario.feature.profile.fragments.address

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAddressConfirmationBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.updateFailedDialog
import com.brarario.feature.profile.viewmodel.AddressViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import progressindicator.FTDSSpinner

class AddressConfirmationFragment : BaseFragment(R.layout.fragment_address_confirmation) {

    private val binding by viewBinding(FragmentAddressConfirmationBinding::bind)

    private val addressViewModel: AddressViewModel by activityViewModels()

    // Activity-scoped view model created from the SavedStateHandle
    private val profileInformationViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }

    /**
     * Mirrors addressViewModel.isEditing and stays false until that LiveData emits, so a save
     * before the first emission creates an address rather than updating one.
     */
    private var isEditing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called, and the exit
        // item never appears.
        setHasOptionsMenu(true)
        setupBindings()
        setupAppBar(getString(R.string.confirm_address_title), true, true)
    }

    @SuppressLint("SetTextI18n")
    fun setupBindings() {
        with(addressViewModel) {
            verifiedAddress.observe(viewLifecycleOwner) { address ->
                address ?: return@observe
                // Example: streetLine1 "1 Main St", blank streetLine2, city "Springfield", state
                // "IL", postal "62701" gives "1 Main St\nSpringfield, IL 62701". A non-blank
                // second line is placed on its own line between the two.
                val streetLine2 = if (address.streetLine2.isNullOrBlank()) "" else "\n${address.streetLine2}"
                val formattedAddress = "${address.streetLine1}$streetLine2" +
                    "\n${address.city}, ${address.stateOrProvince} ${address.postalCode}"
                binding.addressToConfirm.text = formattedAddress
            }
            isEditing.observe(viewLifecycleOwner) { editing ->
                if (editing) {
                    binding.addressConfirmTopLine.setText(R.string.confirm_address_first_line_edit)
                    binding.listItemOne.setText(R.string.confirm_address_copy_listItemOne_edit)
                    binding.listItemTwo.setText(R.string.confirm_address_copy_listItemTwo_edit)
                    binding.listItemThree.setText(R.string.confirm_address_copy_listItemThree_edit)
                    binding.listItemFour.setText(R.string.confirmation_effective_immediately)
                    // The linked-account list is shown only when adding an address, not when
                    // editing one.
                    binding.confirmAddressSelectedAccounts.visibility = View.GONE
                } else {
                    binding.addressConfirmTopLine.setText(R.string.confirm_address_first_line_add)
                    binding.listItemOne.setText(R.string.confirm_address_copy_listItemOne_add)
                    binding.listItemTwo.setText(R.string.confirm_address_copy_listItemTwo_add)
                    binding.listItemThree.setText(R.string.confirm_address_copy_listItemThree_add)
                    binding.listItemFour.setText(R.string.confirm_address_copy_listItemFour_add)
                    binding.confirmAddressSelectedAccounts.visibility = View.VISIBLE
                }
                // The qualified this writes the fragment's field, not the view model's LiveData of
                // the same name.
                this@AddressConfirmationFragment.isEditing = editing
            }
            viewState.observe(viewLifecycleOwner) { viewState ->
                binding.confirmAddressSelectedAccounts.text = viewState.linkedAccounts.joinToString("\n") { it }
            }
        }

        with(profileInformationViewModel) {
            networkActivity.observe(viewLifecycleOwner) { isActive ->
                handleLoadingEvent(requireContext(), isActive)
            }
            networkEvent.observe(viewLifecycleOwner) {
                // Only non-null content is acted on. Success leaves this screen, while failure
                // offers a retry.
                it.getContentIfNotHandled()?.let { result ->
                    if (result.success) {
                        // Passing false keeps viewAddressFragment on the stack and removes
                        // everything above it.
                        navController.popBackStack(R.id.viewAddressFragment, false)
                    } else {
                        // The retry re-runs saveAddress, so it uses the isEditing flag and
                        // addressToSave as they are at that moment.
                        updateFailedDialog(requireContext()) { _, dialog ->
                            saveAddress()
                            dialog.dismiss()
                        }.show(
                            parentFragmentManager,
                            "network_failure"
                        )
                    }
                }
            }
        }

        // If rightButton is null, no listener is set and the screen offers no way to save.
        binding.lowerDrawer.rightButton?.setOnClickListener {
            saveAddress()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.exit_flow) {
            showConfirmationDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items added to the menu before this point, so only the entries
        // from menu_exit are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    private fun saveAddress() {
        // The cached flag decides whether the view model updates an existing address or creates a
        // new one from the same addressToSave.
        if (isEditing) {
            profileInformationViewModel.updateAddress(addressViewModel.addressToSave)
        } else {
            profileInformationViewModel.createAddress(addressViewModel.addressToSave)
        }
    }

    private fun showConfirmationDialog() {
        // The callback returns to viewAddressFragment without saving anything.
        exitConfirmationDialog(requireContext()) { _, _ ->
            navController.popBackStack(R.id.viewAddressFragment, false)
        }.show(parentFragmentManager, "exitConfirm")
    }

    override fun onPause() {
        // Dismisses the spinner when the fragment pauses, so it is not left showing after the user
        // leaves this screen.
        FTDSSpinner.dismiss()
        super.onPause()
    }
}
