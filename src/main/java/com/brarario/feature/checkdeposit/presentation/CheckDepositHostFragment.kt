/*
 * Hosts the check deposit screens inside a nested navigation host from its layout. On view
 * creation it reads an optional account id from its arguments and navigates the nested controller
 * along the landing action, passing the id on. A missing argument, or no arguments at all, sends
 * null.
 */
package com.brarario.feature.checkdeposit.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.presentation.landing.BlankFragmentDirections

internal const val ACCOUNT_ID = "accountId"
class CheckDepositHostFragment :
    Fragment(R.layout.fragment_check_deposit_nav_host) {
    /**
     * Lazy, so the child host is first looked up in onViewCreated, after the layout holding it has
     * been inflated; an earlier lookup would find no fragment and fail the cast.
     */
    private val navHost: NavController by lazy {
        getNavControllerFor(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountId = arguments?.getString(ACCOUNT_ID, null)
        navHost.navigate(BlankFragmentDirections.actionBlankToCdLanding(accountId))
    }

    companion object {
        /** The controller of the check deposit screens, nested in this fragment's layout. */
        @JvmStatic
        fun getNavControllerFor(fragment: CheckDepositHostFragment): NavController =
            (fragment.childFragmentManager.findFragmentById(R.id.check_deposit_nav_host) as NavHostFragment).navController
    }
}
