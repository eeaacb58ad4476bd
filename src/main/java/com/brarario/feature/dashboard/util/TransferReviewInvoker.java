/*
 * Function2 that holds a fragment and one extra argument, then by kind forwards them with its own
 * two arguments to one of three static handlers, returning that handler's result unchanged. Kind 0
 * and any value other than 1 expect (Button, TorreVio) at invoke time, while kind 1 expects
 * (FTDSDropdown, String).
 */
package com.brarario.feature.dashboard.util;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.torrevio.TorreVio;

import com.brarario.feature.dashboard.PartnerConfig;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferError;

import dropdown.FTDSDropdown;

public final class TransferReviewInvoker implements Function2 {

    // Selects which handler invoke dispatches to.
    public final int kind;
    public final Fragment fragment;
    public final Object argument;

    /**
     * The order here is (fragment, argument, kind), unlike the kind-first constructors of the
     * other dispatchers; kind is not checked, so any value other than 0 or 1 selects the
     * transfer-error branch.
     */
    public TransferReviewInvoker(Fragment fragment, Object argument, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Only this branch passes fragment without a cast; the other two throw
                // ClassCastException unless it is a GoalEditFragment or a
                // TransactionReviewBaseFragment.
                return FTBDialogPrompt.onSsoConfirmClick(this.fragment, (PartnerConfig) this.argument, (Button) obj, (TorreVio) obj2);
            case 1:
                // In this branch invoke receives (FTDSDropdown, String) rather than the (Button,
                // TorreVio) pair the other branches cast to.
                return GoalEditFragment.onCategorySelected((GoalEditFragment) this.fragment, (FTDSDropdown) this.argument, (FTDSDropdown) obj, (String) obj2);
            default:
                return TransactionReviewBaseFragment.onTransferErrorProceed((TransactionReviewBaseFragment) this.fragment, (TransferError) this.argument, (Button) obj, (TorreVio) obj2);
        }
    }
}
