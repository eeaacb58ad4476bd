/*
 * Base screen for the check deposit flow: each subclass declares its title, navigation icon, exit
 * menu item and bottom navigation visibility, and onViewCreated applies them to the host
 * activity's app bar and bottom navigation. Choosing the exit menu item shows a bottom sheet
 * tagged "ExitRCD". When that sheet's content loads, its confirm button calls the shared view
 * model's cancelTransaction. observeCancelTransaction then follows the view model's state, locking
 * the sheet while loading and navigating out on an error or a cancel result. The "ExitRCD" tag
 * links showing, wiring and observing, so it must match in all three places.
 */
package com.brarario.feature.checkdeposit.presentation.base.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar

import bottomnavigation.FTDSBottomNavigationHost

import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.data.repository.RCDCancelTransactionRepositoryImpl
import com.brarario.feature.checkdeposit.domain.usecases.RCDCancelTransactionUseCase
import com.brarario.feature.checkdeposit.presentation.CheckDepositHostFragmentDirections
import com.brarario.feature.checkdeposit.presentation.base.viewmodel.RCDBaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import models.sheet.FTDSBottomSheetOptions

import progressindicator.FTDSSpinner

import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

/**
 * The layout id goes to Fragment's constructor, which inflates it as the content view; the
 * listener callbacks below handle the exit sheet.
 */
abstract class CheckDepositBaseFragment(@LayoutRes contentLayout: Int) : Fragment(contentLayout), FTDSBottomSheetListener {

    /**
     * A null value leaves the app bar title null.
     */
    abstract val screenTitleResource: Int?
    abstract val hasProfileButton: Boolean
    /**
     * setUpAppBar checks this before hasProfileButton, so when both are true only the back chevron
     * is set.
     */
    abstract val hasBackButton: Boolean
    abstract val showBottomNavigation: Boolean
    /**
     * Drives both setHasOptionsMenu and whether onCreateOptionsMenu inflates anything.
     */
    abstract val hasExitButton: Boolean
    private val menuResource = R.menu.list_items_menu

    /**
     * Scoped to this fragment and built lazily on first access through the factory below.
     */
    private val rcdBaseViewModel: RCDBaseViewModel by viewModels { createRcdBaseViewModelFactory() }

    companion object {
        /** Builds the RCDBaseViewModel that cancels the deposit in progress. */
        @JvmStatic
        fun createRcdBaseViewModelFactory(): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored and an RCDBaseViewModel is always returned cast to T, so
                 * this factory only fits requests for that type.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val repository = RCDCancelTransactionRepositoryImpl(Dispatchers.IO)
                    return RCDBaseViewModel(
                        RCDCancelTransactionUseCase(
                            repository
                        )
                    ) as T
                }
            }
        }

        /** The exit sheet's confirm button: the deposit in progress is cancelled. */
        @JvmStatic
        fun onExitConfirmClicked(fragment: CheckDepositBaseFragment, view: View) {
            // Takes the fragment as a parameter so the companion can reach its private view model.
            fragment.rcdBaseViewModel.cancelTransaction()
        }
    }

    private fun fetchBackNav(icon: Int, color: Int): Drawable? {
        // getDrawable may return null; the safe call then skips tinting and null is returned.
        val back = ResourcesCompat.getDrawable(resources, icon, null)
        // SRC_ATOP tints the icon's opaque pixels with the given color.
        back?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            resources.getColor(color, null), BlendModeCompat.SRC_ATOP
        )
        return back
    }

    private fun handleExitRCDConfirm(view: View) {
        // Runs with the sheet's content view from onContentViewLoaded, so the button is looked up
        // inside fragment_rcd_exit_confirmation.
        view.findViewById<Button>(R.id.rcdExitConfirmationButton).setOnClickListener {
            onExitConfirmClicked(this, it)
        }
    }

    private fun initiateRCDExitFlow() {
        val sheet = FTDSBottomSheetDialogFragment.newInstance(
            buildBottomSheet(
                title = getString(R.string.rcd_exit_flow_title),
                layoutId = R.layout.fragment_rcd_exit_confirmation
            )
        )
        // This tag is matched in onContentViewLoaded and observeCancelTransaction; if it changes
        // in one place only, the confirm button and loading handling stop working.
        sheet.show(childFragmentManager, "ExitRCD")
    }

    internal fun navigateOutCanceledDeposit() {
        // Reads accountId from the grandparent fragment's arguments; a missing fragment or
        // argument gives null.
        val bundle = parentFragment?.parentFragment?.arguments?.getString("accountId", null)
        // Opened for a specific account: close the whole check deposit flow
        if (bundle != null && bundle.isNotEmpty()) {
            val action = CheckDepositHostFragmentDirections.closeCheckDeposit()
            // Uses the grandparent's nav controller, because closeCheckDeposit is an action on the
            // host's graph.
            requireParentFragment().requireParentFragment().findNavController().navigate(action)

        } else {
            // inclusive = true pops cdAccountsFragment itself along with everything above it.
            findNavController().popBackStack(R.id.cdAccountsFragment, true)
        }
    }

    /**
     * The activity must implement FTDSAppBarHost, otherwise the cast throws.
     */
    private fun setUpAppBar() {
        (requireActivity() as FTDSAppBarHost).let { window ->
            window.setDefaultAppBarOptions()
            val appBar = window.getAppBar()
            appBar.type = FTDSCollapsingAppBar.Type.STANDARD
            // The second argument turns off the expand animation.
            appBar.setExpanded(true, false)
            appBar.title = screenTitleResource?.let { getString(it) }
            when {
                hasBackButton -> {
                    appBar.toolbar?.navigationIcon =
                        fetchBackNav(R.drawable.ic_chevron_left, 2131103230)
                    appBar.toolbar?.setNavigationOnClickListener {

                            // Pops through the nav controller found from the app bar view.
                            Navigation.findNavController(appBar).popBackStack()

                    }
                }
                hasProfileButton -> {
                    appBar.toolbar?.navigationIcon =
                        fetchBackNav(2131231834, 2131102224)
                    // Only the profile case clears the center icon.
                    appBar.centerIcon = null
                }
                else -> appBar.toolbar?.navigationIcon = null
            }
        }
    }

    /**
     * Open so subclasses can change close handling; with a null dialog it does nothing.
     */
    open fun bottomSheetClosed(dialog: FTDSBottomSheetDialogFragment? = null) {
        dialog?.dismiss()
    }

    fun buildBottomSheet(
        title: String,
        @LayoutRes layoutId: Int,
        isFullScreen: Boolean = false
    ): FTDSBottomSheetOptions {
        // The right header icon is a close icon; tapping it reaches bottomSheetClosed through
        // onRightIconClicked.
        return FTDSBottomSheetOptions.Builder(
            requireContext(),
            headerRightIconDrawable = R.drawable.ic_close,
            titleText = title,
            contentViewResId = layoutId,
            isFullscreen = isFullScreen
        ).build()
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)
        // Only the exit sheet needs wiring; other tags are ignored.
        when (dialog.tag) {
            "ExitRCD" -> {
                handleExitRCDConfirm(view)
            }
        }
    }

    private fun showBottomNavigation() {
        (requireActivity() as FTDSBottomNavigationHost)
            .getBottomNavigation()
            .visibility = if (showBottomNavigation) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()
        this.setHasOptionsMenu(hasExitButton)
        // Runs again in onResume so the bottom navigation is restored after another screen changes
        // it.
        showBottomNavigation()
        observeCancelTransaction()
    }

    internal fun handleCancelTransactionLoading(
        loading: Boolean,
        rcdExitSheet: FTDSBottomSheetDialogFragment,
        loadingIndicator: FTDSSpinner
    ) {
        // A false value changes nothing here; the sheet is unlocked only when an error or a cancel
        // result arrives.
        if (loading) {
            rcdExitSheet.isCancelable = false
            rcdExitSheet.binding.headerRightIcon.visibility = View.GONE
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    private fun observeCancelTransaction() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view goes below STARTED and restarts
            // when it returns.
            rcdBaseViewModel.cancelTransactionState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                // If the exit sheet is not in the child fragment manager, the emission is ignored.
                val rcdExitSheet = childFragmentManager.findFragmentByTag("ExitRCD") as FTDSBottomSheetDialogFragment?
                if (rcdExitSheet != null) {
                    val loadingIndicator =
                        rcdExitSheet.requireView().findViewById<FTDSSpinner>(R.id.progressBarLoadingIndicator)
                    handleCancelTransactionLoading(it.isLoading, rcdExitSheet, loadingIndicator)
                    // A null or blank error leads to no action.
                    val error: String? = it.error.getContentIfNotHandled()
                    if (error != null) {
                        if (error.isNotBlank()) {
                            rcdExitSheet.isCancelable = true
                            rcdExitSheet.binding.headerRightIcon.visibility = View.VISIBLE
                            loadingIndicator.visibility = View.GONE
                            navigateOutCanceledDeposit()
                        }
                    }
                    // A cancel result unlocks the sheet and navigates out, just as an error does.
                    if (it.rcdCancelTransaction != null) {
                        rcdExitSheet.isCancelable = true
                        rcdExitSheet.binding.headerRightIcon.visibility = View.VISIBLE
                        loadingIndicator.visibility = View.GONE
                        navigateOutCanceledDeposit()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showBottomNavigation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is handled; any other item goes to the default handling.
        return if (item.itemId == R.id.listItemsCloseMenuItem) {
            initiateRCDExitFlow()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (hasExitButton) {
            super.onCreateOptionsMenu(menu, inflater)
            // Clearing first means the menu holds only list_items_menu's items, even if it already
            // had some.
            menu.clear()
            inflater.inflate(menuResource, menu)
        }
    }

    /**
     * Cancelling, dismissing and the left icon do nothing; only the right icon closes the sheet.
     */
    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        bottomSheetClosed(dialog)
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    }
}
