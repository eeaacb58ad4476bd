/*
 * Stateless listener that hands each click's view to AccountsViewHolder.onActionClick, so one
 * instance can serve many views.
 */
package com.brarario.feature.dashboard.ui.dashboard.viewholder;

import android.view.View;

public final class AccountsInfoClickListener implements View.OnClickListener {
    public AccountsInfoClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountsViewHolder.onActionClick(view);
    }
}
