/*
 * Routes a view click to one of three static handlers picked by kind, passing target and argument
 * cast to the types that handler takes, plus the clicked view. The casts are unchecked, so a
 * target or argument of the wrong type throws ClassCastException at click time rather than at
 * construction.
 */
package com.brarario.feature.dashboard.ui.dashboard.viewholder;

import android.view.View;

import com.brarario.core.contract.accounts.models.Account;
import com.google.android.material.snackbar.Snackbar;

import photo.FTDSPhotoPickerFragment;

import sheet.FTDSBottomSheetDialogFragment;

public final class AccountsActionClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to.
    public final int kind;
    public final Object target;
    public final Object argument;

    public AccountsActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccountsViewHolder.onSetupAccountClick((Account) this.target, (AccountsViewHolder) this.argument, view);
                return;
            case 1:
                Snackbar.a((Snackbar) this.target, (View.OnClickListener) this.argument, view);
                return;
            // Any kind other than 0 or 1, negatives included, lands here, so an unexpected kind
            // becomes a gallery click instead of failing.
            default:
                FTDSPhotoPickerFragment.onGalleryClick((FTDSPhotoPickerFragment) this.target, (FTDSBottomSheetDialogFragment) this.argument, view);
                return;
        }
    }
}
