/*
 * Maps one value with one of two unrelated functions fixed by kind: a CustomerType becomes a
 * bottom navigation config, or a String has its word capitalized.
 */
package com.brarario.feature.dashboard;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.dashboard.ui.dashboard.model.CustomerType;
import com.brarario.feature.movemoney.adapters.TransactionActivityBindingHelpersKt;

// Maps a value with the function selected by kind.
public final class DashboardTypeMapper implements Function1 {
    public final int kind;

    public DashboardTypeMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 needs a CustomerType and every other kind a String; the wrong type throws on the
        // cast.
        switch (this.kind) {
            case 0:
                return DashboardViewModel.bottomNavConfigOf((CustomerType) obj);
            default:
                return TransactionActivityBindingHelpersKt.capitalizeWord((String) obj);
        }
    }
}
