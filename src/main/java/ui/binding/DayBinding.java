package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import calendar.view.FTDSPushDateBannerBackground;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/day_item_layout.xml. */
public final class DayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FTDSPushDateBannerBackground pushBanner;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final View paymentDot;

    public DayBinding(@NonNull FrameLayout rootView, @NonNull FTDSPushDateBannerBackground pushBanner, @NonNull LinearLayout container, @NonNull TextView dayText, @NonNull View paymentDot) {
        this.rootView = rootView;
        this.pushBanner = pushBanner;
        this.container = container;
        this.dayText = dayText;
        this.paymentDot = paymentDot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pushBanner;
            FTDSPushDateBannerBackground pushBanner = (FTDSPushDateBannerBackground) ViewBindings.findChildViewById(rootView, id);
            if (pushBanner == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.dayText;
            TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }
            id = R.id.paymentDot;
            View paymentDot = ViewBindings.findChildViewById(rootView, id);
            if (paymentDot == null) {
                break missingId;
            }
            return new DayBinding((FrameLayout) rootView, pushBanner, container, dayText, paymentDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
