package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import inlinemessage.FTDSInlineMessage;
import viewbinding.ViewBinding;

/** View binding of layout/ftds_swipeable_calendar_view.xml (FTDSCalendarView). */
public final class CalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MonthNavigation monthNavigation;

    @NonNull
    public final WeekdayHeader weekdayHeader;

    @Nullable
    public final PaymentDueLabel paymentDueLabel;

    @NonNull
    public final DateLabels dateLabels;

    @NonNull
    public final RecyclerView daysCalendar;

    @NonNull
    public final FTDSInlineMessage inlineMessage;

    @NonNull
    public final LinearLayout eventsContainer;

    @NonNull
    public final RecyclerView allEventsCalendar;

    public CalendarBinding(@NonNull LinearLayout rootView, @NonNull MonthNavigation monthNavigation, @NonNull WeekdayHeader weekdayHeader,
                           @Nullable PaymentDueLabel paymentDueLabel, @NonNull DateLabels dateLabels, @NonNull RecyclerView daysCalendar,
                           @NonNull FTDSInlineMessage inlineMessage, @NonNull LinearLayout eventsContainer, @NonNull RecyclerView allEventsCalendar) {
        this.rootView = rootView;
        this.monthNavigation = monthNavigation;
        this.weekdayHeader = weekdayHeader;
        this.paymentDueLabel = paymentDueLabel;
        this.dateLabels = dateLabels;
        this.daysCalendar = daysCalendar;
        this.inlineMessage = inlineMessage;
        this.eventsContainer = eventsContainer;
        this.allEventsCalendar = allEventsCalendar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.monthNavigation;
            LinearLayout monthNavigation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (monthNavigation == null) {
                break missingId;
            }
            id = R.id.previousButton;
            ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }
            id = R.id.nextButton;
            ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.monthLabel;
            TextView monthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (monthLabel == null) {
                break missingId;
            }
            id = R.id.weekdayHeader;
            LinearLayout weekdayHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weekdayHeader == null) {
                break missingId;
            }
            id = R.id.leadingWeekendLabel;
            TextView leadingWeekendLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leadingWeekendLabel == null) {
                break missingId;
            }
            id = R.id.trailingWeekendLabel;
            TextView trailingWeekendLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (trailingWeekendLabel == null) {
                break missingId;
            }
            // The payment due label is optional.
            LinearLayout paymentDueLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.paymentDueLabel);
            id = R.id.dateLabels;
            LinearLayout dateLabels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dateLabels == null) {
                break missingId;
            }
            id = R.id.startDateLabel;
            TextView startDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startDateLabel == null) {
                break missingId;
            }
            id = R.id.separatorLabel;
            TextView separatorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (separatorLabel == null) {
                break missingId;
            }
            id = R.id.endDateLabel;
            TextView endDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endDateLabel == null) {
                break missingId;
            }
            id = R.id.daysCalendar;
            RecyclerView daysCalendar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (daysCalendar == null) {
                break missingId;
            }
            id = R.id.inlineMessage;
            FTDSInlineMessage inlineMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(rootView, id);
            if (inlineMessage == null) {
                break missingId;
            }
            id = R.id.eventsContainer;
            LinearLayout eventsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventsContainer == null) {
                break missingId;
            }
            id = R.id.allEventsCalendar;
            RecyclerView allEventsCalendar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (allEventsCalendar == null) {
                break missingId;
            }
            return new CalendarBinding((LinearLayout) rootView,
                    new MonthNavigation(monthNavigation, previousButton, nextButton, monthLabel),
                    new WeekdayHeader(weekdayHeader, leadingWeekendLabel, trailingWeekendLabel),
                    paymentDueLabel == null ? null : new PaymentDueLabel(paymentDueLabel),
                    new DateLabels(dateLabels, startDateLabel, separatorLabel, endDateLabel),
                    daysCalendar, inlineMessage, eventsContainer, allEventsCalendar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The month label with its previous/next buttons. */
    public static final class MonthNavigation {
        @NonNull
        public final LinearLayout container;
        @NonNull
        public final ImageButton previousButton;
        @NonNull
        public final ImageButton nextButton;
        @NonNull
        public final TextView monthLabel;

        MonthNavigation(@NonNull LinearLayout container, @NonNull ImageButton previousButton, @NonNull ImageButton nextButton, @NonNull TextView monthLabel) {
            this.container = container;
            this.previousButton = previousButton;
            this.nextButton = nextButton;
            this.monthLabel = monthLabel;
        }
    }

    /** The weekday initials; the first and last are the weekend days. */
    public static final class WeekdayHeader {
        @NonNull
        public final LinearLayout container;
        @NonNull
        public final TextView leadingWeekendLabel;
        @NonNull
        public final TextView trailingWeekendLabel;

        WeekdayHeader(@NonNull LinearLayout container, @NonNull TextView leadingWeekendLabel, @NonNull TextView trailingWeekendLabel) {
            this.container = container;
            this.leadingWeekendLabel = leadingWeekendLabel;
            this.trailingWeekendLabel = trailingWeekendLabel;
        }
    }

    /** The due date label of payment mode. */
    public static final class PaymentDueLabel {
        @NonNull
        public final LinearLayout container;

        PaymentDueLabel(@NonNull LinearLayout container) {
            this.container = container;
        }
    }

    /** The start and end labels of range mode. */
    public static final class DateLabels {
        @NonNull
        public final LinearLayout container;
        @NonNull
        public final TextView startDateLabel;
        @NonNull
        public final TextView separatorLabel;
        @NonNull
        public final TextView endDateLabel;

        DateLabels(@NonNull LinearLayout container, @NonNull TextView startDateLabel, @NonNull TextView separatorLabel, @NonNull TextView endDateLabel) {
            this.container = container;
            this.startDateLabel = startDateLabel;
            this.separatorLabel = separatorLabel;
            this.endDateLabel = endDateLabel;
        }
    }
}
