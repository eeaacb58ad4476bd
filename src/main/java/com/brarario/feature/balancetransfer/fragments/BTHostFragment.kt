/*
 * Hosts the nested balance transfer navigation graph and drives the shared app bar while its view
 * exists. Toolbar back presses go to the child NavController, except on the landing screen, where
 * they leave the whole flow through the outer NavController, as the close menu item does. The
 * close menu is added to the activity in onViewCreated and removed in onDestroyView.
 */
package com.brarario.feature.balancetransfer.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import appbar.FTDSAppBarHost
import com.brarario.feature.balancetransfer.R

class BTHostFragment : Fragment(R.layout.fragment_bt_host_fragment) {
    /**
     * Resolved lazily on first use, after the layout has inflated the child NavHostFragment; the
     * cast throws if bt_open_nav_host holds another fragment type.
     */
    private val navHost: NavController by lazy {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.bt_open_nav_host) as NavHostFragment
        navHostFragment.navController
    }

    private val menuProvider: MenuProvider by lazy {
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.close_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.closeFlow -> {
                        // Close uses the outer NavController from findNavController, not navHost,
                        // so it leaves the flow rather than moving inside it.
                        findNavController().navigate(R.id.close_balance_transfer, null, null)
                        true
                    }

                    else -> false
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                for (item in menu) {
                    // Every icon gets the same colour each time the menu is prepared, and items
                    // without an icon are skipped.
                    item.icon?.setTint(ContextCompat.getColor(requireContext(), 2131101473))
                }
            }
        }
    }

    private fun onNavigationClicked(view: View) {
        // On the landing screen the whole flow is closed instead of navigating up
        if (navHost.currentDestination?.id != R.id.balanceTransferLandingFragment) {
            navHost.navigateUp()
        } else {
            findNavController().navigate(R.id.close_balance_transfer, null, null)
        }
    }

    private fun configureAppBar() {
        val activity = requireActivity() as FTDSAppBarHost
        val toolbar = activity.appBar.binding.toolbar

        toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
    }

    override fun onDestroyView() {
        // Removes the same lazily created instance that onViewCreated added, so a recreated view
        // does not stack duplicate close menus.
        requireActivity().removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureAppBar()
        requireActivity().addMenuProvider(menuProvider)
    }
}
