/*
 * Supplies the email_hard_bounce_navigation graph for an EmailHardBounce precondition. Fragments
 * reach it through requireEmailHardBounceActivity, which throws if they are hosted elsewhere.
 */
package com.brarario.feature.preconditionsui.activity

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.EmailHardBounce
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.preconditionsui.R

class EmailHardBounceActivity: PreconditionActivity<EmailHardBounce>() {

    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.email_hard_bounce_navigation)
    }
}
