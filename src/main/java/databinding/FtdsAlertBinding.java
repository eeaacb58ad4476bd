package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/ftds_alert.xml. */
public final class FtdsAlertBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout leftIconContainer;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final ImageView actionIcon;

    public FtdsAlertBinding(@NonNull View rootView, @NonNull FrameLayout leftIconContainer, @NonNull ImageView leftIcon, @NonNull TextView title, @NonNull TextView secondaryLabel, @NonNull ImageView actionIcon) {
        this.rootView = rootView;
        this.leftIconContainer = leftIconContainer;
        this.leftIcon = leftIcon;
        this.title = title;
        this.secondaryLabel = secondaryLabel;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FtdsAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtdsAlertBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ftds_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FtdsAlertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.leftIconContainer;
            FrameLayout leftIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftIconContainer == null) {
                break missingId;
            }
            id = R.id.leftIcon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.secondaryLabel;
            TextView secondaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }
            id = R.id.actionIcon;
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            return new FtdsAlertBinding(rootView, leftIconContainer, leftIcon, title, secondaryLabel, actionIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
