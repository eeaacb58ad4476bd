package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/lower_drawer.xml. */
public final class LowerDrawerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout ftdsLowerDrawerContentContainer;

    @NonNull
    public final LinearLayout buttonContainer;

    public LowerDrawerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ftdsLowerDrawerContentContainer, @NonNull LinearLayout buttonContainer) {
        this.rootView = rootView;
        this.ftdsLowerDrawerContentContainer = ftdsLowerDrawerContentContainer;
        this.buttonContainer = buttonContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LowerDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LowerDrawerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lower_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LowerDrawerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ftdsLowerDrawerContentContainer;
            FrameLayout ftdsLowerDrawerContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ftdsLowerDrawerContentContainer == null) {
                break missingId;
            }
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            return new LowerDrawerBinding((LinearLayout) rootView, ftdsLowerDrawerContentContainer, buttonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
