/*
 * Function2 that calls loadingSpinner again with the modifier, changed flags and defaults captured
 * when StyleComposablesKt registered it, taking the composer as its first argument.
 */
package com.brarario.core.compose.style;

import androidx.compose.runtime.e_2;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.mlkit_vision_barcode.H7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingSpinnerWrapper implements Function2 {
    public final int defaults;
    public final int changed;
    public final Modifier modifier;

    public LoadingSpinnerWrapper(Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e_2 composer = (e_2) obj;
        ((Integer) obj2).intValue();
        // ORs bit 1 into the captured flags before H7_2.p; for example, changed 0 becomes 1.
        int updatedChanged = H7_2.p(this.changed | 1);
        // The unboxed second argument is not used; the call depends only on the three captured
        // fields.
        StyleComposablesKt.loadingSpinner(this.modifier, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
