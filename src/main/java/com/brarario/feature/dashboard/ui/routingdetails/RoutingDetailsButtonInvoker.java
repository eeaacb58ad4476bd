package com.brarario.feature.dashboard.ui.routingdetails;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

import com.brarario.feature.locationservices.LocationServicesFragment;
import com.brarario.feature.preconditionsui.utils.DialogActivity;

/**
 * Function2 over (Button, TorreVio) whose only state is kind, so a single instance per kind can
 * be shared.
 */
public final class RoutingDetailsButtonInvoker implements Function2 {
    // Selects which handler invoke dispatches to.
    public final int kind;

    public RoutingDetailsButtonInvoker(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without a check, so anything other than a Button and an
        // TorreVio throws ClassCastException. The handler's result is returned unchanged.
        switch (this.kind) {
            case 0:
                return RoutingDetailsFragment.onDialogButtonClicked((Button) obj, (TorreVio) obj2);
            case 1:
                return LocationServicesFragment.onAlertButtonClicked((Button) obj, (TorreVio) obj2);
            default:
                return DialogActivity.dismissDialog((Button) obj, (TorreVio) obj2);
        }
    }
}
