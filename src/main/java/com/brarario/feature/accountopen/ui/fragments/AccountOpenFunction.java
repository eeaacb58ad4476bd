/*
 * Lets several unrelated two-argument handlers act as one Kotlin Function2. Each instance stores a
 * kind code and a target. invoke picks the handler by kind, casts the target and both arguments to
 * the types that handler takes, and returns the handler's result. Whoever creates the object must
 * pair the kind with a target of the matching class, or the cast fails.
 */
package com.brarario.feature.accountopen.ui.fragments;

import kotlin.jvm.functions.Function2;

import android.view.View;
import android.widget.Button;

import com.brarario.feature.accountopen.models.AccountOpenActionType;
import com.brarario.feature.accountopen.models.account.AccountOpenItem;
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMBaseFragment;
import com.brarario.feature.cardmanagement.utils.events.DialogEvent;
import com.brarario.feature.dashboard.webview.FTBWebViewFragment;

import app.torrevio.TorreVio;

/**
 * Two-argument callback that forwards to the handler selected by {@code kind}.
 */
public final class AccountOpenFunction implements Function2 {
    public final int kind;
    public final Object target;

    public AccountOpenFunction(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kinds 1 and 2 have their own cases. Kind 0 has an empty case that leaves the switch and
        // reaches the ProductListFragment call below. Any other value, such as 3 or -1, takes
        // default.
        switch (this.kind) {
            default: {
                return FTBWebViewFragment.onExitConfirmed((FTBWebViewFragment)this.target, (Button)object, (TorreVio)object2);
            }
            case 2: {
                return CardlessATMBaseFragment.invokeNeutralClick((DialogEvent)this.target, (Button)object, (TorreVio)object2);
            }
            case 1: {
                return CardDetailBaseFragment.onDialogNeutralTapped((View.OnClickListener)this.target, (Button)object, (TorreVio)object2);
            }
            case 0: 
        }
        return ProductListFragment.handleItemAction((ProductListFragment)this.target, (AccountOpenItem)object, (AccountOpenActionType)object2);
    }
}
