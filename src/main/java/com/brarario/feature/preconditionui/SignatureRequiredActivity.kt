/*
 * Hosts the signature required precondition flow by giving the generic PreconditionActivity base,
 * typed with SignatureRequired, its navigation graph.
 */
package com.brarario.feature.preconditionui

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.core.preconditions.SignatureRequired
import com.brarario.feature.profile.R

/**
 * Activity used to hold the Signature Required Precondition flow
 */

class SignatureRequiredActivity : PreconditionActivity<SignatureRequired>() {

    /**
     * Inflates the graph from its XML resource on every call, with no caching here.
     */
    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.precondition_navigation_required_signature)
    }

}
