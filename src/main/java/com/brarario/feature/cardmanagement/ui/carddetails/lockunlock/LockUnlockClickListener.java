/*
 * Forwards every click to the unlock error handler with the clicked view; there is no kind and no
 * stored state.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock;

import android.view.View;

public final class LockUnlockClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        CardLockAndUnlockViewModel.onUnLockErrorClicked(v);
    }
}
