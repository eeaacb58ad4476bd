/*
 * Routes every click to one of 27 branches chosen by caseId, casting target to the type that
 * branch expects. Cases 2 to 23 pass target and view to static methods on the owning classes.
 * Cases 0, 1, 24, 25 and every other value run their body inline between a_2.e(view) and a_2.f().
 * A target of the wrong type, or a null target, fails the cast and throws before any handler runs,
 * so caseId and target must be chosen together when the listener is built.
 */
package calendar

import actions.ClickAction
import android.view.View
import appbar.FTDSCollapsingAppBar
import com.dynatrace.android.callback.a_2
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.accountsecurity.ui.fragments.BaseBiometricEnrollmentFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardNumberFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment
import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment
import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment
import com.brarario.feature.dashboard.ui.accountdetail.AccountDetailFragment
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.CreateGoalChildFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment
import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment
import com.brarario.feature.preconditionui.paperless.PaperlessConfirmationFragment
import com.brarario.feature.profile.fragments.email.ViewEmailFragment
import com.brarario.feature.profile.fragments.phone.PhoneInfoFragment
import com.brarario.feature.zelle.adapters.RecentRecipientsRecyclerViewAdapter
import com.brarario.feature.zelle.fragments.BaseFragment
import com.brarario.feature.zelle.fragments.QrCodeFragment
import com.brarario.feature.zelle.fragments.TransactionDetailsFragment
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.u_2
import tooltip.FTDSTooltip

/**
 * Both properties are read-only, so an instance always sends its clicks to the same case and the
 * same target.
 */
class ClickDispatcher3(
    val caseId: Int,
    val target: Any?
) : android.view.View.OnClickListener {
    /**
     * view may be null; it is handed on unchanged to a_2.e and to each forwarding method, and no
     * branch checks it.
     */
    override fun onClick(view: View?) {
        // caseId selects which handler receives target; inline handlers are wrapped by Dynatrace click tracking
        when (caseId) {
            0 -> {
                val calendarView = target as FTDSCalendarView
                // a_2.e runs before the body and a_2.f runs in finally, so the pair stays balanced
                // even when the handler throws; cases 1, 24, 25 and else repeat the same bracket.
                a_2.e(view)
                try {
                    // A new value is built from the current month shifted forward by one and
                    // assigned back through the property rather than changed in place; each click
                    // advances exactly one month.
                    calendarView.currentYearMonth = calendarView.currentYearMonth.plusMonths(1L)
                } finally {
                    a_2.f()
                }
            }
            1 -> {
                val fragment = target as LoginFragment
                a_2.e(view)
                try {
                    LoginFragment.onLoginClick(fragment)
                } finally {
                    a_2.f()
                }
            }
            // Cases 2 to 23 add no bracket here; each forwarding method receives the target first
            // and the raw view second, except case 21.
            2 -> BaseBiometricEnrollmentFragment.onEnrollmentClick(target as BaseBiometricEnrollmentFragment, view)
            3 -> ActivateCardNumberFragment.onToolbarNavigationClicked(target as ActivateCardNumberFragment, view)
            4 -> CardLostStolenSecurityQnsFragment.onBackClicked(target as CardLostStolenSecurityQnsFragment, view)
            5 -> QRScannerFragment.onSignOutClick(target as QRScannerFragment, view)
            // Unlike its neighbours, this case's target is the app bar itself, not the fragment
            // whose method is called.
            6 -> CheckDepositBaseFragment.onAppBarNavigationClicked(target as FTDSCollapsingAppBar, view)
            7 -> RCDReviewFragment.onSuccessBottomSheetClick(target as RCDReviewFragment, view)
            8 -> AccountDetailFragment.navigateUp(target as AccountDetailFragment, view)
            9 -> AccountSummaryRecyclerViewAdapter.onAutoPaymentsClick(target as AccountSummaryRecyclerViewAdapter, view)
            10 -> RoutingDetailsFragment.onNavigateUpClicked(target as RoutingDetailsFragment, view)
            11 -> CreateGoalChildFragment.onGoalImageClick(target as CreateGoalChildFragment, view)
            12 -> SmartSavingsReviewFragment.onReviewClick(target as SmartSavingsReviewFragment, view)
            13 -> ExternalAccountAddFragment.onCancelButtonClick(target as ExternalAccountAddFragment, view)
            14 -> ExternalAccountDetailsFragment.onVerifyAccountClick(target as ExternalAccountDetailsFragment, view)
            15 -> ExternalAccountEditFragment.forwardEditNicknameClick(target as ExternalAccountEditFragment, view)
            16 -> AddPhoneFragment.onContinueClicked(target as AddPhoneFragment, view)
            17 -> PaperlessConfirmationFragment.onGoToEnrollmentsClick(target as PaperlessConfirmationFragment, view)
            18 -> ViewEmailFragment.onAddButtonClick(target as ViewEmailFragment, view)
            19 -> PhoneInfoFragment.onGotItButtonClick(target as PhoneInfoFragment, view)
            20 -> RecentRecipientsRecyclerViewAdapter.ViewHolder.onItemClick(target as RecentRecipientsRecyclerViewAdapter.ViewHolder, view)
            // Argument order is reversed here: view comes first, and the target is cast to
            // ClickAction rather than to the fragment type.
            21 -> BaseFragment.onScamAwarenessButtonClick(view, target as ClickAction)
            22 -> QrCodeFragment.onOpenSettingsClick(target as QrCodeFragment, view)
            23 -> TransactionDetailsFragment.onCancelRequestClick(target as TransactionDetailsFragment, view)
            24 -> {
                val message = target as AmsEnterMessage
                a_2.e(view)
                try {
                    message.A(false, null)
                } finally {
                    a_2.f()
                }
            }
            25 -> {
                val holder = target as u_2
                a_2.e(view)
                try {
                    // t is read once into a local, so the null check and the call see the same
                    // value. When it is null or isActive() returns false, nothing happens.
                    // Otherwise handleClick gets c converted to Int, the holder itself and null,
                    // and its result goes to holder.n.
                    val selectionState = holder.t
                    if (selectionState != null && selectionState.isActive()) {
                        holder.n(selectionState.handleClick(holder.c.toInt(), holder, null))
                    }
                } finally {
                    a_2.f()
                }
            }
            else -> {
                // Any caseId outside 0 to 25, negative ones included, lands here, so an unmatched
                // case such as 26 or -1 throws a ClassCastException unless the target is an
                // FTDSTooltip.
                val tooltip = target as FTDSTooltip
                a_2.e(view)
                try {
                    FTDSTooltip.onImageTap(tooltip)
                } finally {
                    a_2.f()
                }
            }
        }
    }
}
