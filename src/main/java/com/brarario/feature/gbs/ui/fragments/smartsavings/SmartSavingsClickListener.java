/*
 * Forwards a click, together with the stored bottom sheet, to a static handler: kind 0 calls
 * SmartSavingsReviewFragment.onSheetCloseClick, and every other kind calls
 * BaseFragment.dismissConfirmationSheet. Each handler takes the view first and the sheet second.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings;

import android.view.View;

import com.brarario.feature.zelle.fragments.BaseFragment;

import sheet.FTDSBottomSheetDialogFragment;

/**
 * Click listener for bottom sheet buttons that dispatches to a handler method selected by kind.
 */
public final class SmartSavingsClickListener implements View.OnClickListener {

    public final int kind;
    public final FTDSBottomSheetDialogFragment sheet;

    public SmartSavingsClickListener(FTDSBottomSheetDialogFragment sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0, negative values included, takes the default branch.
        switch (kind) {
            case 0:
                SmartSavingsReviewFragment.onSheetCloseClick(view, sheet);
                break;
            default:
                BaseFragment.dismissConfirmationSheet(view, sheet);
                break;
        }
    }
}
