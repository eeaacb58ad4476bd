/*
 * Combines seven two-argument callbacks from balance transfer, card management, dashboard, payee,
 * source account and widget code into one Function2, picking the handler by caseId and returning
 * that handler's result unchanged. The captured target is cast per case, so caseId and target must
 * be chosen together; p1 and p2 are cast only at call time.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.view.View;
import android.widget.Button;

import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMBaseFragment;
import com.brarario.feature.cardmanagement.utils.events.DialogEvent;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardAccountCardItem;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.widget.ui.enrollment.DialogsKt;

import dropdown.FTDSDropdown;
import app.torrevio.TorreVio;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared two-argument callback; caseId selects which handler receives the call.
public final class ResultDispatcher implements Function2 {
    public final int caseId;
    public final Object target;

    public ResultDispatcher(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cases 0, 3 and 4 expect a dropdown or item plus a String. Cases 1, 2, 5 and default
        // expect a Button plus an TorreVio.
        switch (this.caseId) {
            case 0:
                return BTAddressFragment.onStateDropdownSelected((BTAddressFragment) this.target, (FTDSDropdown) p1, (String) p2);
            case 1:
                // Here target is a View.OnClickListener; in case 2 it is a DialogEvent, and in the
                // default branch a Function0, not a fragment.
                return CardDetailBaseFragment.onDialogNegativeTapped((View.OnClickListener) this.target, (Button) p1, (TorreVio) p2);
            case 2:
                return CardlessATMBaseFragment.invokeNegativeClick((DialogEvent) this.target, (Button) p1, (TorreVio) p2);
            case 3:
                return DashboardFragment.onAccountCardItemAction((DashboardFragment) this.target, (DashboardAccountCardItem) p1, (String) p2);
            case 4:
                return PayeeModifyFragment.onStateSelectionChanged((PayeeModifyFragment) this.target, (FTDSDropdown) p1, (String) p2);
            case 5:
                return SourceAccountSelectFragment.onCancelConfirmed((SourceAccountSelectFragment) this.target, (Button) p1, (TorreVio) p2);
            // Every caseId outside 0 to 5 lands here, so an out-of-range value needs a Function0
            // target.
            default:
                return DialogsKt.showWidgetDisableWarningConfirm((Function0) this.target, (Button) p1, (TorreVio) p2);
        }
    }
}
