/*
 * Click listener whose kind picks between forwarding the view to
 * TransactionImageViewFragment.onViewCreatedNoop (kind 0) and a branch that does nothing but
 * a_2.e(view) then a_2.f().
 */
package com.brarario.feature.dashboard.ui.transactions;

import android.view.View;

import com.dynatrace.android.callback.a_2;

public final class TransactionImageClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public TransactionImageClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TransactionImageViewFragment.onViewCreatedNoop(view);
                return;
            default:
                a_2.e(view);
                try {
                    // The finally still runs after this return, so a_2.f() follows a_2.e(view)
                    // with nothing in between.
                    return;
                } finally {
                    a_2.f();
                }
        }
    }
}
