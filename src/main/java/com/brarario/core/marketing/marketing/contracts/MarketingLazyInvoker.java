/*
 * Packs sixteen different deferred calls into one Function0: the constructor records which call to
 * make and the object to make it on, and invoke later casts that object to the matching type,
 * hands it to a static method of that type and returns whatever that method returns.
 */
package com.brarario.core.marketing.marketing.contracts;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.accountopen.ui.fragments.AccountOpenWebViewFragment;
import com.brarario.feature.balancetransfer.fragments.BTAddressFragment;
import com.brarario.feature.balancetransfer.fragments.BTHostFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardExpirationFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.AccountSelectionFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment;
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment;
import com.brarario.feature.gbs.ui.fragments.scheduledSavings.ScheduledSavingsFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment;
import com.brarario.feature.pointofentry.support.fragment.CallUsFragment;
import com.brarario.feature.preconditionsui.fragment.AddPhoneConfirmationFragment;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;

public final class MarketingLazyInvoker implements Function0 {
    /**
     * Chooses the branch in invoke; 0 to 14 name specific calls, and every other value, negative
     * or above 14, selects the EnterOTPFragment call.
     */
    public final int index;
    /**
     * Must be an instance of the class whose method the index selects, or the cast in invoke
     * throws ClassCastException, e.g. index 2 needs a BTAddressFragment; nothing checks this at
     * construction, so a mismatch shows up only when invoke runs.
     */
    public final Object target;

    public MarketingLazyInvoker(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    // Dispatches to the static helper selected by index, passing the captured target.
    @Override
    public final Object invoke() {
        // Each helper runs at invoke time, not at construction, so it sees the target's state at
        // that moment; invoking twice calls the helper twice, since nothing here caches the
        // result.
        switch (this.index) {
            case 0:
                // Index 0 is the only case whose helper class sits in this package; every other
                // case reaches into a feature package.
                return MarketingManager.markInitialized((MarketingManager) this.target);
            case 1:
                return AccountOpenWebViewFragment.obtainViewModel((AccountOpenWebViewFragment) this.target);
            case 2:
                return BTAddressFragment.handleContinueClick((BTAddressFragment) this.target);
            case 3:
                return BTHostFragment.provideNavHost((BTHostFragment) this.target);
            case 4:
                return ActivateCardExpirationFragment.resolveMmtOnboardViewModel((ActivateCardExpirationFragment) this.target);
            case 5:
                return AccountSummaryFragment.createDialogPrompt((AccountSummaryFragment) this.target);
            case 6:
                return AccountSelectionFragment.confirmExit((AccountSelectionFragment) this.target);
            case 7:
                return GoalDetailsFragment.createGridAdapter((GoalDetailsFragment) this.target);
            case 8:
                return GoalsTabEntryFragment.createAdapter((GoalsTabEntryFragment) this.target);
            case 9:
                return ScheduledSavingsFragment.createViewModel((ScheduledSavingsFragment) this.target);
            case 10:
                return SmartSavingsThresholdFragment.navigateAfterReviewSaved((SmartSavingsThresholdFragment) this.target);
            case 11:
                return ExternalAccountEditFragment.forwardViewModelFactory((ExternalAccountEditFragment) this.target);
            case 12:
                return ExternalAccountVerifyFragment.createVerifyViewModelFactory((ExternalAccountVerifyFragment) this.target);
            case 13:
                return CallUsFragment.provideAuthViewModel((CallUsFragment) this.target);
            case 14:
                return AddPhoneConfirmationFragment.verificationRequiredViewModelOf((AddPhoneConfirmationFragment) this.target);
            default:
                return EnterOTPFragment.onLogoutAndCancel((EnterOTPFragment) this.target);
        }
    }
}
