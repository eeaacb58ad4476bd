package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import viewbinding.ViewBinding;

/**
 * Binding for a frame holding one image button. getRoot returns the frame, not the button.
 */
public final class ImageButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageButton button;

    public ImageButtonBinding(@NonNull FrameLayout container,
            @NonNull AppCompatImageButton button) {
        this.container = container;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
