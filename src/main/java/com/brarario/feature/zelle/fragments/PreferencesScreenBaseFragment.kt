/*
 * Base class for the preferences screens that makes the close menu item leave the preferences
 * flow; every other menu item goes to BaseFragment.
 */
package com.brarario.feature.zelle.fragments

import android.view.MenuItem
import androidx.navigation.Navigation
import com.brarario.feature.zelle.R

abstract class PreferencesScreenBaseFragment(
    contentLayout: Int,
    shouldSetMenu: Boolean = true): BaseFragment(contentLayout, shouldSetMenu) {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mmz_close_menu -> {
                // With inclusive set to true, this pops mmzPreferencesFragment and everything
                // above it. If that destination is not on the back stack, nothing is popped, yet
                // the item is still reported as handled.
                Navigation.findNavController(requireView())
                        .popBackStack(R.id.mmzPreferencesFragment, true)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
