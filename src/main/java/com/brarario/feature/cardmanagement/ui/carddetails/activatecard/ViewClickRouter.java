/*
 * Routes a click to one of two static handlers, passing the clicked view and the bound bottom
 * sheet: selector 0 picks the card-expiration handler, and any other value picks the PIN-setup
 * one.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard;

import android.view.View;

import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;

import sheet.FTDSBottomSheetDialogFragment;

/** Click listener shared by several bottom sheets; {@code selector} picks the handler to call. */
public final class ViewClickRouter implements View.OnClickListener {
    public final int selector;
    public final FTDSBottomSheetDialogFragment fragment;
    
	@Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ActivateCardExpirationFragment.dismissDialogOnClick(view, fragment);
                break;
            default:
                SetUpPinFragment.onDialogDismissClicked(view, fragment);
                break;
        }
    }
    /**
     * Takes the fragment first and the selector second, the reverse of the other two routers'
     * constructors.
     */
    public ViewClickRouter(FTDSBottomSheetDialogFragment fragment,int selector_) {
        this.selector = selector_;
        this.fragment = fragment;
    }
}
