/*
 * Holds a label TextView and its root view as a ViewBinding; the constructor takes label before
 * rootView, the reverse of the field order.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView label;

    public TextItemBinding(@NonNull TextView label, @NonNull View rootView) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
