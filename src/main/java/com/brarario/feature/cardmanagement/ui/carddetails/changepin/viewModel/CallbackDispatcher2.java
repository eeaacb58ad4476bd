/*
 * Routes two callback arguments to one of four static handlers chosen by kind: kind 0 passes two
 * strings, kind 1 passes an action type and a string, and kind 2 and every other value pass a
 * Button and a TorreVio. invoke casts the stored target and both arguments, then returns the
 * handler's result.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin.viewModel;

import J8.a_2;
import J8.p_2;

import android.widget.Button;

import app.torrevio.TorreVio;

import com.brarario.feature.dashboard.ui.accountdetail.AccountDetailFragment;
import com.brarario.feature.dashboard.ui.accountdetail.ListItemsRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.preconditionsui.fragment.TermsAndConditionsFragment;

// Two-argument callback that forwards to the handler selected by kind.
public final class CallbackDispatcher2 implements p_2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0: return ChangePinViewModel.onSubmitActionRequested((ChangePinViewModel) this.target, (String) arg0, (String) arg1);
            case 1: return AccountDetailFragment.handleAdapterAction((AccountDetailFragment) this.target, (ListItemsRecyclerViewAdapter.ActionType) arg0, (String) arg1);
            // The target here is an a_2 instead of a fragment, so instances with kind 2 must be
            // built with that type.
            case 2: return TransactionReviewBaseFragment.createAlertNegativeAction((a_2) this.target, (Button) arg0, (TorreVio) arg1);
            // Any kind other than 0, 1 or 2 reaches this branch.
            default: return TermsAndConditionsFragment.onLogoutDialogConfirm((TermsAndConditionsFragment) this.target, (Button) arg0, (TorreVio) arg1);
        }
    }
}
