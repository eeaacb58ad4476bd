/*
 * Binds an AppCompatImageButton inside a FrameLayout root; bind looks the button up by R.id.button
 * and throws, naming that ID, if it is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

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

    @NonNull
    public static ImageButtonBinding bind(@NonNull View rootView) {
        int id = R.id.button;
        AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to FrameLayout only after the button is found, so a wrong root type
        // shows up as a ClassCastException rather than as the missing-view message.
        return new ImageButtonBinding((FrameLayout) rootView, button);
    }
}
