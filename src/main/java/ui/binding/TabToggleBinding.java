package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import tabtoggle.FTDSTabToggleTabButton;
import viewbinding.ViewBinding;

/** View binding of layout/tab_toggle.xml. */
public final class TabToggleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FTDSTabToggleTabButton firstTab;

    @NonNull
    public final FTDSTabToggleTabButton secondTab;

    @NonNull
    public final View thirdIndicator;

    @NonNull
    public final View firstIndicator;

    @NonNull
    public final FTDSTabToggleTabButton thirdTab;

    public TabToggleBinding(@NonNull View rootView, @NonNull FTDSTabToggleTabButton firstTab, @NonNull FTDSTabToggleTabButton secondTab, @NonNull View thirdIndicator, @NonNull View firstIndicator, @NonNull FTDSTabToggleTabButton thirdTab) {
        this.rootView = rootView;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdIndicator = thirdIndicator;
        this.firstIndicator = firstIndicator;
        this.thirdTab = thirdTab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabToggleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.tab_toggle, parent);
        return bind(parent);
    }

    @NonNull
    public static TabToggleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.firstTab;
            FTDSTabToggleTabButton firstTab = (FTDSTabToggleTabButton) ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) {
                break missingId;
            }
            id = R.id.secondTab;
            FTDSTabToggleTabButton secondTab = (FTDSTabToggleTabButton) ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }
            id = R.id.thirdIndicator;
            View thirdIndicator = ViewBindings.findChildViewById(rootView, id);
            if (thirdIndicator == null) {
                break missingId;
            }
            id = R.id.firstIndicator;
            View firstIndicator = ViewBindings.findChildViewById(rootView, id);
            if (firstIndicator == null) {
                break missingId;
            }
            id = R.id.thirdTab;
            FTDSTabToggleTabButton thirdTab = (FTDSTabToggleTabButton) ViewBindings.findChildViewById(rootView, id);
            if (thirdTab == null) {
                break missingId;
            }
            return new TabToggleBinding(rootView, firstTab, secondTab, thirdIndicator, firstIndicator, thirdTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
