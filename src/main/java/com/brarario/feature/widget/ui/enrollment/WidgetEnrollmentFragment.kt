/*
 * Lets the user turn a balance widget on or off and pick which accounts it shows, with
 * WidgetEnrollmentViewModel holding the state. onViewCreated wires the views, starts collectors
 * for the view state and for the success and error event flows, sets up the app bar, back handling
 * and exit menu, and only then asks the view model to load. Switch taps, check box changes and
 * save taps go to the view model, and each view state it emits redraws the switch, spinner and
 * account list. Back, the toolbar arrow and the exit menu item all go through
 * exitWithUserConfirmation, which warns first when the view model reports unsaved changes.
 */
package com.brarario.feature.widget.ui.enrollment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Checkable
import androidx.activity.addCallback
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import checkbox.FTDSCheckBox
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.feature.widget.R
import com.brarario.feature.widget.analytics.WidgetAnalyticState
import com.brarario.feature.widget.data.mapper.AccountMapper
import com.brarario.feature.widget.data.mapper.TokenMapper
import com.brarario.feature.widget.data.repo.WidgetRepository
import com.brarario.feature.widget.databinding.FragmentWidgetEnrollmentBinding
import com.brarario.feature.widget.utils.showSpinner
import models.sheet.FTDSBottomSheetOptions
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import toast.FTDSToast
import window.AppBarHostActivity
import viewbinding.viewBinding
import kotlinx.coroutines.launch

/**
 * The bottom sheet listener is implemented so the "how it works" sheet's right icon can close that
 * sheet.
 */
internal class WidgetEnrollmentFragment : Fragment(R.layout.fragment_widget_enrollment),
    FTDSBottomSheetListener {

    /**
     * The binding is used only from onViewCreated onward, including inside the view-lifecycle
     * collectors.
     */
    private val binding by viewBinding(FragmentWidgetEnrollmentBinding::bind)

    /**
     * Built lazily so that requireActivity() is only called once the fragment is attached. The
     * application must implement PersistenceProvider or the cast throws. Accounts come from the
     * cache database and auth tokens from the persistent one.
     */
    private val viewModel: WidgetEnrollmentViewModel by lazy {
        // ViewModelProvider keeps one instance per fragment store, so this factory runs only when
        // no instance exists yet; it ignores modelClass and always builds
        // WidgetEnrollmentViewModel.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val accountDao = (requireActivity().application as PersistenceProvider)
                    .cache.database.accountDao()
                val authTokenDao = (requireActivity().application as PersistenceProvider)
                    .database.database.authTokenSetDao()
                val accountMapper = AccountMapper()
                val tokenMapper = TokenMapper()
                // The repository gets both DAOs plus one mapper for accounts and one for tokens.
                val repo = WidgetRepository(
                    accountDao,
                    authTokenDao,
                    accountMapper,
                    tokenMapper
                )
                // The cast cannot be checked because T is generic; it holds because the provider
                // below only asks for WidgetEnrollmentViewModel.
                @Suppress("UNCHECKED_CAST")
                return WidgetEnrollmentViewModel(repo) as T
            }
        })[WidgetEnrollmentViewModel::class.java]
    }

    /**
     * This is a getter rather than a stored value, so the lazy view model is not forced while the
     * fragment is being constructed.
     */
    private val analytics: AnalyticsProviding get() = viewModel.analytics

    /**
     * The adapter is built with the fragment, before any view exists, but its callback touches
     * viewModel only when a box changes. Each check box tag must be the account id as a String, or
     * the cast throws. For example, CHECKED on a box tagged "a1" calls
     * onAccountCheckedStateChanged("a1", true).
     */
    private val adapter = CheckBoxRecyclerViewAdapter(null) { checkBox, state ->
        val shouldCheck = when (state) {
            FTDSCheckBox.State.CHECKED -> true
            FTDSCheckBox.State.UNCHECKED -> false
            else -> null
        }
        // Other check box states don't change the account selection
        if (shouldCheck != null) {
            viewModel.onAccountCheckedStateChanged(
                accountId = checkBox.tag as String,
                checked = shouldCheck
            )
        }
    }

    /**
     * setupNavigation registers this provider against the view lifecycle, so the menu exists only
     * while the view is RESUMED.
     */
    private val exitMenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The menu is cleared before inflating, so the host's earlier items do not show next
            // to the exit item.
            menu.clear()
            menuInflater.inflate(R.menu.menu_exit, menu)
        }

        override fun onPrepareMenu(menu: Menu) = Unit

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.exit_flow) {
                exitWithUserConfirmation { exitProfile() }
            }
            // It returns true for every item, including ones other than exit_flow, which tells the
            // host the selection was handled.
            return true
        }

        override fun onMenuClosed(menu: Menu) = Unit
    }

    // Pops the back stack up to and including the profile navigation graph
    private fun exitProfile() {
        val controller = findNavController()
        // NavGraph is iterable over its direct destinations. The last one whose displayName equals
        // the constant is taken. If none matches, nothing is popped and the screen stays open.
        val profileRoot = controller.graph
            .lastOrNull {it.displayName == PROFILE_ROOT_DESTINATION_NAME}
        if (profileRoot != null) {
            controller.popBackStack(profileRoot.id, inclusive = true)
        }
    }

    /**
     * With no unsaved changes the callback runs at once. Otherwise it is passed to the warning
     * dialog as onExitConfirm.
     */
    private fun exitWithUserConfirmation(navCallback: () -> Unit) {
        if (viewModel.hasUnsavedChanges) {
            showExitWarningDialog(
                context = requireContext(),
                manager = parentFragmentManager,
                onExitConfirm = navCallback
            )
        } else {
            navCallback()
        }
    }

    /**
     * The adapter is attached and the collectors are launched before the load is requested, so the
     * state from the load has a list and observers to land in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        setupAppBar()
        setupNavigation()
        viewModel.loadSettingsAndAccounts()
    }

    override fun onResume() {
        super.onResume()
        // This is tracked on every resume, so coming back to the screen records the state again.
        analytics.track(WidgetAnalyticState.BALANCE_WIDGET_ENROLLMENT)
    }

    private fun setupAppBar() {
        (requireActivity() as? AppBarHostActivity)?.getAppBar()?.let { appBar ->
            appBar.title = getString(R.string.enrollments_widget)
            // The app bar is expanded without animation.
            appBar.setExpanded(true, false)
            appBar.toolbar?.setNavigationIcon(R.drawable.ftds_icon_arrow_back)
            // The tint comes from the app bar's own resources, with no theme (null).
            appBar.toolbar?.navigationIcon?.setTint(
                appBar.resources.getColor(R.color.ftds_primary, null)
            )
        }
    }

    private fun setupNavigation() {
        // The callback is tied to the fragment's lifecycle, so while the fragment is started,
        // system back goes through the unsaved-changes check before navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            exitWithUserConfirmation { findNavController().navigateUp() }
        }

        // If the activity is not an AppBarHostActivity, or it has no app bar or toolbar, no
        // listener is set.
        with((requireActivity() as? AppBarHostActivity)?.getAppBar()) {
            this?.toolbar?.setNavigationOnClickListener {
                if (view != null) {
                    exitWithUserConfirmation { findNavController().navigateUp() }
                }
            }
        }

        (requireActivity() as MenuHost).addMenuProvider(
            exitMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    /**
     * Each collector runs in the view's lifecycle scope. It pauses below STARTED and is cancelled
     * when the view is destroyed.
     */
    private fun setupObservers() {

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    if (!viewState.isLoading && !viewState.isSaving) {
                        FTDSSpinner.FullScreen.dismiss()
                        binding.widgetEnrollmentSwitch.isEnabled = true
                    } else {
                        binding.widgetEnrollmentSwitch.isEnabled = false
                        showSpinner(requireContext())
                    }

                    // The switch is reset from state on every emission, so its look always follows
                    // what the view model reports, not the user's local toggle. The account list
                    // is hidden whenever the widget is off.
                    binding.widgetEnrollmentSwitch.isChecked = viewState.isWidgetEnabled
                    binding.widgetAccountsRecyclerView.visibility = if (viewState.isWidgetEnabled) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    adapter.submitList(viewState.listItems)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Each success event shows its own closable toast.
                    FTDSToast.Builder(requireContext()).apply {
                        setType(FTDSToast.Type.SUCCESS)
                        setLabelTextRes(R.string.enrollments_widget_preferences_updated)
                        showCloseButton = true
                    }.build().show()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { error ->
                    when (error) {
                        // A load failure hides the settings and shows a permanent alert (no close
                        // button) plus the error dialog.
                        WidgetEnrollmentViewModel.WidgetEnrollmentError.SettingsLoadFailure -> {
                            binding.loadingAlert.showCloseButton = false
                            binding.loadingAlert.visibility = View.VISIBLE
                            binding.widgetEnrollmentSettingsLayout.visibility = View.GONE
                            showErrorDialog(
                                requireContext(),
                                parentFragmentManager)
                        }

                        // When no accounts are eligible, only the alert is shown, with no dialog.
                        WidgetEnrollmentViewModel.WidgetEnrollmentError.NoEligibleAccountsFailure -> {
                            binding.loadingAlertNoEligibleAccounts.showCloseButton = false
                            binding.loadingAlertNoEligibleAccounts.visibility = View.VISIBLE
                            binding.widgetEnrollmentSettingsLayout.visibility = View.GONE
                        }

                        // A save failure leaves the settings visible and only shows the dialog, so
                        // the user can try again.
                        WidgetEnrollmentViewModel.WidgetEnrollmentError.SettingsSaveFailure -> {
                            showErrorDialog(
                                requireContext(),
                                parentFragmentManager)
                        }

                        WidgetEnrollmentViewModel.WidgetEnrollmentError.NoAccountsSelected -> {
                            showNoAccountsSelectedDialog(
                                requireContext(),
                                parentFragmentManager
                            )
                        }
                    }
                }
        }
    }

    private fun setupViews() {

        binding.widgetHowItWorksCard.cardView.setOnClickListener {
            showHowItWorksBottomSheet()
        }
        binding.widgetEnrollmentSwitch.setOnClickListener {
            // The listener reads the switch's checked value after the click and passes it on.
            val checkableView = it as Checkable
            viewModel.onWidgetToggled(checkableView.isChecked)
        }
        // The lower drawer's right button is the save action.
        binding.widgetEnrollmentLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            onSaveClicked()
        }

        binding.widgetAccountsRecyclerView.adapter = adapter
        // The list is laid out vertically and is not reversed.
        binding.widgetAccountsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun onSaveClicked() {
        // If the switch is on, the save goes straight through. If it is off, the save runs only
        // through the disable warning dialog's onDisableConfirm.
        if (binding.widgetEnrollmentSwitch.isChecked) {
            viewModel.onSaveChanges()
        } else {
            showWidgetDisableWarningDialog(
                context = requireContext(),
                manager = parentFragmentManager,
                onDisableConfirm = { viewModel.onSaveChanges() }
            )
        }
    }

    private fun showHowItWorksBottomSheet() {
        // The builder arguments are positional. The sheet has an icon, a title string and custom
        // content from the layout resource.
        val options: FTDSBottomSheetOptions = FTDSBottomSheetOptions.Builder(
            requireContext(),
            null,
            null,
            R.drawable.ftds_icon_widget_howitworks,
            null,
            requireContext().resources.getString(R.string.enrollments_widget_info_card_title),
            null,
            R.layout.widget_enrollment_how_it_works_sheet_content,
            false,
        ).build()
        // The sheet is shown on the child fragment manager under a fixed tag.
        FTDSBottomSheetDialogFragment.newInstance(options)
            .show(childFragmentManager, HOW_WIDGET_WORKS_SHEET)
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    companion object {
        private const val HOW_WIDGET_WORKS_SHEET = "HOW_WIDGET_WORKS_SHEET"
        /**
         * exitProfile compares this value with each destination's displayName.
         */
        private const val PROFILE_ROOT_DESTINATION_NAME = "com.lanlevel.fth:id/profile_navigation"
    }
}
