/*
 * Routes one callback argument to one of four static handlers that each also need two stored
 * objects. invoke passes target first, extra second and the argument last, casting each to the
 * handler's types, and returns the handler's result.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock;

import J8.l_2;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.D_2;

import com.brarario.core.contract.auth.model.AccessClaims;
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardGreetingItem;
import com.brarario.feature.locationservices.EntityFragment;
import com.brarario.feature.locationservices.LocationServicesViewModel;

import java.util.List;

// One-argument callback with two captured values, forwarding to the handler selected by kind.
public final class LockUnlockCallbackDispatcher implements l_2 {
    public final int kind;
    public final Object target;
    /**
     * In every case shown this is the fragment or view model that owns the handler, while target
     * holds the other value the handler needs.
     */
    public final Object extra;

    public LockUnlockCallbackDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0: return BaseFragment.onShowDialogMessageBound((ShowDialogEvent) this.target, (BaseFragment) this.extra, (TextView) arg0);
            case 1: return DashboardFragment.onGreetingClaimsReceived((DashboardGreetingItem) this.target, (DashboardFragment) this.extra, (AccessClaims) arg0);
            case 2: return EntityFragment.populateList((View) this.target, (EntityFragment) this.extra, (List) arg0);
            // Any kind other than 0 to 2 lands here. arg0 is passed without a cast, so its type is
            // checked only inside the handler.
            default: return LocationServicesViewModel.updateUserLocationButtonVisible((D_2) this.target, (LocationServicesViewModel) this.extra, arg0);
        }
    }
}
