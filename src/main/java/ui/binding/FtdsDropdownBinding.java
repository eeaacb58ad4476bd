package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/ftds_dropdown.xml. */
public final class FtdsDropdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout customSelectionButton;

    @NonNull
    public final TextView selectionText;

    @NonNull
    public final ImageView dropdownButton;

    @NonNull
    public final LinearLayout errorFrame;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView errorText;

    public FtdsDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView titleLabel, @NonNull LinearLayout customSelectionButton, @NonNull TextView selectionText, @NonNull ImageView dropdownButton, @NonNull LinearLayout errorFrame, @NonNull ImageView errorIcon, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.customSelectionButton = customSelectionButton;
        this.selectionText = selectionText;
        this.dropdownButton = dropdownButton;
        this.errorFrame = errorFrame;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FtdsDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtdsDropdownBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ftds_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FtdsDropdownBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleLabel;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.customSelectionButton;
            LinearLayout customSelectionButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (customSelectionButton == null) {
                break missingId;
            }
            id = R.id.selectionText;
            TextView selectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectionText == null) {
                break missingId;
            }
            id = R.id.dropdownButton;
            ImageView dropdownButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dropdownButton == null) {
                break missingId;
            }
            id = R.id.errorFrame;
            LinearLayout errorFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorFrame == null) {
                break missingId;
            }
            id = R.id.errorIcon;
            ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }
            id = R.id.errorText;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            return new FtdsDropdownBinding((LinearLayout) rootView, titleLabel, customSelectionButton, selectionText, dropdownButton, errorFrame, errorIcon, errorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
