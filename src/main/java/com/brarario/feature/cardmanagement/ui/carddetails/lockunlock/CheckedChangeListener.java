/*
 * Forwards a compound button's checked-state change to one of two fragment handlers, passing the
 * button and the new state on unchanged; kind 0 selects the card lock toggle and any other value
 * the partner ATM filter.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.brarario.feature.locationservices.LocationServicesFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Fragment fragment;

    /**
     * Takes the fragment before the kind, the reverse of the dispatcher constructors. The
     * fragment's subtype must match kind, or onCheckedChanged throws ClassCastException.
     */
    public CheckedChangeListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0: CardLockAndUnLockFragment.onToggleChanged((CardLockAndUnLockFragment) this.fragment, buttonView, isChecked); break;
            default: LocationServicesFragment.onPartnerAtmFilterChanged((LocationServicesFragment) this.fragment, buttonView, isChecked); break;
        }
    }
}
