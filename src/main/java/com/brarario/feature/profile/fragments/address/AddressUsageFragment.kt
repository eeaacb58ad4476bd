/*
 * Shows a screen about address usage, with an app bar title, an exit menu item and a lower drawer
 * holding two buttons. The exit item and the got-it button both pop back with navigateUp. The
 * contact-us button opens ContactUsDialog on the activity's fragment manager. The binding is read
 * lazily, so the views are only touched from onViewCreated onward.
 */
package com.brarario.feature.profile.fragments.address

import viewbinding.viewBinding

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button

import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.ProfileResources
import com.brarario.feature.profile.databinding.FragmentAddressUsageBinding
import com.brarario.feature.profile.fragments.dialogs.ContactUsDialog

class AddressUsageFragment : BaseFragment(ProfileResources.layout.fragment_address_usage) {
    private val binding by viewBinding(FragmentAddressUsageBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already in the menu, including any added by super, so only the exit
        // menu is shown.
        menu.clear()
        inflater.inflate(ProfileResources.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ProfileResources.id.exit_flow -> {
                navController.navigateUp()
                // Returning true marks the click as handled.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLowerDrawer()
        setupAppBar(
            getString(ProfileResources.string.address_usage_title),
            false,
            false
        )
    }

    private fun setupLowerDrawer() {
        // The buttons are found by id inside contentContainer, not through binding fields, so both
        // ids must exist in that container's layout. A missing id would fail when the listener is
        // set.
        binding.lowerDrawer.contentContainer.findViewById<Button>(ProfileResources.id.contact_us_button)
            .setOnClickListener {
                // The dialog is shown on the activity's manager rather than this fragment's child
                // manager.
                val supportFragmentManager = requireActivity().supportFragmentManager
                val dialog = ContactUsDialog.newInstance(Bundle())
                dialog.show(supportFragmentManager, dialog.tag)
            }
        binding.lowerDrawer.contentContainer.findViewById<Button>(ProfileResources.id.got_it_button)
            .setOnClickListener {
                navController.navigateUp()
            }
    }
}
