/*
 * Lets one checked-change listener class serve two unrelated fragments, chosen by an int id. Id 0
 * routes switch toggles to the location services branch filter handler; any other id routes them
 * to the automatic payment switch handler.
 */
package com.brarario.feature.locationservices;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;

// Shared checked-change listener; id selects which fragment handler is called.
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final Fragment fragment;

    /**
     * Argument order is fragment then id, the reverse of field order; swapping them will not
     * compile, since the types differ.
     */
    public CheckedChangeDispatcher(Fragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.id) {
            case 0:
                LocationServicesFragment.onBranchFilterChanged((LocationServicesFragment) this.fragment, compoundButton, z);
                return;
            // Every id but 0 ends here, so the stored fragment must then be a
            // TransactionSettingsBaseFragment or the cast fails.
            default:
                TransactionSettingsBaseFragment.onAutomaticPaymentSwitchChanged((TransactionSettingsBaseFragment) this.fragment, compoundButton, z);
                return;
        }
    }
}
