/*
 * Holds a FrameLayout root and its label TextView as a ViewBinding; the constructor stores both as
 * given, with no lookup or check of either.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class LabelContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView label;

    public LabelContainerBinding(@NonNull FrameLayout container, @NonNull TextView label) {
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
