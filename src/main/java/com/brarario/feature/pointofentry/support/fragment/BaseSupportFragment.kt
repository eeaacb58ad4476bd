/*
 * Base fragment for the support screens, which all share one activity-scoped
 * CommonSupportViewModel. In onViewCreated it hides the bottom navigation, sets the host app bar's
 * title and toolbar, and observes the view model's navigation, exit, back-to-main and permission
 * events. It acts on an event only when getContentIfNotHandled returns non-null. The fragment
 * observes its own lifecycle from onAttach to onDetach, so the permission launcher is registered
 * at ON_CREATE, before any permission event can be observed.
 */
package com.brarario.feature.pointofentry.support.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.pointofentry.AppResources
import com.brarario.feature.pointofentry.PoeSupportNavigationDirections
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.support.activity.SupportActivity
import com.brarario.feature.pointofentry.support.navigation.SupportNavigationState
import com.brarario.feature.pointofentry.support.viewmodel.CommonSupportViewModel
import logging.Logger
import bottomnavigation.FTDSBottomNavigationHost
import window.AppBarHostActivity
import compat.ColorResources

abstract class BaseSupportFragment(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId), LifecycleObserver {

    /**
     * Scoped to the activity, so every support fragment in the same activity reads and posts to
     * one instance.
     */
    internal val commonSupportViewModel: CommonSupportViewModel by activityViewModels()

    /**
     * A null result leaves the app bar with no title.
     */
    @StringRes
    abstract fun getTitleResId(): Int?

    open fun showNavIcon(): Boolean {
        // Returns false only when neither this fragment's controller nor the grandparent's
        // controller reports a current back stack entry.
        return if(this.parentFragment?.parentFragment?.findNavController()?.currentBackStackEntry == null &&
            this.findNavController().currentBackStackEntry == null) false else true
    }

    /**
     * Only MAIN navigates through this check, so it never stacks a second copy of the destination
     * already shown. The other states navigate every time.
     */
    private fun navigateTo(@IdRes id: Int) {
        if (findNavController().currentDestination?.id != id) {
            findNavController().navigate(id)
        }
    }

    private fun selectAppropriateNav(navigation: SupportNavigationState) {
        when (navigation) {
            SupportNavigationState.MAIN -> navigateTo(AppResources.id.main_support_action)
            SupportNavigationState.SCHEDULE_APPOINTMENT -> {
                findNavController().navigate(
                    PoeSupportNavigationDirections.scheduleAppointmentAction()
                )
            }
            SupportNavigationState.FAQS -> {
                findNavController().navigate(PoeSupportNavigationDirections.faqsSupportAction())
            }

            SupportNavigationState.EXPLORE_FEATURES_WELCOME ->
                findNavController().navigate(PoeSupportNavigationDirections.exploreFeatureWelcomeSupportAction())

            SupportNavigationState.EXPLORE_FEATURES_VIEWPAGER -> findNavController().navigate(PoeSupportNavigationDirections.exploreFeatureViewpagerSupportAction(null))

            SupportNavigationState.CALL_US ->
                findNavController().navigate(PoeSupportNavigationDirections.callUsSupportAction())
        }
    }

    /**
     * Does nothing when the activity is not an FTDSBottomNavigationHost.
     */
    private fun setBottomNavVisibility(visibility: Int) {
        (requireActivity() as? FTDSBottomNavigationHost)?.bottomNavigationView?.visibility = visibility
    }

    fun appBarLayout(): FTDSCollapsingAppBar? {
        return (requireActivity() as? AppBarHostActivity)?.getAppBar()
    }

    private fun setTitle(appBar: FTDSCollapsingAppBar) {
        appBar.title = getTitleResId()?.let { getString(it) }
    }

    open fun showCloseIcon(): Boolean {
        return true
    }

    /**
     * Every toolbar change is null-safe, so a missing toolbar is ignored. The back-button
     * description is set even when the icon is hidden.
     */
    private fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.navigationContentDescription = getString(AppResources.string.poe_go_back)
        if (showNavIcon()) {
            toolbar?.navigationIcon = ColorResources.DrawableResources.getDrawable(requireContext(), R.drawable.drawable_7f0800c2)
            toolbar?.navigationIcon?.setTint(resources.getColor(R.color.color_7f061168, null))
        } else {
            toolbar?.navigationIcon = null
        }
        toolbar?.setNavigationOnClickListener {
            // popBackStack returns false when nothing is left to pop. Closing the flow then goes
            // through the view model, and the exitRequested observer decides how to close.
            if (!findNavController().popBackStack()) {
                commonSupportViewModel.requestExit()
            }
        }
    }

    /**
     * Registering here makes onSupportActivityCreated run when this fragment's lifecycle reaches
     * ON_CREATE.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(this)
    }

    open fun onCloseClick() {
        commonSupportViewModel.requestExit()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps the close item from appearing twice when the menu is rebuilt.
        menu.clear()
        inflater.inflate(AppResources.menu.poe_top_app_bar_nav, menu)

        menu.findItem(AppResources.id.top_app_bar_close)?.apply {
            isVisible = showCloseIcon()
        }
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger.log("onOptionsItemSelected")
        return when (item.itemId) {
            AppResources.id.top_app_bar_close -> {
                onCloseClick()
                // Consumes the click, so the superclass never sees it.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private lateinit var permissionRequestLauncher: ActivityResultLauncher<String>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onSupportActivityCreated() {
        Logger.log("onSupportActivityCreated")
        // The Activity Result API requires registration before the fragment is started. Doing it
        // at ON_CREATE lets the permissionRequested observer launch it later.
        permissionRequestLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()){
                // The grant result is ignored. The view model is only told to re-check
                // permissions.
                commonSupportViewModel.permissionsUpdated()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        setBottomNavVisibility(View.GONE)
        appBarLayout()?.let { appBar ->
            setTitle(appBar)
            setupToolbar(appBar.toolbar)
        }
        commonSupportViewModel.run {
            navigationState.observe(
                viewLifecycleOwner,
                { it.getContentIfNotHandled()?.let { navigation -> selectAppropriateNav(navigation) } }
            )

            exitRequested.observe(viewLifecycleOwner) { event ->
                val exitRequest = event.getContentIfNotHandled()
                if (exitRequest != null) {
                    // Shown in its own SupportActivity, exit finishes the whole activity. Embedded
                    // elsewhere, it closes through the grandparent fragment's controller and
                    // restores the host's default app bar.
                    if (activity is SupportActivity) {
                        requireActivity().finish()
                    } else {
                        parentFragment?.parentFragment?.findNavController()?.navigate(AppResources.id.close_support)
                        (requireActivity() as? AppBarHostActivity)?.setDefaultAppBarOptions()
                    }
                }
            }

            goBackToMainRequested.observe(viewLifecycleOwner) { event ->
                val exitRequest = event.getContentIfNotHandled()

                if (exitRequest != null) {
                    // With inclusive false, every destination above main_support is popped and
                    // main_support stays on screen.
                    findNavController().popBackStack(
                        AppResources.id.main_support, false
                    )
                    (requireActivity() as? AppBarHostActivity)?.setDefaultAppBarOptions()
                }
            }

            permissionRequested.observe(viewLifecycleOwner) { event ->
                val permission: String? = event.getContentIfNotHandled()
                permission?.let {
                    // Runs only when the event carries an unhandled permission string.
                    permissionRequestLauncher.launch(it)
                }
            }
        }
    }
}
