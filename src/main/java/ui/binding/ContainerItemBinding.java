/*
 * Binds a LinearLayout row that holds a divider and a FrameLayout container; bind finds both by ID
 * and throws, naming the first one it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ContainerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout container;

    public ContainerItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.divider = divider;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and stop at the first miss, so with both views absent the message
        // names the divider's ID, since id still holds it after the break.
        missingId: {
            id = 2131297964;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131298630;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children are found; the divider
            // stays a plain View, so any view type with that ID passes.
            return new ContainerItemBinding((LinearLayout) rootView, divider, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
