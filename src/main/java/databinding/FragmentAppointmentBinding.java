package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomButton;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView;

import viewbinding.ViewBinding;

/** View binding for fragment_appointment: header (title, date, close), week strip, slot list and confirm button. */
public final class FragmentAppointmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomTextView headerTitle;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final CustomTextView headerDate;
    @NonNull
    public final CustomTextView weekDateView;
    @NonNull
    public final LPAppointmentWeekView weekView;
    @NonNull
    public final RecyclerView appointmentList;
    @NonNull
    public final CustomButton buttonConfirm;

    private FragmentAppointmentBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView headerTitle,
                                       @NonNull ImageButton closeButton, @NonNull CustomTextView headerDate,
                                       @NonNull CustomTextView weekDateView, @NonNull LPAppointmentWeekView weekView,
                                       @NonNull RecyclerView appointmentList, @NonNull CustomButton buttonConfirm) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.closeButton = closeButton;
        this.headerDate = headerDate;
        this.weekDateView = weekDateView;
        this.weekView = weekView;
        this.appointmentList = appointmentList;
        this.buttonConfirm = buttonConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appointment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppointmentBinding bind(@NonNull View root) {
        return new FragmentAppointmentBinding((LinearLayout) root,
                root.findViewById(R.id.headerTitle),
                root.findViewById(R.id.closeButton),
                root.findViewById(R.id.headerDate),
                root.findViewById(R.id.weekDateView),
                root.findViewById(R.id.weekView),
                root.findViewById(R.id.appointmentList),
                root.findViewById(R.id.buttonConfirm));
    }
}
