/*
 * Hosts the paperless statements precondition flow and sets the result for whatever started it.
 * finishWithResult always sets RESULT_OK and then finishes. Only when it is passed true does it
 * attach the enrollments deep-link path under RESULT_DESTINATION_EXTRA_KEY. The back callback
 * registered in onCreate finishes without calling setResult in this class.
 */
package com.brarario.feature.preconditionui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.addCallback
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.contract.deeplinking.DeepLinkDestination
import com.brarario.core.preconditions.PaperlessStatements
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.profile.R

/**
 * Activity used to hold the Paperless Statements Precondition flow
 */

class PaperlessStatementsActivity : PreconditionActivity<PaperlessStatements>() {

    companion object {
        /**
         * Extra key under which finishWithResult(true) stores the uriPath of
         * DeepLinkDestination.PROFILE_ENROLLMENTS.
         */
        const val RESULT_DESTINATION_EXTRA_KEY = "postPaperlessNavDestination"
    }

    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.precondition_navigation_paperless_statements)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed; it finishes directly and skips setResult.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    fun finishWithResult(goToEnrollments: Boolean) {
        if (goToEnrollments) {
            val resultIntent = Intent().also { intent ->
                val deepLinkDestination = DeepLinkDestination.PROFILE_ENROLLMENTS
                intent.putExtra(RESULT_DESTINATION_EXTRA_KEY, deepLinkDestination.uriPath)
            }

            // With true the result intent carries the enrollments path; with false the result is
            // RESULT_OK with no data intent.
            setResult(Activity.RESULT_OK, resultIntent)
        } else {
            setResult(Activity.RESULT_OK)
        }
        // setResult runs before finish so the result is in place when the activity finishes.
        finish()
    }

}
