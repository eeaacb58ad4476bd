/*
 * Click listener that picks one of four static handlers by kind: product apply, banner close,
 * external account review data and QR code printing. The stored target and argument are cast to
 * that handler's types in onClick and passed on with the clicked view.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function2;

import android.view.View;

import com.brarario.core.marketing.cre.model.CREContent;
import com.brarario.feature.accountopen.models.account.AccountOpenItem;
import com.brarario.feature.accountopen.ui.holders.ProductListViewHolder;
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountReviewViewModel;
import com.brarario.feature.zelle.adapters.QrCodeRecyclerViewAdapter;

public final class ReviewClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 2 are matched directly; 3 and any other value, such as -1, run onPrintClicked.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ReviewClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0 the target is a Function2 callback rather than an adapter or
                // fragment, as in FragmentClickListener kind 0.
                ProductListViewHolder.onApplyClick((Function2) this.target, (AccountOpenItem) this.argument, view);
                return;
            case 1:
                DashboardRecyclerViewAdapter.onCreCloseClick((DashboardRecyclerViewAdapter) this.target, (CREContent) this.argument, view);
                return;
            case 2:
                ExternalAccountReviewFragment.onReviewDataClicked((ExternalAccountReviewFragment) this.target, (ExternalAccountReviewViewModel.ExternalAccountReviewViewData) this.argument, view);
                return;
            default:
                // The argument must be a QrCodeRecyclerViewAdapter.ViewHolder, the nested type of
                // the same adapter class that is passed as target.
                QrCodeRecyclerViewAdapter.onPrintClicked((QrCodeRecyclerViewAdapter) this.target, (QrCodeRecyclerViewAdapter.ViewHolder) this.argument, view);
                return;
        }
    }
}
