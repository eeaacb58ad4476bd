/*
 * Supplies the terms_and_conditions_navigation graph for a TermsAndConditions precondition.
 * Fragments reach it through requireTermsAndConditionsActivity, which throws if they are hosted
 * elsewhere.
 */
package com.brarario.feature.preconditionsui.activity

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.core.preconditions.TermsAndConditions
import com.brarario.feature.preconditionsui.R

class TermsAndConditionsActivity : PreconditionActivity<TermsAndConditions>() {

    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.terms_and_conditions_navigation)
    }
}
