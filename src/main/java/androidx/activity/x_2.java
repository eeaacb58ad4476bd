/*
 * Forwards each layout change, with the view and its new and old bounds, to the a helper of
 * PipHintTrackerKt$trackPipAnimationHintView$flow$1 together with the channel given at
 * construction.
 */
package androidx.activity;

import android.view.View;

public final class x_2 implements View.OnLayoutChangeListener {
    public final kotlinx.coroutines.channels.m_2 a;

    public x_2(kotlinx.coroutines.channels.m_2 flow) {
        this.a = flow;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PipHintTrackerKt$trackPipAnimationHintView$flow$1.a(this.a, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
