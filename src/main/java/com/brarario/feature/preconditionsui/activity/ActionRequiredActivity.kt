/*
 * Hosts the action-required navigation graph for an UnhandledPrecondition. It refuses to run
 * unless the launching Intent carries the online banking URL as a String extra.
 */
package com.brarario.feature.preconditionsui.activity

import android.os.Bundle

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.core.preconditions.UnhandledPrecondition
import com.brarario.feature.preconditionsui.R

/**
 * Activity hosting the action required flow.
 */
class ActionRequiredActivity: PreconditionActivity<UnhandledPrecondition>() {

    companion object {
        /**
         * The caller must put the URL under this key in the launching Intent.
         */
        const val OLB_URL_EXTRA_KEY = "OLB_URL"
    }

    // Online banking base URL, passed via Intent
    lateinit var olbBaseUrl: String

    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.action_required_navigation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate. If the extras are null or the key is missing, the
        // activity throws, so launching it without the extra crashes. Reading olbBaseUrl before
        // this line has run throws UninitializedPropertyAccessException.
        intent.extras?.getString(OLB_URL_EXTRA_KEY)?.also {
            olbBaseUrl = it
        } ?: throw IllegalStateException("ActionRequiredActivity requires OLB url to be passed via Intent")
    }
}
