/*
 * Lets one Function2 class stand in for several dialog-button callbacks across features,
 * distinguished by an integer id rather than by separate classes. invoke casts its two arguments
 * and returns the target's result unchanged, so callers get back whatever that handler returns.
 */
package com.brarario.feature.dashboard.ui.accountsummary;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyAccountIntermediaryFragment;
import com.brarario.feature.security.akamai.AkamaiDataProvider;
import com.brarario.feature.widget.ui.enrollment.DialogsKt;

/**
 * Routes a dialog button click to one of six static handlers in different features. Every branch
 * takes the same Button and TorreVio pair.
 */
public final class AccountSummaryButtonDispatchFunction implements Function2 {
    // Selects which callback invoke forwards to.
    public final int id;

    public AccountSummaryButtonDispatchFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Ids 0 to 4 pick a named case. The casts run before the call, so passing anything other
        // than a Button and a TorreVio throws ClassCastException.
        switch (this.id) {
            case 0: {
                return AccountSummaryFragment.onDialogShown((Button)first, (TorreVio)second);
            }
            case 1: {
                return DashboardFragment.onCardlessAtmDialogButtonClicked((Button)first, (TorreVio)second);
            }
            case 2: {
                return ExternalAccountEditFragment.forwardDialogDismiss((Button)first, (TorreVio)second);
            }
            case 3: {
                return VerifyAccountIntermediaryFragment.handleDialogButton((Button)first, (TorreVio)second);
            }
            case 4: {
                return AkamaiDataProvider.dismissDialog((Button)first, (TorreVio)second);
            }
        }
        // Any id outside 0 to 4, including negatives, falls through to the widget warning
        // dismissal. An unexpected id therefore still calls a handler rather than failing.
        return DialogsKt.showWidgetDisableWarningDismiss((Button)first, (TorreVio)second);
    }
}
