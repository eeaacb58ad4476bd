/*
 * Feeds one observed value into one of two instance observer methods on the payee details
 * fragment, chosen by the branch number given at construction.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.core.contract.dto.CuratedActivityListDTO;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;

public final class PayeeDetailsDtoAppBarCallback implements Function1{
    public final PayeeDetailsFragment fragment;
    public final int branch;

    public PayeeDetailsDtoAppBarCallback(PayeeDetailsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Only 0 selects the curated activity observer; any other value selects the app bar one,
        // and an argument of the other type throws ClassCastException at the cast.
        switch (this.branch) {
            case 0:
                this.fragment.curatedActivityObserver((CuratedActivityListDTO) anObject);
                // Without this break, branch 0 would fall through and also hand its value to the
                // app bar observer.
                break;
            default:
                this.fragment.appBarInfoObserver((MMAppBarInfo) anObject);
        }
        // The observers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
