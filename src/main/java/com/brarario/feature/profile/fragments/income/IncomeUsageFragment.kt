/*
 * Shows an income-usage notice whose lower drawer holds two buttons: one opens a ContactUsDialog
 * and the other leaves the screen. The app bar is set up with its back and exit icons turned off.
 * The options menu is replaced with menu_exit instead, and its exit_flow item leaves the screen
 * the same way the "got it" button does, through navigateUp on the base class's navController.
 */
package com.brarario.feature.profile.fragments.income

import viewbinding.viewBinding
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentIncomeUsageBinding
import com.brarario.feature.profile.fragments.dialogs.ContactUsDialog

class IncomeUsageFragment : BaseFragment(R.layout.fragment_income_usage) {

    private val binding by viewBinding(FragmentIncomeUsageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
        setupAppBar(getString(R.string.income_usage_title), showBackIcon = false, showExitIcon = false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so only the menu_exit items remain
        // on this screen.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            navController.navigateUp()
            true
        } else {
            // Any item other than exit_flow is left to the default handling.
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupBindings() {
        // Both buttons are looked up by id inside the drawer's content container rather than
        // through the binding. Both ids must exist there, because a null result would throw when
        // its listener is set below.
        val contactUsButton = binding.lowerDrawer.contentContainer.findViewById<Button>(R.id.contact_us_button)
        val gotItButton = binding.lowerDrawer.contentContainer.findViewById<Button>(R.id.got_it_button)
        contactUsButton.setOnClickListener {
            // The dialog goes on the activity's fragment manager, so it belongs to the activity
            // rather than to this fragment's child manager.
            val fm = requireActivity().supportFragmentManager
            val dialog = ContactUsDialog.newInstance(Bundle())
            dialog.show(fm, dialog.tag)
        }

        gotItButton.setOnClickListener {
            navController.navigateUp()
        }
    }
}
