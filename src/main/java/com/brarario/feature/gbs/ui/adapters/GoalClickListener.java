/*
 * Routes a View click by kind. Kind 0 sends the adapter target and Goal payload to
 * GoalsRecyclerViewAdapter.onGoalClick, and any other kind calls y on a d_2 target with a String
 * payload. Casts happen at click time, so target and payload must match the kind.
 */
package com.brarario.feature.gbs.ui.adapters;

import android.view.View;

import com.brarario.feature.gbs.model.Goal;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.d_2;

/**
 * Click listener that dispatches to a handler method selected by kind.
 */
public final class GoalClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public GoalClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                GoalsRecyclerViewAdapter.onGoalClick((GoalsRecyclerViewAdapter) target, (Goal) payload, view);
                break;
            default: {
                d_2 viewHolder = (d_2) target;
                String value = (String) payload;
                // Instrumentation callbacks wrap the click handling
                com.dynatrace.android.callback.a_2.e(view);
                // f() runs on both the return path and the rethrow path, so each e(view) call is
                // paired with one f(). The caught Throwable is rethrown unchanged.
                try {
                    viewHolder.y(view, value);
                    com.dynatrace.android.callback.a_2.f();
                    return;
                } catch (Throwable e) {
                    com.dynatrace.android.callback.a_2.f();
                    throw e;
                }
            }
        }
    }
}
