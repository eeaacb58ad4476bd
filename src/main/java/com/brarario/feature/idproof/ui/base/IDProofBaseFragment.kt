/*
 * Shared base for the ID proof screens: it caches the NavController once the view exists and
 * drives the host activity's app bar from it. setupAppBar and setAccountAppBar take the title from
 * their argument or, when that is null, from the current destination's label. setupAppBar also
 * wires the toolbar's back icon to onNavigationClicked. Every method that reads navController
 * works only after this class's onViewCreated has run, so subclasses must call super.onViewCreated
 * before using them.
 */
package com.brarario.feature.idproof.ui.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.idproof.R
import window.AppBarHostActivity

open class IDProofBaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {
    private lateinit var navController: NavController

    private fun setupToolbar(toolbar: Toolbar?, showBackIcon: Boolean) {
        if (toolbar != null) {
            if (showBackIcon) {
                // back navigation icon
                toolbar.setNavigationIcon(2131230912)
                toolbar.setNavigationOnClickListener(::onNavigationClicked)
            } else {
                toolbar.navigationIcon = null
            }
        }
        // Runs even when toolbar is null, so onCreateOptionsMenu is still called and empties the
        // menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Removes every item already in the menu, so the app bar shows no options from this
        // fragment.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
    }

    private fun onNavigationClicked(view: View) {
        when (navController.currentDestination?.id) {
            // On the tab entry screen, navigateUp is not used. The close_documents action runs on
            // the NavController of the grandparent fragment, two levels up, and
            // requireParentFragment throws if either parent is missing.
            R.id.idpDocumentTypeTabEntryFragment -> {
                val appBarFragment = requireParentFragment().requireParentFragment()
                val appBarController = NavHostFragment.findNavController(appBarFragment)
                appBarController.navigate(R.id.close_documents)
            }

            else -> {
                navController.navigateUp()
            }
        }
    }

    fun setAccountAppBar(appBarTitle: String? = null) {
        val activity = requireActivity()
        if (activity is AppBarHostActivity) {
            activity.setDefaultAppBarOptions()
            val label = navController.currentDestination?.label.toString()
            with(activity.appBar) {
                title = appBarTitle ?: label
                subtitle = ""
                setExpanded(true)
            }
        }
    }

    fun setupAppBar(
        appBarTitle: String? = null,
        showBackIcon: Boolean = false,
        showExitIcon: Boolean = false,
        isExpandable: Boolean = false
    ) {
        // Unlike setAccountAppBar, this cast throws if the host activity is not an
        // AppBarHostActivity.
        val appBar = (requireActivity() as AppBarHostActivity).appBar
        val label = navController.currentDestination?.label.toString()

        with(appBar) {
            type = FTDSCollapsingAppBar.Type.STANDARD
            title = appBarTitle ?: label
            subtitle = ""
            setExpanded(isExpandable, false)
            setupToolbar(toolbar, showBackIcon)
        }
    }
}
