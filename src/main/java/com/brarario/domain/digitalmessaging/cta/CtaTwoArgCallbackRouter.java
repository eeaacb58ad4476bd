/*
 * Adapts six two-argument callbacks to Function2 by putting a fixed target ahead of the two values
 * each invoke receives, then returning the chosen static method's result. Depending on kind, the
 * target may be a fragment, a Context, a List, a Function0 or a view model.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.content.Context;
import android.widget.Button;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.torrevio.TorreVio;

import com.brarario.core.contract.accounts.models.AccountDetailsData;
import com.brarario.feature.accountopen.extensions.android.FileExtensionsKt;
import com.brarario.feature.dashboard.ui.accountdetail.AccountDetailFragment;
import com.brarario.feature.directdeposit.util.UtilKt;
import com.brarario.feature.idproof.models.AccountStatementModel;
import com.brarario.feature.idproof.viewmodel.StatementDocumentViewModel;
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment;

import java.util.List;

// Forwards a two-argument callback to the handler selected by kind, passing the bound target first.
public final class CtaTwoArgCallbackRouter implements Function2 {
    /**
     * 0 through 4 are explicit. 5 and any other value reach
     * TransactionDetailsFragment.confirmCancellation.
     */
    public final int kind;
    public final Object target;
    public CtaTwoArgCallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: return MessagingCtaFooterFragment.onDeviceTokenReceived((MessagingCtaFooterFragment) target, (Boolean) p0, (String) p1);
            case 1: return FileExtensionsKt.openPlayStoreForPdf((Context) target, (Button) p0, (TorreVio) p1);
            // The target is a List cast raw, so its element types are not checked here.
            case 2: return AccountDetailFragment.addDetailItems((List) target, (Context) p0, (AccountDetailsData) p1);
            // The target is itself a Function0, handed on with the Button and TorreVio, so the
            // handler gets a further callback rather than an owner object.
            case 3: return UtilKt.handleDialogButton((Function0) target, (Button) p0, (TorreVio) p1);
            case 4: return StatementDocumentViewModel.compareStatementsByDate((StatementDocumentViewModel) target, (AccountStatementModel) p0, (AccountStatementModel) p1);
            default: return TransactionDetailsFragment.confirmCancellation((TransactionDetailsFragment) target, (Button) p0, (TorreVio) p1);
        }
    }
}
