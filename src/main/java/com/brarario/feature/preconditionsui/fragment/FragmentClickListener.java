package com.brarario.feature.preconditionsui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import sheet.FTDSBottomSheetDialogFragment;

/**
 * Forwards a click to one of two fragment handlers. The fragment must be the type its kind
 * expects, or onClick throws ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener {
    // Selects which fragment handler the click is forwarded to.
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                DRPIIFragment.onContentViewLoadedEntry(view, (FTDSBottomSheetDialogFragment) fragment);
                break;
            // Every kind other than 0 lands here.
            default:
                EnterOTPFragment.onDontSeeNumberClick((EnterOTPFragment) fragment, view);
                break;
        }
    }
}
