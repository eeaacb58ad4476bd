/*
 * Routes a view click to one of five static handlers in balance transfer, base fragment, goal and
 * OTP code, passing the two captured objects and the clicked view. Both objects are stored as
 * Object and cast only inside onClick, so a caseId paired with the wrong objects fails with
 * ClassCastException when tapped, not when the listener is built.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.view.View;

import com.brarario.feature.common.fragments.BaseFragment;
import com.brarario.feature.gbs.model.Goal;
import com.brarario.feature.gbs.model.GoalCategory;
import com.brarario.feature.gbs.ui.adapters.GoalCategoryListRecyclerViewAdapter;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalActionDeleteFragment;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;

import kotlin.jvm.functions.Function0;

import sheet.FTDSBottomSheetDialogFragment;

// Shared click listener with two captured values; caseId selects which handler receives the click.
public final class BottomSheetActionClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public BottomSheetActionClickListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes caseId at 4, which no explicit case matches, so clicks take the default branch; any
     * other caseId outside 0 to 3 ends there too.
     */
    public BottomSheetActionClickListener(FTDSBottomSheetDialogFragment second, EnterOTPFragment first) {
        caseId = 4;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                BTReviewFragment$setBottomSheetOnClickListeners$1.closeBalanceTransferClicked((BTReviewFragment) this.first, (FTDSBottomSheetDialogFragment) this.second, view);
                return;
            case 1:
                BaseFragment.onBackNavigationClick((BaseFragment) this.first, (Function0) this.second, view);
                return;
            case 2:
                GoalCategoryListRecyclerViewAdapter.onCategoryClick((GoalCategoryListRecyclerViewAdapter) this.first, (GoalCategory) this.second, view);
                return;
            case 3:
                GoalActionDeleteFragment.deleteGoalOnClick((GoalActionDeleteFragment) this.first, (Goal) this.second, view);
                return;
            default:
                // The handler takes the sheet before the fragment, so second is passed ahead of
                // first.
                EnterOTPFragment.onChangePhoneNumberClick((FTDSBottomSheetDialogFragment) this.second, (EnterOTPFragment) this.first, view);
                return;
        }
    }
}
