/*
 * Holds one click listener per instance that forwards each click to a static handler chosen by a
 * case number. The handler receives two objects captured at construction plus the clicked View, so
 * one class serves several adapters and fragments. The fields never change after construction, and
 * handlers return nothing.
 */
package com.brarario.feature.balancetransfer.fragments.adapters;

import android.view.View;

import com.brarario.feature.balancetransfer.model.network.BTActivity;
import com.brarario.feature.idproof.models.SearchCriteria;
import com.brarario.feature.idproof.ui.accountWithDocuments.AccountsWithDocumentsAdapter;
import com.brarario.feature.movemoney.adapters.PayeesRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeDataHolder;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAccountViewData;
import com.brarario.feature.zelle.adapters.UpdateZelleAccountRecyclerViewAdapter;
import com.brarario.feature.zelle.fragments.ValidateAccountFragment;
import com.brarario.feature.zelle.model.Account;

import sheet.FTDSBottomSheetDialogFragment;

public final class ClickListenerDispatcher implements View.OnClickListener {
    /**
     * Picks the handler in onClick; 0 to 4 have their own branches and any other value reaches the
     * default branch.
     */
    public final int caseId;
    public final Object target;
    public final Object argument;

    /**
     * The target and argument must match the casts of the chosen case, otherwise the first click
     * throws ClassCastException instead of the constructor.
     */
    public ClickListenerDispatcher(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        Object argument = this.argument;
        Object target = this.target;
        // Each branch returns right after its call, so only one handler ever runs per click.
        switch (i) {
            case 0:
                BTViewActivityAdapter.onCancelButtonClick((BTViewActivityAdapter) target, (BTActivity) argument, view);
                return;
            case 1:
                AccountsWithDocumentsAdapter.onHeaderClicked((AccountsWithDocumentsAdapter) target, (SearchCriteria) argument, view);
                return;
            case 2:
                PayeesRecyclerViewAdapter.handlePayeeClick((PayeesRecyclerViewAdapter) target, (PayeeDataHolder) argument, view);
                return;
            case 3:
                // Roles are reversed in this case: the target field must hold the
                // ReviewAccountViewData and the argument field the fragment.
                TransactionReviewBaseFragment.navigateToFirstAccount((ReviewAccountViewData) target, (TransactionReviewBaseFragment) argument, view);
                return;
            case 4:
                UpdateZelleAccountRecyclerViewAdapter.onAccountRadioClicked((UpdateZelleAccountRecyclerViewAdapter) target, (Account) argument, view);
                return;
            // Reached for case 5 and every other unlisted number, with the fragment as target and
            // the bottom sheet as argument.
            default:
                ValidateAccountFragment.onContentViewLoadedGoToZellePreferences((ValidateAccountFragment) target, (FTDSBottomSheetDialogFragment) argument, view);
                return;
        }
    }
}
