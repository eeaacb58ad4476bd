/*
 * Hosts the overdraft coverage precondition flow by giving the generic PreconditionActivity base,
 * typed with OverdraftCoverage, its own navigation graph.
 */
package com.brarario.feature.preconditionui

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.OverdraftCoverage
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.profile.R

/**
 * Activity used to hold the Overdraft Coverage Precondition flow
 */

class OverdraftCoverageActivity : PreconditionActivity<OverdraftCoverage>() {

    /**
     * Inflates the graph from its XML resource on every call, with no caching here.
     */
    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.precondition_navigation_overdraft_coverage)
    }

}
