package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import calendar.view.FTDSPushDateBannerBackground;
import com.google.android.gms.internal.mlkit_vision_common.f5_2;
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
            FTDSPushDateBannerBackground pushBanner = (FTDSPushDateBannerBackground) f5_2.l(id, rootView);
            if (pushBanner == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = (LinearLayout) f5_2.l(id, rootView);
            if (container == null) {
                break missingId;
            }
            id = R.id.dayText;
            TextView dayText = (TextView) f5_2.l(id, rootView);
            if (dayText == null) {
                break missingId;
            }
            id = R.id.paymentDot;
            View paymentDot = f5_2.l(id, rootView);
            if (paymentDot == null) {
                break missingId;
            }
            return new DayBinding((FrameLayout) rootView, pushBanner, container, dayText, paymentDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
