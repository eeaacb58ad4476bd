/*
 * Packs many different zero-argument actions into one Function0 type. The creator stores an
 * integer selector and a single untyped target, and invoke casts the target to the type the chosen
 * branch needs, then calls a static method with it. The selector and the target's runtime type
 * must be paired correctly, because a wrong pair throws ClassCastException only when invoked.
 * Selector 0 yields Unit, 1 to 16 yield the called method's result, and any other value yields
 * null.
 */
package com.brarario.core.compose.style

import com.brarario.feature.accountopen.ui.fragments.ProductCategoryFragment
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsCheckingFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment
import com.brarario.feature.idproof.ui.openDocument.OpenDocumentFragment
import com.brarario.feature.movemoney.fragments.MMHostFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment
import com.brarario.feature.movemoney.fragments.manage.payees.ConfirmAddressFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment
import com.evdedex.messaging.commands.tasks.FetchConversationManager

/** Dispatches to one of the captured actions selected by [actionId]. */
class FragmentActionSwitch(
    val actionId: Int,
    val target: Any?,
) : Function0<Any?> {
    /**
     * The result is typed Any? because the branches return unrelated types, and callers that only
     * need the side effect can ignore it.
     */
    override fun invoke(): Any? {
        val receiver = target
        when (actionId) {
            // The target's own return value is dropped, so an id of 0 always produces Unit
            // whatever the wrapped function returns.
            0 -> {
                (receiver as Function0<*>).invoke()
                return Unit
            }
            1 -> return ProductCategoryFragment.getViewModelOwner(receiver as ProductCategoryFragment)
            // Unlike the other numbered cases, the target here must be a ShowDialogEvent rather
            // than an instance of the class whose method is called.
            2 -> return CardDetailBaseFragment.invokeSpanClick(receiver as ShowDialogEvent)
            3 -> return ManageCardActionsFragment.onChangePinBrowserLinkPressed(receiver as ManageCardActionsFragment)
            4 -> return RCDDepositFragment.resolveAmountMismatchEnabled(receiver as RCDDepositFragment)
            5 -> return DashboardFragment.createAlertsDataViewModel(receiver as DashboardFragment)
            6 -> return GoalDetailsFragment.onExitClicked(receiver as GoalDetailsFragment)
            7 -> return SmartSavingsCheckingFragment.createAdapter(receiver as SmartSavingsCheckingFragment)
            8 -> return SmartSavingsHostFragment.onMenuBackPressed(receiver as SmartSavingsHostFragment)
            9 -> return OpenDocumentFragment.createOpenDocumentViewModel(receiver as OpenDocumentFragment)
            10 -> return MMHostFragment.provideMenuProvider(receiver as MMHostFragment)
            11 -> return ExternalAccountBrokerageModifyFragment.resolveLazyValue(receiver as ExternalAccountBrokerageModifyFragment)
            12 -> return ConfirmAddressFragment.onAppBarDismissed(receiver as ConfirmAddressFragment)
            13 -> return PayeeModifyFragment.resolveLazyValue(receiver as PayeeModifyFragment)
            14 -> return DestinationAccountSelectFragment.resolveCoordinatorOwner(receiver as DestinationAccountSelectFragment)
            15 -> return TransactionSettingsBaseFragment.onConfirmErrorExit(receiver as TransactionSettingsBaseFragment)
            16 -> return SelectOOBFragment.createSelectOOBViewModel(receiver as SelectOOBFragment)
            else -> {
                (receiver as FetchConversationManager).a_5.l.onTokenExpired()
                // Every id outside 0 to 16, negative ones included, ends here: the target must
                // then be a FetchConversationManager, and the caller gets null once onTokenExpired
                // has run.
                return null
            }
        }
    }
}
