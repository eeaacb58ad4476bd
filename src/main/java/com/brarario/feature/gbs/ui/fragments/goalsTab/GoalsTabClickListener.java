/*
 * Forwards a click, together with the stored bottom sheet, to one static handler: kind 0 calls
 * GoalsTabHostFragment.dismissCelebrationSheet, and every other kind calls
 * EditEmailFragment.onErrorCloseClick.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab;

import android.view.View;

import com.brarario.feature.profile.fragments.email.EditEmailFragment;

import sheet.FTDSBottomSheetDialogFragment;

/**
 * Click listener for bottom sheet buttons that dispatches to a handler method selected by kind.
 */
public final class GoalsTabClickListener implements View.OnClickListener {

    public final int kind;
    public final FTDSBottomSheetDialogFragment sheet;

    public GoalsTabClickListener(FTDSBottomSheetDialogFragment sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Both handlers take the clicked view first and the sheet second, while the
                // constructor takes the sheet before the kind.
                GoalsTabHostFragment.dismissCelebrationSheet(view, sheet);
                break;
            default:
                EditEmailFragment.onErrorCloseClick(view, sheet);
                break;
        }
    }
}
