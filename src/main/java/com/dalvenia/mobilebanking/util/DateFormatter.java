package com.dalvenia.mobilebanking.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Adds static factories to SimpleDateFormat. Each factory returns a new instance with a fixed
 * pattern in the device's default locale. Because every call builds a fresh object, callers of
 * these factories get separate formatters and never share one formatter's mutable state.
 */
public class DateFormatter extends SimpleDateFormat {
    private static final long serialVersionUID = -4885067070190937849L;

    /**
     * Constructs a date formatter object
     * @param pattern String representing date format
     * @param locale Locale to build object with
     */
    public DateFormatter(String pattern, Locale locale) {
        super(pattern, locale);
    }

    public static DateFormatter getFTDayMonthInstance() {
        // "MMMM" gives the full month name and "d" has no leading zero, so the fifth of March
        // prints as "March 5" under an English locale.
        return new DateFormatter("MMMM d", Locale.getDefault());
    }

    public static DateFormatter getFTDayMonthYearInstance() {
        return new DateFormatter("MMMM d, yyyy", Locale.getDefault());
    }

    public static DateFormatter getFTDayOFWeekDayMonthInstance() {
        return new DateFormatter("EEEE, MMMM d", Locale.getDefault());
    }

    public static DateFormatter getFTDayOFWeekDayMonthYearInstance() {
        return new DateFormatter("EEEE, MMMM d, yyyy", Locale.getDefault());
    }
    
    public static DateFormatter getFTTimeInstance() {
    	// "h" is the 1–12 hour, so 14:30 prints as "2:30 PM" in an English locale.
    	return new DateFormatter("h:mm a", Locale.getDefault());
    }

    public static DateFormatter getFTDayOfWeekInstance() {
        return new DateFormatter("EEEE", Locale.getDefault());
    }

    public static DateFormatter getFTShortDayMonthInstance() {
        // The day is padded but the month is not, so the fifth of March prints as "3/05". The
        // full-date form below prints "03/05" followed by the year.
        return new DateFormatter("M/dd", Locale.getDefault());
    }

    public static DateFormatter getFTShortDayMonthYearInstance() {
        return new DateFormatter("MM/dd/yyyy", Locale.getDefault());
    }
}
