/*
 * Single click listener shared by many screens: the case index chosen at construction decides
 * which kind of target the click goes to. Indices 0 through 24 cast the target to a fragment and
 * call a static click handler on that fragment's class, passing the fragment and, for all but
 * index 0, the clicked view. Indices 25 and 26 act on a messaging menu and a view holder, and
 * every other index treats the target as a transaction list item holder. The target must match the
 * type its index expects, or the cast throws ClassCastException.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.View
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardNumberFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment
import com.brarario.feature.checkdeposit.presentation.fundsAvailability.view.RCDFundsAvailabilityFragment
import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment
import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment
import com.brarario.feature.movemoney.fragments.manage.payees.ConfirmAddressFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.FrequencySelectFragment
import com.brarario.feature.preconditionsui.fragment.DRPIIFragment
import com.brarario.feature.preconditionui.paperless.PaperlessAcknowledgementFragment
import com.brarario.feature.profile.fragments.address.AddressUsageFragment
import com.brarario.feature.profile.fragments.email.EmailInfoFragment
import com.brarario.feature.profile.fragments.phone.PhoneConfirmationFragment
import com.brarario.feature.zelle.fragments.EditRecipientFragment
import com.brarario.feature.zelle.fragments.ZelleQrCodeTipsFragment
import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.u_2
import listitem.FTDSTransactionListItemViewHolder

/**
 * target is typed Any because one listener class serves fragments, a menu and view holders; both
 * properties are read-only, so an instance always routes to the same branch.
 */
class ViewClickDispatcher(
    private val caseIndex: Int,
    private val target: Any,
) : View.OnClickListener {
    /**
     * view is non-null here, unlike in ViewClickHandler, and each static handler that takes it
     * receives it unchanged.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            // Example: a dispatcher built with index 15 and a PayeesFragment calls
            // PayeesFragment.onAddPayeeButtonClick(fragment, view); built with 15 and any other
            // target type, the cast in that branch throws.
            0 -> {
                val fragment = target as LoginFragment
                // Index 0 passes only the fragment; the clicked view is not forwarded to
                // handleLoginClick.
                LoginFragment.handleLoginClick(fragment)
            }
            1 -> {
                val fragment = target as ManageCardActionsFragment
                ManageCardActionsFragment.onChangePinClicked(fragment, view)
            }
            2 -> {
                val fragment = target as ActivateCardNumberFragment
                ActivateCardNumberFragment.onContinueClicked(fragment, view)
            }
            3 -> {
                val fragment = target as EnterCurrentPinFragment
                EnterCurrentPinFragment.onAppBarNavigationClick(fragment, view)
            }
            4 -> {
                val fragment = target as CardLostStolenDeliveryMethodFragment
                CardLostStolenDeliveryMethodFragment.onNavigateUpClick(fragment, view)
            }
            5 -> {
                val fragment = target as QRScannerFragment
                QRScannerFragment.onPermissionSettingsClick(fragment, view)
            }
            6 -> {
                val fragment = target as RCDFundsAvailabilityFragment
                RCDFundsAvailabilityFragment.onFundsAvailabilityClick(fragment, view)
            }
            7 -> {
                val fragment = target as RCDReviewFragment
                RCDReviewFragment.onSuccessNavigationClick(fragment, view)
            }
            8 -> {
                val fragment = target as IdentityAlertFragment
                IdentityAlertFragment.onNavigateUpClick(fragment, view)
            }
            9 -> {
                val fragment = target as GoalSummaryFragment
                GoalSummaryFragment.onCreateGoalClick(fragment, view)
            }
            10 -> {
                val fragment = target as SmartSavingsReviewFragment
                SmartSavingsReviewFragment.onSmartSavingsReviewClick(fragment, view)
            }
            11 -> {
                val fragment = target as TransactionDetailsFragment
                TransactionDetailsFragment.onCancelDrawerClicked(fragment, view)
            }
            12 -> {
                val fragment = target as DashboardFragment
                DashboardFragment.onViewActivityClicked(fragment, view)
            }
            13 -> {
                val fragment = target as ExternalAccountEditFragment
                ExternalAccountEditFragment.forwardDeleteAccountClick(fragment, view)
            }
            14 -> {
                val fragment = target as ConfirmAddressFragment
                ConfirmAddressFragment.onCancelButtonClick(fragment, view)
            }
            15 -> {
                val fragment = target as PayeesFragment
                PayeesFragment.onAddPayeeButtonClick(fragment, view)
            }
            16 -> {
                val fragment = target as FrequencySelectFragment
                FrequencySelectFragment.onConfirmClick(fragment, view)
            }
            17 -> {
                val fragment = target as DRPIIFragment
                DRPIIFragment.businessAccountInfoClick(fragment, view)
            }
            18 -> {
                val fragment = target as PaperlessAcknowledgementFragment
                PaperlessAcknowledgementFragment.onEnrollmentButtonClicked(fragment, view)
            }
            19 -> {
                val fragment = target as AddressUsageFragment
                AddressUsageFragment.onGotItClicked(fragment, view)
            }
            20 -> {
                val fragment = target as EmailInfoFragment
                EmailInfoFragment.onGotItClick(fragment, view)
            }
            21 -> {
                val fragment = target as PhoneConfirmationFragment
                PhoneConfirmationFragment.onRightButtonClicked(fragment, view)
            }
            22 -> {
                val fragment = target as EditRecipientFragment
                EditRecipientFragment.onRecipientClick(fragment, view)
            }
            23 -> {
                // The full package name is needed here because index 11 already imports a
                // different TransactionDetailsFragment, from the movemoney package, under the same
                // simple name.
                val fragment = target as com.brarario.feature.zelle.fragments.TransactionDetailsFragment
                com.brarario.feature.zelle.fragments.TransactionDetailsFragment.onCancelPaymentClick(fragment, view)
            }
            24 -> {
                val fragment = target as ZelleQrCodeTipsFragment
                ZelleQrCodeTipsFragment.onQrCodeButtonClick(fragment, view)
            }
            25 -> {
                val menu = target as AttachmentMenu
                // Index 25 calls c() with no arguments, and the clicked view is not used.
                menu.c()
            }
            26 -> {
                // Index 26 reads the holder's fields when the click happens, not when the listener
                // is built, so it uses their values at that moment.
                val holder = target as u_2
                if (holder.t.g()) {
                    // When g() returns true, d receives three arguments: holder.c converted to
                    // Int, the holder itself and null; whatever d returns is passed to holder.n.
                    holder.n(
                        holder.t.d(
                            holder.c.toInt(),
                            holder,
                            null
                        )
                    )
                } else {
                    // If holder.P is null, nothing happens on this branch; a non-null P is passed
                    // on together with holder.d.
                    holder.P?.let {
                        holder.t.c.p(it, holder.d)
                    }
                }
            }
            else -> {
                // Any index outside 0 through 26, including negative values, ends up here.
                val holder = target as FTDSTransactionListItemViewHolder
                // The position is read at click time and given to the holder's clickListener; the
                // view itself is not passed on.
                val position = holder.adapterPosition
                holder.clickListener.invoke(position)
            }
        }
    }
}
