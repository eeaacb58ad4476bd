package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdedex.lpdatepicker.R;
import com.evdedex.lpdatepicker.calendar.DateRangeCalendarView;
import com.evdedex.lpdatepicker.ui.CustomButton;

import viewbinding.ViewBinding;

/** View binding for date_picker: the header, month and year spinners, the calendar, the chosen dates and the buttons. */
public final class DatePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final Spinner spMonth;
    @NonNull
    public final Spinner spYear;
    @NonNull
    public final DateRangeCalendarView calendarView;
    @NonNull
    public final LinearLayout bottomWrapper;
    @NonNull
    public final TextView tvStartDate;
    @NonNull
    public final TextView tvStartDayOfWeek;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvEndDayOfWeek;
    @NonNull
    public final CustomButton btnCancel;
    @NonNull
    public final CustomButton btnConfirm;

    private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader, @NonNull Spinner spMonth,
                              @NonNull Spinner spYear, @NonNull DateRangeCalendarView calendarView,
                              @NonNull LinearLayout bottomWrapper, @NonNull TextView tvStartDate,
                              @NonNull TextView tvStartDayOfWeek, @NonNull ImageView imgArrow,
                              @NonNull TextView tvEndDate, @NonNull TextView tvEndDayOfWeek,
                              @NonNull CustomButton btnCancel, @NonNull CustomButton btnConfirm) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
        this.spMonth = spMonth;
        this.spYear = spYear;
        this.calendarView = calendarView;
        this.bottomWrapper = bottomWrapper;
        this.tvStartDate = tvStartDate;
        this.tvStartDayOfWeek = tvStartDayOfWeek;
        this.imgArrow = imgArrow;
        this.tvEndDate = tvEndDate;
        this.tvEndDayOfWeek = tvEndDayOfWeek;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_picker, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View root) {
        return new DatePickerBinding((LinearLayout) root,
                root.findViewById(R.id.tvHeader),
                root.findViewById(R.id.spMonth),
                root.findViewById(R.id.spYear),
                root.findViewById(R.id.calendarView),
                root.findViewById(R.id.bottomWrapper),
                root.findViewById(R.id.tvStartDate),
                root.findViewById(R.id.tvStartDayOfWeek),
                root.findViewById(R.id.imgArrow),
                root.findViewById(R.id.tvEndDate),
                root.findViewById(R.id.tvEndDayOfWeek),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.btnConfirm));
    }
}
