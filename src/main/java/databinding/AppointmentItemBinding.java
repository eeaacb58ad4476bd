package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;

import viewbinding.ViewBinding;

/** View binding for appointment_item: one slot of the appointment list (image, time, title, description). */
public final class AppointmentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView appointmentImage;
    @NonNull
    public final CustomTextView appointmentTime;
    @NonNull
    public final CustomTextView appointmentTitle;
    @NonNull
    public final CustomTextView appointmentDescription;

    private AppointmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appointmentImage,
                                   @NonNull CustomTextView appointmentTime, @NonNull CustomTextView appointmentTitle,
                                   @NonNull CustomTextView appointmentDescription) {
        this.rootView = rootView;
        this.appointmentImage = appointmentImage;
        this.appointmentTime = appointmentTime;
        this.appointmentTitle = appointmentTitle;
        this.appointmentDescription = appointmentDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppointmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.appointment_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppointmentItemBinding bind(@NonNull View root) {
        return new AppointmentItemBinding((ConstraintLayout) root,
                root.findViewById(R.id.appointmentImage),
                root.findViewById(R.id.appointmentTime),
                root.findViewById(R.id.appointmentTitle),
                root.findViewById(R.id.appointmentDescription));
    }
}
