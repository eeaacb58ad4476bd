/*
 * Lets one class stand in for several unrelated two-argument callbacks, chosen by an int fixed at
 * construction. invoke casts the stored target and both arguments to the types the chosen static
 * method expects, then returns that method's result. Case 1 compares two statement models through
 * the documents view model; the other cases take a button and a dialog-like object.
 */
package com.brarario.feature.idproof.ui.openDocument;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.idproof.models.AccountStatementModel;
import com.brarario.feature.idproof.viewmodel.DocumentsViewModel;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.pointofentry.firsttimelogin.activity.FirstTimeLoginActivity;

import app.torrevio.TorreVio;

// Shared two-argument callback; id selects which target method is called.
public final class OpenDocumentActionDispatcher implements Function2 {
    public final int id;
    /**
     * Its runtime type must match what the chosen case casts it to, or invoke throws a
     * ClassCastException.
     */
    public final Object target;

    public OpenDocumentActionDispatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return OpenDocumentFragment.openPlayStore((OpenDocumentFragment) this.target, (Button) obj, (TorreVio) obj2);
            case 1:
                return DocumentsViewModel.compareStatementsByDate((DocumentsViewModel) this.target, (AccountStatementModel) obj, (AccountStatementModel) obj2);
            case 2:
                return TransactionReviewBaseFragment.createAlertPositiveAction((Function0) this.target, (Button) obj, (TorreVio) obj2);
            // Any id other than 0, 1 or 2, e.g. 3 or -1, lands here and is treated as a
            // first-time-login target.
            default:
                return FirstTimeLoginActivity.onCloseDialogButtonClick((FirstTimeLoginActivity) this.target, (Button) obj, (TorreVio) obj2);
        }
    }
}
