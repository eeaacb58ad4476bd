/*
 * Fills two text views from an activity-scoped AddressViewModel, with the entered address from
 * viewState and the checked one from verifiedAddress, and sends the lower drawer's right button to
 * one of two destinations. The choice between them rests on the isEditing flag. onViewCreated
 * turns on the options menu, so the exit item opens a dialog that unwinds the flow back to
 * viewAddressFragment.
 */
package com.brarario.feature.profile.fragments.address

import viewbinding.viewBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentVerifyAddressBinding
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.viewmodel.AddressViewModel

/**
 * Fragment that shows the address the user entered next to the verified address, so the user can
 * confirm it before continuing the address update flow.
 */
class VerifyAddressFragment : BaseFragment(R.layout.fragment_verify_address) {

    /**
     * Local copy of viewModel.isEditing, read only when the button is tapped; it stays false until
     * the first emission, so an early tap takes the linked-accounts route.
     */
    private var isEditing: Boolean = false
    private val binding: FragmentVerifyAddressBinding by viewBinding(FragmentVerifyAddressBinding::bind)
    /**
     * Scoped to the activity, so this fragment reads the same address state that other fragments
     * in that activity write.
     */
    private val viewModel: AddressViewModel by activityViewModels()

    @SuppressLint("SetTextI18n")
    private fun setupBindings() {
        viewModel.isEditing.observe(viewLifecycleOwner) {
            isEditing = it
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            with (binding.enteredAddress) {
                // Example: a blank streetLine2 gives "1 Main St\nSpringfield, IL 62701", while a
                // non-blank one gets its own line between street and city.
                val streetLine2 = if (it.streetLine2.isNotBlank()) "\n${it.streetLine2}" else ""
                text =
                    "${it.streetLine1}$streetLine2\n${it.city}, ${it.stateOrProvince} ${it.postalCode}"
            }
        }

        viewModel.verifiedAddress.observe(viewLifecycleOwner) {
            // A null verified address leaves whatever text the view already shows.
            it ?: return@observe
            with (binding.uspsAddress) {
                // streetLine2 is nullable here, so isNullOrBlank is used instead of the isNotBlank
                // check on the entered address.
                val streetLine2 = if (!it.streetLine2.isNullOrBlank()) "\n${it.streetLine2}" else ""

                text =
                    "${it.streetLine1}$streetLine2\n${it.city}, ${it.stateOrProvince} ${it.postalCode}"
            }
        }
    }

    private fun setupListeners() {
        with(binding.lowerDrawer) {
            rightButton?.setOnClickListener {
                // True goes to address confirmation, false to linked accounts.
                if (isEditing) {
                    navController.navigate(R.id.action_verifyAddressFragment_to_addressConfirmationFragment, null, null)
                } else {
                    navController.navigate(R.id.action_verifyAddressFragment_to_linkedAccountsFragment, null, null)
                }
            }
        }
    }

    private fun showConfirmationDialog() {
        // On confirm, pops back to viewAddressFragment and keeps it, since inclusive is false,
        // removing every screen above it.
        exitConfirmationDialog(requireContext()) { _, dialog ->
            navController.popBackStack(R.id.viewAddressFragment, false)
        }.show(parentFragmentManager, "exitConfirm")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added earlier so that only the menu_exit items show.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.exit_flow -> {
            showConfirmationDialog()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the exit item never appears.
        setHasOptionsMenu(true)
        setupBindings()
        setupListeners()
        setupAppBar(
            getString(R.string.confirm_address_title),
            showBackIcon = true,
            showExitIcon = false
        )
    }
}
