package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/ftds_animated_button.xml. */
public final class FTDSAnimatedButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LottieAnimationView secondaryAnimation;

    public FTDSAnimatedButtonBinding(@NonNull View rootView, @NonNull Button primaryButton, @NonNull LottieAnimationView secondaryAnimation) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryAnimation = secondaryAnimation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FTDSAnimatedButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.ftds_animated_button, parent);
        return bind(parent);
    }

    @NonNull
    public static FTDSAnimatedButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.primaryButton;
            Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondaryAnimation;
            LottieAnimationView secondaryAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryAnimation == null) {
                break missingId;
            }
            return new FTDSAnimatedButtonBinding(rootView, primaryButton, secondaryAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
