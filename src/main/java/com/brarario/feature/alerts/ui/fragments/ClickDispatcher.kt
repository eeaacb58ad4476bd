/*
 * Routes clicks from many screens through one View.OnClickListener class: each instance pairs an
 * integer kind with a target object, and onClick casts the target to the type bound to that kind
 * and runs that type's handler. Kinds 0 through 22 call a function reached through the target's
 * class name, passing the target and the clicked view. Kinds 23 and 24 act on the target directly,
 * and every other value treats the target as an FTDSToast. The kind and target are fixed at
 * construction, so whoever builds the listener must pass a target of the type that kind expects.
 */
package com.brarario.feature.alerts.ui.fragments

import android.view.View
import com.brarario.feature.balancetransfer.fragments.BTWhatIsBTFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment
import com.brarario.feature.cardmanagement.utils.CardDateDialogFragment
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.momentum.AccountFundFragment
import com.brarario.feature.enrollments.ui.fragments.OverdraftCoverageFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.idproof.ui.documentfilter.DocumentFilterFragment
import com.brarario.feature.idproof.ui.viewstatement.ViewDocumentFragment
import com.brarario.feature.locationservices.LocationDetailsFragment
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.profile.fragments.address.AddressFormFragment
import com.brarario.feature.profile.fragments.email.EditEmailFragment
import com.brarario.feature.profile.fragments.income.IncomeUsageFragment
import com.brarario.feature.zelle.fragments.TermsAndConditionsFragment
import com.brarario.feature.zelle.fragments.ZelleFragment
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage
import toast.FTDSToast

// Shared click listener for several screens.
// `kind` selects which logic to run; `target` holds the object that logic acts on.
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * The view is nullable and is passed unchanged to handlers 0 through 22 and to the toast's
     * secondary listener; kinds 23 and 24 ignore it. A target that is not an instance of the class
     * paired with kind makes the cast throw ClassCastException when the view is clicked, not when
     * the listener is built.
     */
    override fun onClick(v: View?) {
        // Kinds are matched by exact value with no range check, so any number outside 0 to 24,
        // such as 25 or -1, falls through to the FTDSToast branch.
        when (kind) {
            // For example, ClickDispatcher(0, fragment) set on a tooltip view calls
            // SubscribedAlertDetailsFragment.onToolTipClicked(fragment, view) on each click.
            0 -> SubscribedAlertDetailsFragment.onToolTipClicked(target as SubscribedAlertDetailsFragment, v)
            1 -> BTWhatIsBTFragment.onBackClicked(target as BTWhatIsBTFragment, v)
            2 -> CardLostStolenReviewSubmitFragment.submitCard(target as CardLostStolenReviewSubmitFragment, v)
            3 -> SetUpPinFragment.onBackClicked(target as SetUpPinFragment, v)
            4 -> CardDateDialogFragment.onSubmitClicked(target as CardDateDialogFragment, v)
            5 -> OfferDetailsFragment.onAppBarNavigationClick(target as OfferDetailsFragment, v)
            6 -> DashboardRecyclerViewAdapter.onSmartShieldClick(target as DashboardRecyclerViewAdapter, v)
            7 -> AccountFundFragment.onNextButtonClick(target as AccountFundFragment, v)
            8 -> OverdraftCoverageFragment.onTermsLinkClicked(target as OverdraftCoverageFragment, v)
            9 -> GoalSummaryFragment.onCategorySectionClick(target as GoalSummaryFragment, v)
            10 -> DocumentFilterFragment.onContentContainerClicked(target as DocumentFilterFragment, v)
            11 -> ViewDocumentFragment.onFilterClicked(target as ViewDocumentFragment, v)
            12 -> LocationDetailsFragment.onScheduleAppointmentClick(target as LocationDetailsFragment, v)
            13 -> DashboardFragment.manageAccountsDashboard(target as DashboardFragment, v)
            14 -> ExternalAccountBrokerageModifyFragment.onModifyClick(target as ExternalAccountBrokerageModifyFragment, v)
            15 -> ExternalAccountDetailsFragment.onDeleteAccountSecondaryClick(target as ExternalAccountDetailsFragment, v)
            16 -> ExternalAccountTypeFragment.onSavingsClick(target as ExternalAccountTypeFragment, v)
            17 -> AmountDetailsFragment.onMinimumPaymentClick(target as AmountDetailsFragment, v)
            18 -> AddressFormFragment.onContinueClick(target as AddressFormFragment, v)
            19 -> EditEmailFragment.onTouchHideKeyboard(target as EditEmailFragment, v)
            20 -> IncomeUsageFragment.onGotItClick(target as IncomeUsageFragment, v)
            21 -> TermsAndConditionsFragment.onAcceptClicked(target as TermsAndConditionsFragment, v)
            22 -> ZelleFragment.onDebugTap(target as ZelleFragment, v)
            // The click does not use the view here; it only runs ConversationActivity's own
            // onBackPressed on the target.
            23 -> with(target as ConversationActivity) { onBackPressed() }
            // b() runs on the target first, and only after it returns is `this$0`.s set to GONE.
            // In the else branch that follows, the toast's secondary listener is called only if it
            // is non-null, and dismiss runs either way.
            24 -> with(target as BaseEnterMessage.a) { b(); `this$0`.s.visibility = View.GONE }
            else -> with(target as FTDSToast) { secondaryButtonClickListener?.onClick(v); dismiss() }
        }
    }
}
