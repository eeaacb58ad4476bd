/*
 * Routes a view click to one of six handlers, chosen by the kind fixed at construction, so that
 * one listener class serves several screens. The target and argument are cast to the types that
 * kind expects only when a click arrives. A mismatched pair therefore throws ClassCastException on
 * click, not at construction. Kinds 1 to 4 pass the clicked view on to a static handler. Any kind
 * outside 0 to 4 falls to the photo-picker branch.
 */
package calendar;

import android.view.View;

import com.brarario.core.contract.accounts.models.AccountDetailsData;
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount;
import com.brarario.feature.checkdeposit.presentation.eligibleAccounts.view.EligibleAccountAdapter;
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameFragment;
import com.brarario.feature.enrollments.ui.fragments.OverdraftCoverageFragment;
import com.brarario.feature.zelle.adapters.BaseTransactionRecyclerViewAdapter;
import com.brarario.feature.zelle.model.ZelleTransaction;

import photo.FTDSPhotoPickerFragment;

import sheet.FTDSBottomSheetDialogFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * All three fields are final, so one instance can handle repeated clicks with the same target
     * and argument.
     */
    public final Object target;
    public final Object argument;
    public final int kind;

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    DayCalendarAdapter adapter = (DayCalendarAdapter) this.target;
                    // Unlike the other kinds, the day handler receives the holder instead of the
                    // clicked view.
                    DayViewHolder holder = (DayViewHolder) this.argument;
                    // the day click is wrapped in the monitoring agent's click callbacks
                    com.dynatrace.android.callback.a_2.e(view);
                    // Both the normal path and the failing path call f() after e(view), so every
                    // started callback is closed. The Throwable is rethrown unchanged after f().
                    try {
                        DayCalendarAdapter.onDayClicked(adapter, holder);
                        com.dynatrace.android.callback.a_2.f();
                        return;
                    } catch (Throwable e) {
                        com.dynatrace.android.callback.a_2.f();
                        throw e;
                    }
                }
            case 1:
                    EligibleAccountAdapter.onAccountClicked((EligibleAccountAdapter) this.target, (RCDEligibleAccount) this.argument, view);
                return;
            case 2:
                    AccountNicknameFragment.onNicknameClicked((AccountNicknameFragment) this.target, (AccountDetailsData) this.argument, view);
                return;
            case 3:
                    OverdraftCoverageFragment.onBottomSheetButtonClicked((OverdraftCoverageFragment) this.target, (FTDSBottomSheetDialogFragment) this.argument, view);
                return;
            case 4:
                    BaseTransactionRecyclerViewAdapter.onTransactionClicked((BaseTransactionRecyclerViewAdapter) this.target, (ZelleTransaction) this.argument, view);
                return;
            // Any kind other than 0 to 4 reaches here, including negative values.
            default:
                    FTDSPhotoPickerFragment.onBottomSheetOptionClicked((FTDSPhotoPickerFragment) this.target, (FTDSBottomSheetDialogFragment) this.argument, view);
                return;
        }
    }
}
