/*
 * Routes a view click to one of twenty handlers, picked by the caseIndex fixed at construction,
 * each acting on the target the listener was built with. Indexes 0 to 15 pass the cast target and
 * the view to a static handler on the target's own class. From index 16 on, the logic runs inline
 * and sits between a_2.e(v) and a_2.f(), with f in a finally block so it runs even when the
 * handler throws. A target of the wrong type for its caseIndex fails with ClassCastException at
 * click time, not when the listener is built.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.view.View
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDLandingFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.idproof.ui.statementfilter.StatementFilterFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment
import com.brarario.feature.preconditionsui.fragment.TermsAndConditionsFragment
import com.brarario.feature.profile.fragments.income.EditIncomeFragment
import com.brarario.feature.profile.fragments.phone.PhoneNumberFormFragment
import com.brarario.feature.zelle.fragments.SelectRecipientsFragment
import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.messaging_ui.fragment.i_2
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.k_2
import messaging.response.AppComponent
import app.messages.list.MessagesAdapter
import permission.PermissionCheck
import v6.Logger
import dropdown.FTDSDropdown
import popover.FTDSPopover

// Shared click listener: caseIndex selects the handler, target is the object the handler acts on.
class ClickDispatcher(val caseIndex: Int, val target: Any) : View.OnClickListener {
    /**
     * Called by the view system on each click; no cast is checked before this point, so caseIndex
     * and target must be created as a matching pair.
     */
    override fun onClick(v: View) {
        // Values 0 to 19 pick named branches; any other value, negatives included, falls to the
        // else branch and expects an FTDSPopover.
        when (caseIndex) {
            0 -> SmartShieldFragment.onIdAlertButtonClick(target as SmartShieldFragment, v)
            1 -> ChangePinFragment.submitPin(target as ChangePinFragment, v)
            2 -> CardLostStolenSecurityQnsFragment.onDamageCardDialogConfirmed(target as CardLostStolenSecurityQnsFragment, v)
            3 -> RCDDepositFragment.onBackCheckClicked(target as RCDDepositFragment, v)
            4 -> RCDLandingFragment.launchErrorModalOnClick(target as RCDLandingFragment, v)
            5 -> DashboardRecyclerViewAdapter.onTrustAndWillUnavailableClick(target as DashboardRecyclerViewAdapter, v)
            6 -> GoalValuesFragment.onRightButtonClicked(target as GoalValuesFragment, v)
            7 -> SmartSavingsEntryFragment.onSwitchChangeClick(target as SmartSavingsEntryFragment, v)
            8 -> StatementFilterFragment.onSearchClicked(target as StatementFilterFragment, v)
            9 -> TransactionSettingsBaseFragment.onFromAccountClick(target as TransactionSettingsBaseFragment, v)
            10 -> FirstTimeLoginFragment.handleLoginClick(target as FirstTimeLoginFragment, v)
            11 -> SelectOOBFragment.onAddPhoneLinkClicked(target as SelectOOBFragment, v)
            12 -> TermsAndConditionsFragment.onDeclineClick(target as TermsAndConditionsFragment, v)
            13 -> EditIncomeFragment.onUsageClick(target as EditIncomeFragment, v)
            14 -> PhoneNumberFormFragment.onContinueClick(target as PhoneNumberFormFragment, v)
            15 -> SelectRecipientsFragment.onScanQrCodeClick(target as SelectRecipientsFragment, v)
            16 -> {
                // Voice input path: nothing happens when u() returns true; otherwise n0 decides
                // between calling j() and checking the recording permission.
                val amsEnter = target as AmsEnterMessage
                com.dynatrace.android.callback.a_2.e(v)
                try {
                    if (!amsEnter.u()) {
                        if (amsEnter.n0) {
                            amsEnter.j()
                        } else {
                            val permWrapper = amsEnter.h_3
                            // With h_3 null the click does nothing beyond the paired a_2 calls.
                            if (permWrapper != null) {
                                // h_3 must be an i_2.a; its enclosing instance supplies the
                                // activity for the permission check and receives the denial
                                // updates below.
                                val frag = (permWrapper as i_2.a).`this$0`
                                // A result of 0 takes the granted path; any other value is handled
                                // as a denial.
                                if (PermissionCheck.checkSelfPermission(frag.activity, "android.permission.RECORD_AUDIO") == 0) {
                                    AmsEnterMessage.m(amsEnter)
                                } else {
                                    // On denial the controller callback is told a voice-recording
                                    // permission blocked the action, frag.b0 is set, frag.h0.a
                                    // gets the permission name, n0 is set false and the denial is
                                    // logged.
                                    val appComponent = AppComponent.getInstance()
                                    appComponent.controller.callback.onUserActionOnPreventedPermission(PermissionType.VOICE_RECORDING)
                                    frag.b0 = true
                                    frag.h0.a("android.permission.RECORD_AUDIO")
                                    amsEnter.n0 = false
                                    Logger.log("AmsEnterMessage", "onPermissionsDenied: Record voice permissions denied by user")
                                }
                            }
                        }
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.f()
                }
            }
            17 -> {
                val adapter = target as MessagesAdapter
                com.dynatrace.android.callback.a_2.e(v)
                try {
                    adapter.handleClick()
                } finally {
                    com.dynatrace.android.callback.a_2.f()
                }
            }
            18 -> {
                val holder = target as k_2
                com.dynatrace.android.callback.a_2.e(v)
                try {
                    // When q.g() is true, the result of q.d, built from c as an Int and this
                    // holder, goes to holder.n; otherwise A and d go to q.c.p, and a null A makes
                    // the click do nothing.
                    if (holder.q.g()) {
                        holder.n(holder.q.d(holder.c.toInt(), holder, null))
                    } else {
                        val url = holder.A
                        if (url != null) {
                            holder.q.c.p(url, holder.d)
                        }
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.f()
                }
            }
            19 -> {
                val dropdown = target as FTDSDropdown
                com.dynatrace.android.callback.a_2.e(v)
                try {
                    dropdown.showPopup()
                } finally {
                    com.dynatrace.android.callback.a_2.f()
                }
            }
            else -> {
                // Reached for any caseIndex outside 0 to 19.
                val popover = target as FTDSPopover
                com.dynatrace.android.callback.a_2.e(v)
                try {
                    FTDSPopover.openBottomSheet(popover)
                } finally {
                    com.dynatrace.android.callback.a_2.f()
                }
            }
        }
    }
}
