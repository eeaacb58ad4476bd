/*
 * Sends a view click to one of three handlers chosen by kind. Kinds 0 and 1 forward target,
 * argument and the view to static handlers. Any other kind calls z on a D_2 holder with a String
 * argument, between a_2.e(view) and a_2.f(). Each branch casts its stored objects without a check,
 * so a mismatched pair throws ClassCastException when the click arrives.
 */
package com.brarario.feature.dashboard.ui.dashboard.viewholder;

import android.view.View;

import com.dynatrace.android.callback.a_2;
import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem;
import com.brarario.feature.zelle.adapters.AccountRecyclerViewAdapter;
import com.brarario.feature.zelle.model.Account;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.D_2;

public final class AccountsClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to.
    public final int kind;
    public final Object target;
    public final Object argument;

    public AccountsClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccountsViewHolder.onAccountItemClick((UnifiedDashboardAccountListItem) this.target, (AccountsViewHolder) this.argument, view);
                return;
            case 1:
                AccountRecyclerViewAdapter.onAccountClicked((AccountRecyclerViewAdapter) this.target, (Account) this.argument, view);
                return;
            default:
                D_2 viewHolder = (D_2) this.target;
                // A null argument passes this cast unchanged and reaches z as null.
                String text = (String) this.argument;
                a_2.e(view);
                try {
                    viewHolder.z(text);
                    return;
                } finally {
                    a_2.f();
                }
        }
    }
}
