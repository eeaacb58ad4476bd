/*
 * Hosts the create default contact flow for a CreateDefaultContact precondition. It supplies only
 * the navigation graph, and the base PreconditionActivity does everything else.
 */
package com.brarario.feature.preconditionsui.activity

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.CreateDefaultContact
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.preconditionsui.R

/**
 * Activity hosting the create default contact flow.
 */
class CreateDefaultContactActivity: PreconditionActivity<CreateDefaultContact>() {

    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.create_default_contact_navigation)
    }
}
