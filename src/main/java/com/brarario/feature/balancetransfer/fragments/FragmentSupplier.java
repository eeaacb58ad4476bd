/*
 * Packs twenty-three no-argument helpers, each on a different fragment class across balance
 * transfer, card management, check deposit, dashboard, goals, ID proofing, money movement,
 * preconditions and widget enrollment, into one Function0 type. A fragment and an int are captured
 * at construction; invoke switches on the int, casts the fragment to the class that case expects
 * and returns the helper's result as Object. The pairing of caseId and fragment class is the
 * contract: an instance built with caseId 5 and a CardlessATMFragment throws ClassCastException on
 * its first invoke, not at construction.
 */
package com.brarario.feature.balancetransfer.fragments;

import androidx.fragment.app.Fragment;

import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardNumberFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMFragment;
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.CreateGoalChildFragment;
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment;
import com.brarario.feature.idproof.ui.documenttypeSelection.DocumentTypeSelectionFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.preconditionsui.fragment.DRPIIFragment;
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment;

import kotlin.jvm.functions.Function0;

// Shared no-argument supplier; caseId selects which fragment helper is invoked.
public final class FragmentSupplier implements Function0 {
    public final int caseId;
    public final Fragment fragment;

    /**
     * The fragment comes before caseId here; nothing checks that the fragment's class matches the
     * case, so a mismatch shows up only when invoke runs.
     */
    public FragmentSupplier(Fragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // This class stores nothing between calls, so each invoke runs the helper again; any
        // caching of the returned object has to happen inside the helper itself.
        switch (this.caseId) {
            // Cases 0 to 2 reach the balance transfer fragments in this package; every later case
            // reaches a fragment in another feature package.
            case 0:
                return BTAmountFragment.getSharedViewModel((BTAmountFragment) this.fragment);
            case 1:
                return BTReviewFragment.submitRequestFromBottomButton((BTReviewFragment) this.fragment);
            case 2:
                return BalanceTransferLandingFragment.createSharedViewModel((BalanceTransferLandingFragment) this.fragment);
            case 3:
                return ActivateCardNumberFragment.resolveParentStoreOwner((ActivateCardNumberFragment) this.fragment);
            case 4:
                return CardLockAndUnLockFragment.requireOwnerFragment((CardLockAndUnLockFragment) this.fragment);
            case 5:
                return SetUpPinFragment.createViewModel((SetUpPinFragment) this.fragment);
            case 6:
                return CardlessATMFragment.createViewModel((CardlessATMFragment) this.fragment);
            case 7:
                return RCDDepositFragment.resolveAccount((RCDDepositFragment) this.fragment);
            case 8:
                return OfferDetailsFragment.resolveViewModel((OfferDetailsFragment) this.fragment);
            case 9:
                return DashboardFragment.createMmtOnboardViewModel((DashboardFragment) this.fragment);
            case 10:
                return CreateGoalChildFragment.resolveHostFragment((CreateGoalChildFragment) this.fragment);
            case 11:
                return GoalsTabEntryFragment.openCreateGoals((GoalsTabEntryFragment) this.fragment);
            case 12:
                return SmartSavingsHostFragment.getSavingStrategiesPrefs((SmartSavingsHostFragment) this.fragment);
            case 13:
                return DocumentTypeSelectionFragment.requireParentOwner((DocumentTypeSelectionFragment) this.fragment);
            case 14:
                return ExternalAccountDeleteFragment.createSharedViewModel((ExternalAccountDeleteFragment) this.fragment);
            case 15:
                return ExternalAccountDetailsFragment.provideViewModelFactory((ExternalAccountDetailsFragment) this.fragment);
            case 16:
                return ManageExternalAccountsFragment.createManageAccountDataProvider((ManageExternalAccountsFragment) this.fragment);
            case 17:
                return SourceAccountSelectFragment.resolveSharedViewModelOwner((SourceAccountSelectFragment) this.fragment);
            case 18:
                return AmountDetailsFragment.createAmountDetailViewModel((AmountDetailsFragment) this.fragment);
            case 19:
                return NumberOfTransactionsFragment.getUIStateCoordinatorOwner((NumberOfTransactionsFragment) this.fragment);
            case 20:
                return TransactionReviewBaseFragment.createSurveyEventListener((TransactionReviewBaseFragment) this.fragment);
            case 21:
                return DRPIIFragment.drpiiViewModelDelegate((DRPIIFragment) this.fragment);
            // Every caseId other than 0 to 21, including negatives, reaches
            // WidgetEnrollmentFragment.provideViewModel, so that fragment type is required for any
            // out-of-range value.
            default:
                return WidgetEnrollmentFragment.provideViewModel((WidgetEnrollmentFragment) this.fragment);
        }
    }
}
