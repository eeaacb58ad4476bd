/*
 * Keeps a RecyclerView clear of a Snackbar inside a CoordinatorLayout. Because layoutDependsOn
 * picks out Snackbar layouts, the coordinator calls onDependentViewChanged as a snackbar slides
 * and onDependentViewRemoved when it goes. Each moves the list up by a non-positive translation,
 * passes the same distance as a positive topOffset to a StickyHeadersLinearLayoutManager, and
 * requests a new layout so that offset is applied.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager;

public class StickyHeadersBehavior extends CoordinatorLayout.Behavior<View> {

    public StickyHeadersBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent,
                                         @NonNull View child,
                                         @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent,
                                                @NonNull View child,
                                                @NonNull View dependency) {
        // Clamped to zero or less, so the list only ever moves up: a 120px snackbar fully shown
        // (translationY 0) gives -120, while one still 200px below its resting place gives 80,
        // which is clamped to 0.
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        // The behavior must be attached to a RecyclerView; any other child fails this cast.
        final RecyclerView recyclerView = (RecyclerView) child;
        final RecyclerView.LayoutManager lp = recyclerView.getLayoutManager();
        child.setTranslationY(translationY);
        if (lp instanceof StickyHeadersLinearLayoutManager) {
            final StickyHeadersLinearLayoutManager layoutManager = (StickyHeadersLinearLayoutManager) lp;
            layoutManager.topOffset = -translationY;
            layoutManager.requestLayout();
        }

        return true;
    }

    @Override
    public final void onDependentViewRemoved(@NonNull CoordinatorLayout parent,
                                             @NonNull View child,
                                             @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Measured from the layout rather than from the removed snackbar: with parent and child
        // bottoms both at 1000 the result is 0, which undoes the earlier shift.
        final float translationY = Math.min(0, parent.getBottom() - child.getBottom());
        final RecyclerView recyclerView = (RecyclerView) child;
        final RecyclerView.LayoutManager lp = recyclerView.getLayoutManager();
        child.setTranslationY(translationY);
        if(lp instanceof StickyHeadersLinearLayoutManager) {
            final StickyHeadersLinearLayoutManager layoutManager = (StickyHeadersLinearLayoutManager) lp;
            layoutManager.topOffset = -translationY;
            layoutManager.requestLayout();
        }
    }
}
