/*
 * Pairs an action id with a captured target so that one two-argument callback class can stand in
 * for five different handlers. When invoke is called, it switches on the id, casts the target and
 * both arguments to the types the chosen static handler expects, and returns whatever that handler
 * returns.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.cardmanagement.utils.events.DialogEvent;
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment;
import com.brarario.feature.idproof.ui.documentfilter.DocumentFilterFragment;
import com.brarario.feature.idproof.ui.statementfilter.StatementFilterFragment;
import com.brarario.feature.preconditionsui.fragment.AddPhoneConfirmationFragment;

import dropdown.FTDSDropdown;

import app.torrevio.TorreVio;

public final class ClickActionHandler implements Function2 {
    /**
     * Ids 0 to 3 each select one handler, and any other value falls through to the add-phone
     * confirmation handler.
     */
    public final int actionId;
    /**
     * Passed as the first argument to the selected handler, so its runtime type must match that
     * handler or the cast throws ClassCastException.
     */
    public final Object target;

    public ClickActionHandler(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    // Forwards the call to the handler selected by actionId, passing target first
    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.actionId) {
            case 0:
                return CardlessATMBaseFragment.invokePositiveClickLambda((DialogEvent) this.target, (Button) obj, (TorreVio) obj2);
            case 1:
                return OfferDetailsFragment.onPlayStoreDialogConfirmLambda((OfferDetailsFragment) this.target, (Button) obj, (TorreVio) obj2);
            // Ids 2 and 3 expect a dropdown and a String as arguments, while the others expect a
            // Button and a TorreVio.
            case 2:
                return DocumentFilterFragment.onDropdownItemSelected((DocumentFilterFragment) this.target, (FTDSDropdown) obj, (String) obj2);
            case 3:
                return StatementFilterFragment.onDropdownItemSelected((StatementFilterFragment) this.target, (FTDSDropdown) obj, (String) obj2);
            default:
                return AddPhoneConfirmationFragment.showConfirmationDialogLambda((AddPhoneConfirmationFragment) this.target, (Button) obj, (TorreVio) obj2);
        }
    }
}
