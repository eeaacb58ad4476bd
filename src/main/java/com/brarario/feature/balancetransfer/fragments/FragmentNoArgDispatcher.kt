/*
 * Runs one of many zero-argument fragment helpers, selected by an integer tag fixed at
 * construction. It casts the stored target to the type that helper expects and returns the
 * helper's result. An instance is itself a function with no parameters, so it can be handed to any
 * API that wants a no-argument callback returning a nullable value. Tags 0 to 15 are matched
 * explicitly, and every other value reads bottom-sheet options from an
 * FTDSBottomSheetDialogFragment's arguments.
 */
package com.brarario.feature.balancetransfer.fragments

import android.os.Build
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment
import com.brarario.feature.dashboard.ui.momentum.MMTOnboardChecklistFragment
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsCheckingFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment
import com.brarario.feature.movemoney.fragments.MMHostFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment
import com.brarario.feature.preconditionsui.fragment.DRPIIFragment
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment
import models.sheet.FTDSBottomSheetOptions
import sheet.BundleOptionsReader
import sheet.FTDSBottomSheetDialogFragment
import textinput.FTDSTextInputEditText

/**
 * A generic no-argument dispatch helper that holds a target object and an action tag,
 * allowing a delegate function to be invoked without arguments.
 *
 * For callbacks that take a single argument, use [FragmentArgDispatcher] instead.
 *
 */
class FragmentNoArgDispatcher(
    @JvmField val actionTag: Int,
    @JvmField val target: Any?,
) : () -> Any? {

    /**
     * A target of the wrong runtime type throws ClassCastException from the cast in the chosen
     * branch. A null target throws when it is cast to any of these non-null types.
     */
    override fun invoke(): Any? {
        // Example: FragmentNoArgDispatcher(12, payeesFragment)() calls
        // PayeesFragment.createPayeesViewModelFactory(payeesFragment) and returns its result. Tags
        // 16, 40 and -1 all land in the bottom-sheet branch.
        return when (actionTag) {
            0 -> BTAmountFragment.onRightButtonClicked(target as BTAmountFragment)
            1 -> ManageCardActionsFragment.onReportLostStolenBrowserLinkPressed(target as ManageCardActionsFragment)
            2 -> EnterCurrentPinFragment.getCmLandingOwner(target as EnterCurrentPinFragment)
            3 -> CardLostStolenReviewSubmitFragment.getCmLandingOwner(target as CardLostStolenReviewSubmitFragment)
            4 -> DashboardFragment.createSmartShieldDataViewModel(target as DashboardFragment)
            5 -> MMTOnboardChecklistFragment.createAdapter(target as MMTOnboardChecklistFragment)
            6 -> TransactionDetailFragment.findHostActivity(target as TransactionDetailFragment)
            7 -> GoalSummaryFragment.attachHostMenu(target as GoalSummaryFragment)
            // The target here is the FTDSTextInputEditText itself, not GoalEditFragment.
            8 -> GoalEditFragment.hideKeyboardForAmount(target as FTDSTextInputEditText)
            9 -> SmartSavingsCheckingFragment.readDestinationOnComplete(target as SmartSavingsCheckingFragment)
            10 -> SmartSavingsHostFragment.createMenuProvider(target as SmartSavingsHostFragment)
            11 -> MMHostFragment.provideTransferAndPayGlobalViewModel(target as MMHostFragment)
            12 -> PayeesFragment.createPayeesViewModelFactory(target as PayeesFragment)
            13 -> DRPIIFragment.handleSSNInvalidAttemptCancel(target as DRPIIFragment)
            14 -> ReceiveCodeOOBFragment.onDeliverErrorLogout(target as ReceiveCodeOOBFragment)
            15 -> SelectOOBFragment.createVerificationRequiredViewModel(target as SelectOOBFragment)
            else -> {
                // Reads the sheet options from the fragment arguments; API 33+ goes through a separate reader
                val fragment = target as FTDSBottomSheetDialogFragment
                // Stays null when the fragment has no arguments bundle, so this branch then
                // returns null.
                var options: Any? = null
                // Bundle.getParcelable with only a key is deprecated from API 33, so newer devices
                // take the reader path.
                if (Build.VERSION.SDK_INT >= 33) {
                    val arguments = fragment.arguments
                    if (arguments != null) {
                        options = BundleOptionsReader.readOptions(arguments)
                    }
                } else {
                    val arguments = fragment.arguments
                    if (arguments != null) {
                        // Looks up the options under FTDS_OPTIONS_KEY, and a missing entry yields
                        // null.
                        options = arguments.getParcelable<FTDSBottomSheetOptions>("FTDS_OPTIONS_KEY")
                    }
                }
                // A null result passes this nullable cast, but a non-null value of another type
                // throws ClassCastException.
                options as FTDSBottomSheetOptions?
            }
        }
    }
}
