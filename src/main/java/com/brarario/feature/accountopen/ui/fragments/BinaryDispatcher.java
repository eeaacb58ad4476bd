/*
 * Serves as one two-argument callback for several screens. The constructor fixes a selector and a
 * target object; invoke uses the selector to pick which static handler receives target plus the
 * two call arguments, and returns that handler's result. Each branch casts its arguments, so a
 * selector paired with the wrong target or argument types fails with ClassCastException.
 */
package com.brarario.feature.accountopen.ui.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.accountopen.models.AccountOpenActionType;
import com.brarario.feature.accountopen.models.account.AccountOpenItem;
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment;
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment;

import app.torrevio.TorreVio;

public final class BinaryDispatcher
implements Function2 {
    public final int selector;
    /**
     * Its expected type depends on selector, e.g. a ProductCategoryFragment for 0 or a Function0
     * for 4.
     */
    public final Object target;

    public BinaryDispatcher(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            // Any selector other than 0 to 4, such as 5 or -1, lands here.
            default: {
                return AddPhoneFragment.onExitConfirmed((AddPhoneFragment)target, (Button)first, (TorreVio)second);
            }
            case 4: {
                return TransactionSettingsBaseFragment.onAlertButtonClicked((Function0)target, (Button)first, (TorreVio)second);
            }
            case 3: {
                return PayeeDetailsFragment.confirmDeletePayeeClickHandler((PayeeDetailsFragment)target, (Button)first, (TorreVio)second);
            }
            case 2: {
                return ExternalAccountReviewFragment.onDialogButtonClicked((ExternalAccountReviewFragment)target, (Button)first, (TorreVio)second);
            }
            case 1: {
                return BaseFragment.onShowDialogPositiveClicked((ShowDialogEvent)target, (Button)first, (TorreVio)second);
            }
            // Case 0 has no body and is the last label, so control leaves the switch and reaches
            // the return below.
            case 0: 
        }
        // Only this branch takes an AccountOpenItem and an AccountOpenActionType; every other
        // branch expects a Button and a TorreVio.
        return ProductCategoryFragment.onCategorySelected((ProductCategoryFragment)target, (AccountOpenItem)first, (AccountOpenActionType)second);
    }
}
