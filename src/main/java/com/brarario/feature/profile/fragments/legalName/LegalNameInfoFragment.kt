/*
 * Explains the legal name on a screen reached from LegalNameFragment's info card. Its app bar
 * icons are turned off, and the menu is replaced with menu_exit. Both the exit_flow item and the
 * drawer's right button call navigateUp.
 */
package com.brarario.feature.profile.fragments.legalName

import viewbinding.viewBinding
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentLegalNameInfoBinding

class LegalNameInfoFragment : BaseFragment(R.layout.fragment_legal_name_info) {

    private val binding by viewBinding(FragmentLegalNameInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLowerDrawer()
        setupAppBar(getString(R.string.legal_name_title), showBackIcon = false, showExitIcon = false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing before inflating keeps exit as the only menu action, instead of adding it to
        // items that are already there.
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            navController.navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupLowerDrawer() {
        // rightButton is nullable in the binding, so it may be missing in some layout variants.
        // When it is missing, no listener is set and only the exit item leaves the screen.
        binding.lowerDrawer.rightButton?.setOnClickListener {
            navController.navigateUp()
        }
    }
}
