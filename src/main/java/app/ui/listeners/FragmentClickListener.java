/*
 * Click listener that routes a tap to one of six static handlers chosen by kind. It casts the
 * stored target and argument to the types that handler takes and passes the view along. It covers
 * product details, alert tooltips, banner clicks, a dialog button, section headers and a not-found
 * dialog button. Each handler is a plain static call with no wrapping.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function2;

import app.torrevio.TorreVio;

import android.view.View;

import com.brarario.core.marketing.cre.model.CREContent;
import com.brarario.feature.accountopen.models.account.AccountOpenItem;
import com.brarario.feature.accountopen.ui.holders.ProductListViewHolder;
import com.brarario.feature.alerts.ui.fragments.SubscribedAlertDetailsFragment;
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsTooltipInfo;
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment;
import com.brarario.feature.zelle.adapters.ContactsListAdapter;
import com.brarario.feature.zelle.adapters.model.ContactListSectionHeader;
import com.brarario.feature.zelle.fragments.AddNewRecipientFragment;

import sheet.FTDSBottomSheetDialogFragment;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 4 each pick their own handler; any other value, such as 5 or -1, reaches
     * onNotFoundDialogButtonClicked.
     */
    public final int kind;
    public final Object target;
    /**
     * Cast only in onClick, so a wrong type for the chosen kind shows up as ClassCastException on
     * the first click.
     */
    public final Object argument;

    public FragmentClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProductListViewHolder.onDetailsClick((Function2) this.target, (AccountOpenItem) this.argument, view);
                return;
            case 1:
                SubscribedAlertDetailsFragment.onTooltipCellClicked((SubscribedAlertDetailsFragment) this.target, (SubscribedAlertDetailsTooltipInfo) this.argument, view);
                return;
            case 2:
                DashboardRecyclerViewAdapter.onCreBannerClick((DashboardRecyclerViewAdapter) this.target, (CREContent) this.argument, view);
                return;
            case 3:
                // Here the target is the bottom sheet dialog and the fragment goes in argument,
                // unlike kinds 1, 2 and 4, where the target is the adapter or fragment itself.
                TransactionDetailsFragment.onDialogButtonClicked((FTDSBottomSheetDialogFragment) this.target, (TransactionDetailsFragment) this.argument, view);
                return;
            case 4:
                ContactsListAdapter.onSectionHeaderClicked((ContactsListAdapter) this.target, (ContactListSectionHeader) this.argument, view);
                return;
            default:
                AddNewRecipientFragment.onNotFoundDialogButtonClicked((AddNewRecipientFragment) this.target, (TorreVio) this.argument, view);
                return;
        }
    }
}
