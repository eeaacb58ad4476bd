/*
 * Packages a deferred action on a fragment and one other captured object as a Function0, run later
 * through invoke with no arguments.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment;

import sheet.FTDSBottomSheetDialogFragment;

public final class DashboardSheetThunk implements Function0 {
    public final Fragment fragment;
    /**
     * Its type depends on id. For id 0 it is the DashboardFragment; for any other id it is a View,
     * and fragment must then be an AddPhoneFragment.
     */
    public final Object target;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardSheetThunk(Fragment fragment, Object target, int id) {
        this.id = id;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return DashboardFragment.onBottomSheetContentLoaded((FTDSBottomSheetDialogFragment)this.fragment, (DashboardFragment)this.target);
            }
        }
        return AddPhoneFragment.hideKeyboardOnViewCreated((AddPhoneFragment)this.fragment, (View)this.target);
    }
}
