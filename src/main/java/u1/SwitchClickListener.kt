/*
 * Dispatches a click by an integer route fixed at construction: each branch casts target to the
 * one type that route expects, then either acts on it directly or calls a function reached through
 * that type's class with target and the clicked view. The cast is unconditional, so a route paired
 * with a target of another type throws ClassCastException only when the view is clicked. Route
 * numbers belong to this class alone; the same number in TaggedClickListener selects different
 * behavior, for example route 0 there dismisses a chip instead of toggling it.
 */
package u1

import android.view.View
import chiptag.FTDSChip
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.alerts.ui.fragments.RecentAlertsFragment
import com.brarario.feature.balancetransfer.fragments.BTGetReadyFragment
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.enrollments.ui.fragments.OverdraftCoverageFragment
import com.brarario.feature.gbs.ui.adapters.GoalsTabRecyclerAdapter
import com.brarario.feature.gbs.ui.fragments.scheduledSavings.ScheduledSavingsFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment
import com.brarario.feature.movemoney.fragments.transfer.AccountsRecyclerViewAdapter
import com.brarario.feature.preconditionsui.fragment.ActionRequiredFragment
import com.brarario.feature.preconditionsui.fragment.EmailUpdateFragment
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment
import com.brarario.feature.profile.fragments.email.EditEmailFragment
import com.brarario.feature.profile.fragments.income.EditIncomeFragment
import com.brarario.feature.zelle.fragments.RecentTransactionsFragment
import com.brarario.feature.zelle.fragments.ViewRecipientFragment
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.k_2
import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import textinput.FTDSTextInputLayout

/**
 * Click listener that forwards a click to the handler selected by [routeId],
 * passing [target] as the handler's owner.
 */
class SwitchClickListener(private val routeId: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (routeId) {
            0 -> {
                // The click flips selection only when isSelectable is true; otherwise it changes
                // nothing.
                val chip = target as FTDSChip
                if (chip.isSelectable) {
                    chip.isSelected = !chip.isSelected
                }
            }
            1 -> {
                val fragment = target as LoginFragment
                // The returned context is discarded; the call only ensures the fragment is
                // attached, since requireContext throws IllegalStateException otherwise, before
                // any string resource is read.
                fragment.requireContext()
                // Arguments are positional: apart from nulls, only a string resource from the
                // fragment (fifth), a layout id (seventh) and false (eighth) are supplied.
                val bottomSheetOptions = FTDSBottomSheetOptions(
                    null,
                    null,
                    null,
                    null,
                    fragment.getString(2131952839),
                    null,
                    2131493030,
                    false,
                    null
                )
                // The fragment becomes the sheet's listener, and the sheet is shown through the
                // fragment's child fragment manager.
                FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions).apply {
                    listener = fragment
                }.show(fragment.childFragmentManager, "DATA_DISCLOSURE_BOTTOM_SHEET")
            }
            2 -> RecentAlertsFragment.onManageAlertsClick(target as RecentAlertsFragment, v)
            3 -> BTGetReadyFragment.onBackClicked(target as BTGetReadyFragment, v)
            4 -> CardLockAndUnLockFragment.onBackBtnClick(target as CardLockAndUnLockFragment, v)
            5 -> CardLostStolenSecurityQnsFragment.onAppBarBackClicked(target as CardLostStolenSecurityQnsFragment, v)
            6 -> DashboardBaseFragment.setupAppBarNavigationClick(target as DashboardBaseFragment, v)
            7 -> DashboardRecyclerViewAdapter.onGreetingClick(target as DashboardRecyclerViewAdapter, v)
            8 -> OverdraftCoverageFragment.onSaveChangesClicked(target as OverdraftCoverageFragment, v)
            // The handler sits on the nested HasGoalsLayoutHolder class, yet the target passed is
            // the adapter itself.
            9 -> GoalsTabRecyclerAdapter.HasGoalsLayoutHolder.onAddMoneyClick(target as GoalsTabRecyclerAdapter, v)
            10 -> ScheduledSavingsFragment.onPrimaryButtonClick(target as ScheduledSavingsFragment, v)
            11 -> SmartSavingsEntryFragment.onSmartSavingsClick(target as SmartSavingsEntryFragment, v)
            12 -> ManageSelectItemFragment.onExternalAccountsClicked(target as ManageSelectItemFragment, v)
            13 -> ExternalAccountDetailsFragment.onAccountNicknameTooltipClick(target as ExternalAccountDetailsFragment, v)
            14 -> ExternalAccountVerifyFragment.onVerifyWithTrialDepositsClicked(target as ExternalAccountVerifyFragment, v)
            // Here target is a function rather than a screen, and the view comes first. Because of
            // erasure the cast checks only that target is a one-argument function, not its
            // parameter or return type.
            15 -> @Suppress("UNCHECKED_CAST") AccountsRecyclerViewAdapter.dispatchAddButtonClick(v, target as (Any?) -> Unit)
            16 -> ActionRequiredFragment.dispatchViewCreated(target as ActionRequiredFragment, v)
            17 -> EmailUpdateFragment.onSubmitClicked(target as EmailUpdateFragment, v)
            18 -> SelectOTPFragment.onAddPhoneLinkClick(target as SelectOTPFragment, v)
            19 -> EditEmailFragment.onEmailFieldClick(target as EditEmailFragment, v)
            20 -> EditIncomeFragment.onIncomeInfoClick(target as EditIncomeFragment, v)
            21 -> RecentTransactionsFragment.openAllTransactionsFromRecent(target as RecentTransactionsFragment, v)
            22 -> ViewRecipientFragment.onRequestMoneyClick(target as ViewRecipientFragment, v)
            23 -> {
                // Nothing is dispatched unless q is non-null and its g() returns true; c is
                // converted with toInt before being passed on together with the holder.
                val viewHolder = target as k_2
                val handler = viewHolder.q
                if (handler != null && handler.g()) {
                    viewHolder.n(handler.d(viewHolder.c.toInt(), viewHolder, null))
                }
            }
            24 -> (target as BaseEnterMessage).g()
            else -> {
                val layout = target as FTDSTextInputLayout
                layout.inputEditText?.text?.clear()
            }
        }
    }
}
