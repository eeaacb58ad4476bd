/*
 * Forwards each scroll change to the g helper of
 * PipHintTrackerKt$trackPipAnimationHintView$flow$1, passing the channel and view fixed at
 * construction, because the scroll callback supplies no view of its own.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class y_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final kotlinx.coroutines.channels.m_2 a;
    public final View b;

    public y_2(kotlinx.coroutines.channels.m_2 flow, View view) {
        this.a = flow;
        this.b = view;
    }

    @Override
    public final void onScrollChanged() {
        PipHintTrackerKt$trackPipAnimationHintView$flow$1.g(this.a, this.b);
    }
}
