/*
 * Handles an MFA precondition with the same precondition_navigation graph as MFAActivity, but
 * without MFAActivity's risk tokens, phone number view model or feature flag check.
 */
package com.brarario.feature.preconditionsui.activity

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.preconditionsui.R

class DeviceRegistrationActivity : PreconditionActivity<MFA>() {

    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.precondition_navigation)
    }
}
