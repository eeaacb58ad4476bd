/*
 * Forwards a view click to one of two static fragment handlers, chosen by the kind fixed at
 * construction. The handler gets the clicked view and the held fragment.
 */
package com.brarario.feature.preconditionsui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import sheet.FTDSBottomSheetDialogFragment;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which fragment handler the click is forwarded to.
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 needs an FTDSBottomSheetDialogFragment, and any other kind needs an
            // EnterOTPFragment, or the cast throws ClassCastException.
            case 0:
                DRPIIFragment.onSheetInfoTextClick(view, (FTDSBottomSheetDialogFragment) this.fragment);
                break;
            default:
                EnterOTPFragment.onDontSeeNumberClick((EnterOTPFragment) this.fragment, view);
                break;
        }
    }
}
