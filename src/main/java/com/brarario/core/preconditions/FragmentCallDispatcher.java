/*
 * Packs many different no-argument actions into one callback class: each instance holds an opcode
 * and a target object, and invoke() casts the target to the type that opcode expects, forwards it
 * to a static helper on that type and returns the helper's result. Construction and invocation are
 * separate steps, so the pairing of opcode and target is only checked when invoke() runs. Nothing
 * is cached, and each call re-runs the chosen helper.
 */
package com.brarario.core.preconditions;

import functions.NoArgCallback;

import com.brarario.feature.accountopen.ui.fragments.ProductCategoryFragment;
import com.brarario.feature.balancetransfer.fragments.BTCreditCardFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment;
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDLandingFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment;
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabHostFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsChildFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment;
import com.brarario.feature.idproof.ui.DocumentsHostFragment;
import com.brarario.feature.locationservices.LocationServicesActivity;
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.FrequencySelectFragment;
import com.brarario.feature.preconditionsui.fragment.DefaultContactFragment;
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment;
import com.evdedex.messaging.background.g_2;

// Runs the no-argument callback selected by the opcode against the stored target.
public final class FragmentCallDispatcher implements NoArgCallback {
    /**
     * Chooses the branch in invoke(). Opcodes 0 to 18 each name one helper, and every other value,
     * negatives included, falls through to the default branch.
     */
    public final int mOpcode;
    /**
     * Held as Object so one class can serve every branch. Its runtime class must match what the
     * opcode's branch casts it to, or invoke() throws ClassCastException.
     */
    public final Object mTarget;

    /**
     * Stores both values without checking them, so a wrong opcode or target goes unnoticed until
     * invoke() runs.
     */
    public FragmentCallDispatcher(int opcode, Object target) {
        this.mOpcode = opcode;
        this.mTarget = target;
    }

    @Override
    public final Object invoke() {
        // Example: opcode 6 with a DashboardFragment target returns
        // DashboardFragment.createHostActivity(target). Opcode 6 with any other target type fails
        // on the cast and never reaches the helper.
        switch (mOpcode) {
            case 0:
                return PreconditionActivity.getAuthenticationFor((PreconditionActivity) mTarget);
            case 1:
                return ProductCategoryFragment.findNavController((ProductCategoryFragment) mTarget);
            case 2:
                return BTCreditCardFragment.createLazyValue((BTCreditCardFragment) mTarget);
            case 3:
                return ManageCardActionsFragment.onActivateCardBrowserLinkPressed((ManageCardActionsFragment) mTarget);
            case 4:
                return RCDDepositFragment.resolveFeatureFlagProvider((RCDDepositFragment) mTarget);
            case 5:
                return RCDLandingFragment.onLimitTooltipRequested((RCDLandingFragment) mTarget);
            case 6:
                return DashboardFragment.createHostActivity((DashboardFragment) mTarget);
            case 7:
                return IdentityAlertFragment.resolveHostActivity((IdentityAlertFragment) mTarget);
            case 8:
                return GoalsTabHostFragment.createGoalsTabViewModel((GoalsTabHostFragment) mTarget);
            case 9:
                return SmartSavingsChildFragment.resolveViewModelOwner((SmartSavingsChildFragment) mTarget);
            case 10:
                return SmartSavingsHostFragment.attachMenuProvider((SmartSavingsHostFragment) mTarget);
            case 11:
                return DocumentsHostFragment.navControllerOf((DocumentsHostFragment) mTarget);
            case 12:
                return LocationServicesActivity.createRequestPermissionLauncher((LocationServicesActivity) mTarget);
            case 13:
                return ManageSelectItemFragment.createManageViewModelFactory((ManageSelectItemFragment) mTarget);
            case 14:
                return ExternalAccountBrokerageModifyFragment.createLazyValue((ExternalAccountBrokerageModifyFragment) mTarget);
            case 15:
                return DestinationAccountSelectFragment.createDestinationAccountViewModel((DestinationAccountSelectFragment) mTarget);
            case 16:
                return FrequencySelectFragment.getGrandparentFragment((FrequencySelectFragment) mTarget);
            case 17:
                return DefaultContactFragment.createViewModel((DefaultContactFragment) mTarget);
            case 18:
                return SelectOOBFragment.navigateUp((SelectOOBFragment) mTarget);
            default:
                // Reached for opcode 19 and above or for any negative opcode, and the target must
                // then be a g_2.
                g_2 that = (g_2) mTarget;
                that.g.l.onTokenExpired();
                // The default action yields no value, so the callback returns null to satisfy the
                // Object return type.
                return null;
        }
    }
}
