package com.brarario.feature.preconditionui

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.core.preconditions.PrivateBankWireAlert
import com.brarario.feature.profile.R

/**
 * Activity used to hold the Private Banking Wire Alert Precondition flow
 */

class PrivateBankWireAlertActivity : PreconditionActivity<PrivateBankWireAlert>() {

    /**
     * Supplies the private banking wire alert navigation graph for this precondition flow's host
     * activity.
     */
    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.private_bank_wire_alert_navigation)
    }

}
