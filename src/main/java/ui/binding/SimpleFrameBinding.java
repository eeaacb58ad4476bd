package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

/**
 * One FrameLayout that is both the only field and the root.
 */
public final class SimpleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    public SimpleFrameBinding(@NonNull FrameLayout container) {
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
