/*
 * Base for goal-detail screens nested two fragments below GoalsTabHostFragment. It lazily borrows
 * the host's three view models, hides the bottom navigation bar on each resume, and offers
 * exitFlow to leave the details graph.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import bottomnavigation.FTDSBottomNavigationHost
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabHostFragment
import navbar.hideFTDSNavBar

abstract class GoalDetailsChildFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    val hostFragment: GoalsTabHostFragment by lazy {
        // Resolved on first use, and throws if read before attachment or under a different
        // nesting.
        requireParentFragment().requireParentFragment() as GoalsTabHostFragment
    }
    val detailsViewModel by lazy {
        hostFragment.detailsViewModel
    }
    internal val createViewModel by lazy {
        hostFragment.createViewModel
    }
    val goalsTabViewModel by lazy {
        hostFragment.goalsTabViewModel
    }

    override fun onResume() {
        super.onResume()
        (hostFragment.activity as FTDSBottomNavigationHost).hideFTDSNavBar()
    }

    fun exitFlow() {
        findNavController().popBackStack(R.id.gbs_goal_details_graph, true)
    }
}
