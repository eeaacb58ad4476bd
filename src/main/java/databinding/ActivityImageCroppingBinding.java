package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import photo.CropCircleVail;
import photo.ImageViewWithHeightFlow;
import photo.R;
import viewbinding.ViewBinding;

/**
 * View binding for activity_image_cropping: the image under the crop circle and the cancel (left)
 * and crop (right) buttons.
 */
public final class ActivityImageCroppingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageViewWithHeightFlow image;

    @NonNull
    public final CropCircleVail cropCircleVail;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    private ActivityImageCroppingBinding(@NonNull FrameLayout rootView, @NonNull ImageViewWithHeightFlow image,
            @NonNull CropCircleVail cropCircleVail, @NonNull Button leftButton, @NonNull Button rightButton) {
        this.rootView = rootView;
        this.image = image;
        this.cropCircleVail = cropCircleVail;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_cropping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageCroppingBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        ImageViewWithHeightFlow image = rootView.findViewById(id);
        if (image != null) {
            id = R.id.cropCircleVail;
            CropCircleVail cropCircleVail = rootView.findViewById(id);
            if (cropCircleVail != null) {
                id = R.id.leftButton;
                Button leftButton = rootView.findViewById(id);
                if (leftButton != null) {
                    id = R.id.rightButton;
                    Button rightButton = rootView.findViewById(id);
                    if (rightButton != null) {
                        return new ActivityImageCroppingBinding((FrameLayout) rootView, image, cropCircleVail,
                            leftButton, rightButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
