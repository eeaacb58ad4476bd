/*
 * Packs one of nineteen zero-argument calls into a single function object. The constructor fixes a
 * case index and a target, and each invoke() casts the target to the type that case expects and
 * makes that one call. Both values are JvmField properties set only at construction, so an
 * instance makes the same call every time it is invoked. Callers must pair each index with a
 * target of the matching type: a mismatched or null target fails its cast only when invoke() runs,
 * not when the object is built.
 */
package com.brarario.core.compose.style

import android.content.Context
import com.brarario.domain.digitalmessaging.cta.BadgePreference
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackerFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment
import com.brarario.feature.cardmanagement.ui.landing.CardManagementLandingFragment
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDLandingFragment
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsChildFragment
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabChildFragment
import com.brarario.feature.locationservices.LocationsViewModel
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.DeliveryMethodFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.InternalTransferCutoffDisclaimerFragment
import com.brarario.feature.preconditionsui.fragment.TermsAndConditionsFragment
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment

class SwitchFunction0(@JvmField val index: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // Cases 1 to 17 return whatever their call returns. For example, index 2 with a
        // CardTrackerFragment target returns CardTrackerFragment.getCmLandingOwner for that
        // fragment.
        return when (index) {
            // Case 0 treats the target itself as the function to run. It discards that function's
            // result, so the caller always gets Unit.
            0 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            1 -> BadgePreference.buildPreferences(target as Context)
            2 -> CardTrackerFragment.getCmLandingOwner(target as CardTrackerFragment)
            3 -> CardLostStolenSecurityQnsFragment.onDamageCardDialogDismissed(target as CardLostStolenSecurityQnsFragment)
            4 -> CardManagementLandingFragment.openBankWebsite(target as CardManagementLandingFragment)
            5 -> RCDLandingFragment.createViewModelFactory(target as RCDLandingFragment)
            6 -> AccountSummaryFragment.onViewAllTransactionsClicked(target as AccountSummaryFragment)
            7 -> GoalValuesFragment.attachHostMenu(target as GoalValuesFragment)
            8 -> GoalDetailsChildFragment.provideCreateViewModel(target as GoalDetailsChildFragment)
            9 -> GoalsTabChildFragment.hostFragmentOf(target as GoalsTabChildFragment)
            10 -> LocationsViewModel.zoomToFitAfterAddressLookup(target as LocationsViewModel)
            11 -> ViewAllActivityFragment.getParentViewModelOwner(target as ViewAllActivityFragment)
            12 -> DashboardFragment.createMoveMoneyDashboardViewModelFactory(target as DashboardFragment)
            13 -> PayeeDetailsFragment.payeeDetailsViewModelFactory(target as PayeeDetailsFragment)
            14 -> PayeeSearchFragment.createViewModelFactory(target as PayeeSearchFragment)
            15 -> DeliveryMethodFragment.getParentStoreOwner(target as DeliveryMethodFragment)
            16 -> InternalTransferCutoffDisclaimerFragment.createViewModel(target as InternalTransferCutoffDisclaimerFragment)
            // The else branch takes every index not matched above, including negatives and
            // anything above 17. Any such index therefore expects a WidgetEnrollmentFragment
            // target and calls navigateUp on it.
            17 -> TermsAndConditionsFragment.resolveViewModel(target as TermsAndConditionsFragment)
            else -> WidgetEnrollmentFragment.navigateUp(target as WidgetEnrollmentFragment)
        }
    }
}
