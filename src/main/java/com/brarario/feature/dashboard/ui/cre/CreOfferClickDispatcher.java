/*
 * Turns a View click into a call to one of two static click handlers, each given three values
 * captured when the listener was built plus the clicked view. Id 0 serves the offer details URL
 * link button, and every other id serves a statement document row.
 */
package com.brarario.feature.dashboard.ui.cre;

import android.net.Uri;
import android.view.View;

import com.brarario.core.marketing.cre.model.offers.CREOfferAction;
import com.brarario.feature.idproof.models.StatementAdapterItem;
import com.brarario.feature.idproof.ui.viewstatement.AccountDocumentAdapter;

public final class CreOfferClickDispatcher implements View.OnClickListener {
    /**
     * The three captures are untyped, so their order and types must match the handler that the id
     * selects.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    // Selects which click handler onClick forwards to.
    public final int id;

    public CreOfferClickDispatcher(Object firstCapture, Object secondCapture, Object thirdCapture, int id) {
        this.id = id;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                OfferDetailsFragment.onUrlLinkButtonClick((CREOfferAction.UrlLink)this.firstCapture, (OfferDetailsFragment)this.secondCapture, (Uri)this.thirdCapture, view);
                return;
            }
        }
        AccountDocumentAdapter.onDocumentClicked((StatementAdapterItem.DocumentItem)this.firstCapture, (AccountDocumentAdapter)this.secondCapture, (AccountDocumentAdapter.DocumentViewHolder)this.thirdCapture, view);
    }
}
