package com.brarario.feature.dashboard.ui.accountdetail;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;

/**
 * Routes a two-argument callback to one of three static handlers chosen by id. The types the
 * arguments must have change with the id.
 */
public final class AccountDetailDispatchFunction implements Function2 {
    // Selects which callback invoke forwards to.
    public final int id;

    public AccountDetailDispatchFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0: {
                return AccountDetailFragment.buildSavingsLine((String) first, (String) second);
            }
            case 1: {
                return OfferDetailsFragment.onPlayStoreDialogIgnored((Button) first, (TorreVio) second);
            }
        }
        // Any id other than 0 or 1 lands here, so both arguments must then be a Button and an
        // TorreVio.
        return ExternalAccountAddFragment.trackDialogButton((Button) first, (TorreVio) second);
    }
}
