/*
 * Binds a single FTDSCheckBox found under a root view. inflate adds the item layout to a parent
 * and then binds that parent, and bind throws when the checkbox is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import checkbox.FTDSCheckBox;

import viewbinding.ViewBinding;

public final class CheckBoxItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FTDSCheckBox checkBox;

    public CheckBoxItemBinding(@NonNull View rootView, @NonNull FTDSCheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the group's parent checkbox into [parent] and binds it. */
    @NonNull
    public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the layout to parent, so bind searches parent and the
        // binding's root is parent rather than the inflated item.
        inflater.inflate(R.layout.check_box_item, parent);
        return bind(parent);
    }

    @NonNull
    public static CheckBoxItemBinding bind(@NonNull View rootView) {
        int id = R.id.group_parent_checkbox;
        FTDSCheckBox checkBox = (FTDSCheckBox) ViewBindings.findChildViewById(rootView, id);
        // The message carries the ID's resource name, resolved through the root view's resources.
        if (checkBox == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CheckBoxItemBinding(rootView, checkBox);
    }
}
