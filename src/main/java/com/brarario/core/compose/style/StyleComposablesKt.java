/*
 * Two composables draw loading indicators with the same flow: they fold the defaults and changed
 * bits into a dirty mask, either call composerImpl.v() or draw, then store a wrapper holding their
 * original arguments in the scope from composerImpl.X().
 */
package com.brarario.core.compose.style;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.K_2;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e_2;
import androidx.compose.runtime.m0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.internal.mlkit_vision_common.f5_2;

import ui.colors.ColorResolverKt;

import resources.ScopeProvider;

public final class StyleComposablesKt {
    /**
     * Draws a progress indicator tinted with colorPrimary; bit 1 of defaults marks an omitted
     * modifier.
     */
    public static final void circularProgress(Modifier modifier, e_2 composer, int changed, int defaults) {
        int dirty;
        int modifierFlag = 2;
        ComposerImpl composerImpl = composer.p(1274469158);
        // Track whether the modifier argument changed since the last composition
        if ((defaults & 1) != 0) {
            // An omitted modifier needs no comparison, so bits 2 and 4 are set directly; changed 0
            // gives dirty 6.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            if (composerImpl.I(modifier)) {
                modifierFlag = 4;
            }
            // With bits 2 and 4 clear, changed 0 becomes dirty 4 when composerImpl.I returns true
            // and 2 otherwise.
            dirty = modifierFlag | changed;
        } else {
            dirty = changed;
        }
        // Dirty 4 gives 0 here and always draws; dirty 2 or 6 gives 2 and leaves the choice to
        // composerImpl.s().
        if ((dirty & 3) == 2 && composerImpl.s()) {
            composerImpl.v();
        } else {
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }
            // The mask 0xe keeps bits 2, 4 and 8; for example, 7 becomes 6.
            ProgressIndicatorKt.b(0.0f, 0, dirty & 0xe, 28, ColorResolverKt.resolveColor(R.color.colorPrimary, composerImpl), 0L, composerImpl, modifier);
        }
        m0_2 scope = composerImpl.X();
        if (scope != null) {
            // Built from the incoming changed and defaults, not dirty, so a repeat call recomputes
            // the mask.
            scope.d = new CircularProgressWrapper(modifier, changed, defaults);
        }
    }

    /**
     * Same flag handling as circularProgress, but draws a painter tinted gray that is looked up
     * through a Context.
     */
    public static final void loadingSpinner(Modifier modifier, e_2 composer, int changed, int defaults) {
        int dirty;
        int modifierFlag = 2;
        ComposerImpl composerImpl = composer.p(348543495);
        // Track whether the modifier argument changed since the last composition
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            if (composerImpl.I(modifier)) {
                modifierFlag = 4;
            }
            dirty = modifierFlag | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.s()) {
            composerImpl.v();
        } else {
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }
            // Throws ClassCastException if the value read is not a Context.
            Context context = (Context) composerImpl.J(AndroidCompositionLocals_androidKt.b);
            Modifier fillModifier = SizeKt.c(modifier, 1.0f);
            long tint = f5_2.n(context, R.color.gray);
            K_2.a(ScopeProvider.loadPainter(R.drawable.mlkit_colors, composerImpl), 0.0f, 0, 8, tint, composerImpl, fillModifier);
        }
        m0_2 scope = composerImpl.X();
        if (scope != null) {
            scope.d = new LoadingSpinnerWrapper(modifier, changed, defaults);
        }
    }
}
