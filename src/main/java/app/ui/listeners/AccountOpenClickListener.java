/*
 * One click listener class serves five unrelated screens. The constructor stores a kind number
 * plus a target and an argument. onClick uses kind to pick a static handler, casts target and
 * argument to that handler's types and passes the clicked view along. Kinds 0 to 3 call the
 * account, checklist, transaction-detail and transaction-request handlers; every other kind runs
 * the message handler between a_2 calls.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function2;

import app.messaging.db.CoBrowseMetadata;

import android.view.View;

import com.dynatrace.android.callback.a_2;
import com.brarario.feature.accountopen.models.account.AccountOpenItem;
import com.brarario.feature.accountopen.ui.holders.ProductCategoryViewHolder;
import com.brarario.feature.dashboard.ui.momentum.CheckListRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.momentum.model.CheckListAccountData;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailsRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.transactions.UnifiedTransactionProperties;
import com.brarario.feature.zelle.adapters.BaseTransactionRecyclerViewAdapter;
import com.brarario.feature.zelle.model.ZelleTransaction;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.o_2;

public final class AccountOpenClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value other than 0 to 3, such as 4 or -1, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Typed only as Object, so a target or argument that does not match its kind fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object target;
    public final Object argument;

    public AccountOpenClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProductCategoryViewHolder.onItemClicked((Function2) this.target, (AccountOpenItem) this.argument, view);
                return;
            case 1:
                CheckListRecyclerViewAdapter.onAccountItemClicked((CheckListRecyclerViewAdapter) this.target, (CheckListAccountData) this.argument, view);
                return;
            case 2:
                TransactionDetailsRecyclerViewAdapter.dispatchImageItemClick((TransactionDetailsRecyclerViewAdapter) this.target, (UnifiedTransactionProperties) this.argument, view);
                return;
            case 3:
                BaseTransactionRecyclerViewAdapter.onAcceptRequestClicked((BaseTransactionRecyclerViewAdapter) this.target, (ZelleTransaction) this.argument, view);
                return;
            default:
                // In this branch the target must be a String message id and the argument a
                // CoBrowseMetadata.
                String messageId = (String) this.target;
                CoBrowseMetadata coBrowseMetadata = (CoBrowseMetadata) this.argument;
                int i = o_2.K;
                // enter/exit callbacks wrap the handler call
                a_2.e(view);
                try {
                    o_2.y(messageId, coBrowseMetadata);
                    a_2.f();
                    return;
                } catch (Throwable th) {
                    // a_2.f() runs on both the normal and the failing path, so each a_2.e(view) is
                    // matched before the Throwable is rethrown.
                    a_2.f();
                    throw th;
                }
        }
    }
}
