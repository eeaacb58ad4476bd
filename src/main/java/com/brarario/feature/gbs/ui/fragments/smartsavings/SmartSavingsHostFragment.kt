/*
 * Hosts the smart-savings flow in a fragment whose layout holds a child NavHostFragment, and that
 * child's controller moves between the inner screens. The fragment's own NavController is used
 * only to leave the whole flow through close_smart_savings. In onViewCreated, the view model is
 * created from the fragment's arguments and the app bar is set up. Back or up then either exits
 * the flow or pops one inner screen. The menu action exits at once or first asks for confirmation,
 * depending on showExitFlowDialog. The fragment also listens to the confirmation bottom sheet and
 * fills it with the savings account's details.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.BottomSheetConfirmationBinding
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Accounts
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.util.GbsLaunchDarklyFlagsProvider
import com.brarario.feature.gbs.util.getMenuProvider
import com.brarario.feature.gbs.util.getStringAndBoldArguments
import com.brarario.feature.gbs.util.showConfirmationBottomSheet
import com.brarario.feature.gbs.util.showHideFullScreenSpinner
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.toAccountDisplayString
import compat.ColorResources.DrawableResources
import app.torrevio.TorreVio
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

class SmartSavingsHostFragment : Fragment(R.layout.fragment_smart_savings_host),
        FTDSBottomSheetListener {

    /**
     * Scoped to this fragment, so repeated reads return one instance while the fragment's
     * ViewModelStore lives. If there are no arguments, or a key is missing, the savings account
     * falls back to an empty Account() and the checking accounts fall back to an empty list.
     */
    private val viewModel: SmartSavingsViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SmartSavingsViewModel(
                        GoalBasedSavingsRepository(),
                        arguments?.getParcelable("SAVINGS_ACCOUNT") ?: Account(),
                        arguments?.getParcelable<Accounts>("CHECKING_ACCOUNTS")?.accounts
                                ?: listOf()
                ) as T
            }
        }
        ).get(SmartSavingsViewModel::class.java)
    }

    /**
     * The first read must come after the layout has inflated the child NavHostFragment. Before
     * that, the lookup returns null and the cast throws.
     */
    private val navHost: NavController by lazy {
        val navHost =
                childFragmentManager.findFragmentById(R.id.smart_savings_nav_host) as NavHostFragment
        navHost.navController
    }

    /**
     * The menu action reads this on every press, so a change applies from the next press. While it
     * is false, the flow is left without asking.
     */
    var showExitFlowDialog = false

    /**
     * Opened lazily, so the first access needs the fragment to be attached to a context.
     */
    val sharedPrefSavingStrategies: SharedPreferences by lazy {
        requireContext().getSharedPreferences(
                "PREF_SAVING_STRATEGIES",
                Context.MODE_PRIVATE
        )
    }

    /**
     * Lazy so that onViewCreated adds, and onDestroyView removes, the very same instance. A
     * provider built anew on each access would never be removed.
     */
    private val menuProvider: MenuProvider by lazy {
        getMenuProvider(getString(R.string.page_title_smart_savings)) {
            if (showExitFlowDialog) {
                showConfirmationDialog()
            } else {
                exitFlow()
            }
        }
    }

    /**
     * Evaluated once, when the fragment object is constructed, not each time the flow is shown.
     */
    val inMaintenanceMode = GbsLaunchDarklyFlagsProvider().smartSavingsInMaintenance()

    fun exitFlow() {
        // Uses the outer controller rather than navHost, so the whole flow is left instead of one
        // inner screen.
        findNavController().navigate(R.id.close_smart_savings, null, null)
    }

    private fun showConfirmationDialog() {
        val dialog = TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.exit_confirmation_title_smart)
            setMessage(R.string.exit_creation_confirmation_message_smart)
            addButton(R.string.exit_workflow_button_smart) { _, dialog ->
                exitFlow()
                dialog.dismiss()
            }
            addButton(R.string.nevermind) { _, _ -> }
            cancelable = true
        }

        dialog.build().show(parentFragmentManager, "EXIT_CONFIRM")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the property runs the lazy factory here, so the view model is built from the
        // arguments as soon as the view exists.
        viewModel
        setupAppBar(
                true,
                false,
                { requireActivity().addMenuProvider(menuProvider) }
        ) {
            // The entry screen has no inner screen to go back to, so back exits the flow. Anywhere
            // else, navigateUp pops one inner destination.
            if (navHost.currentDestination?.id == R.id.gbs_smartSavingsEntryFragment) {
                exitFlow()
            } else {
                navHost.navigateUp()
            }
        }
    }

    fun showCreationSuccessDialog() {
        showConfirmationBottomSheet()
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        val binding = BottomSheetConfirmationBinding.bind(view)

        val checkIcon =
                DrawableResources.getDrawable(requireContext(), R.drawable.ic_check_circle)
        // The tinted check icon is replaced further down by the illustration, so only the
        // illustration shows, scaled 1.5 times in both directions.
        checkIcon?.setTint(requireContext().getColor(R.color.primary_color))
        binding.illustrationImageView.setImageDrawable(checkIcon)

        // The savings account's display string is inserted into the confirmation text and shown in
        // bold.
        val accountDetailsString: SpannableString = getStringAndBoldArguments(
                R.string.smart_savings_confirmation,
                viewModel.savingsAccount.toAccountDisplayString()
        )

        binding.illustrationImageView.setImageDrawable(
                DrawableResources.getDrawable(
                        requireContext(),
                        com.brarario.feature.gbs.R.drawable.ic_undraw_booked_fwip
                )
        )
        binding.illustrationImageView.scaleX = 1.5f
        binding.illustrationImageView.scaleY = 1.5f

        binding.contentDescription.text = accountDetailsString
        binding.confirmBottomSheetButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun onDestroyView() {
        // The spinner is hidden and the menu provider removed before super, while
        // requireActivity() still returns the activity.
        showHideFullScreenSpinner(false)
        requireActivity().removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        // no-op
    }

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
        // no-op
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        // no-op
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        // Only the right icon reacts. The other listener callbacks do nothing.
        dialog.dismiss()
    }
}
