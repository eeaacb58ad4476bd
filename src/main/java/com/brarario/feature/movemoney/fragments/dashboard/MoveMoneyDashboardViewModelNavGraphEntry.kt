/*
 * Looks up the fragment's navigation back stack entry for a graph id on each call, so a view model
 * can be scoped to that graph.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class MoveMoneyDashboardViewModelNavGraphEntry(
    private val fragment: Fragment,
    private val navGraphId: Int
) : Function0<NavBackStackEntry> {
    override fun invoke(): NavBackStackEntry {
        // getBackStackEntry throws IllegalArgumentException when the graph is not on the back
        // stack.
        return fragment.findNavController()
            .getBackStackEntry(navGraphId)
    }
}
