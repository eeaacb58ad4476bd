package com.dalvenia.mobilebanking.util;

import android.util.Log;

import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DATES_JSON = "json/blackoutDates.json";

	/**
	 * Both dates go into calendars of the device's default time zone, so "same day" means the same
	 * day in that zone.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar cal1 = Calendar.getInstance(Locale.getDefault());
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance(Locale.getDefault());
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }
	
	 /**
     *
     * Checks if two calendars represent the same day ignoring time.
     * @param cal1 the first calendar, not altered, not null
     * @param cal2 the second calendar, not altered, not null
     * @return true if they represent the same day
     * @throws IllegalArgumentException if either calendar is <code>null</code>
     */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("The dates must not be null");
		}
		// Era, year and day of year together fix one calendar day; day of year alone would match
		// the same date in different years.
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
				cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}
	
	
	/**
     * Checks if a date is today.
     * @param date the date, not altered, not null.
     * @return true if the date is today.
     * @throws IllegalArgumentException if the date is <code>null</code>
     */
	public static boolean isToday(Date date) {
		if (date == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		// Compares against the device's current time.
		return isSameDay(date, Calendar.getInstance().getTime());
	}

    /**
     * True for any date whose year differs from the current year, past or future.
     */
    public static boolean isLastYear(Date date){
        Calendar current = Calendar.getInstance();
        Calendar past = Calendar.getInstance();

        past.setTime(date);
        return (current.get(Calendar.YEAR) !=
                past.get(Calendar.YEAR));
    }
    
    /**
     * Reads a JSON file containing the black out dates and returns a list of the dates.
     * @return list of dates
     */
    public static ArrayList<Date> getListOfDisabledDates() {
    	ArrayList<Date> dates = new ArrayList<Date>();

        // The file must hold a "dateFormat" string and a "blackoutDates" array; Gson returns null
        // for a missing key, so the chained call then throws.
        String jsonString = ResourceManagerService.getFileContents(DATES_JSON);
        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();

        String format = jsonObject.get("dateFormat").getAsString();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());

        JsonArray dateArray = jsonObject.get("blackoutDates").getAsJsonArray();
        if(dateArray != null) {
            int size = dateArray.size();
            for(int i = 0; i < size; i++) {
                String dateString = dateArray.get(i).getAsString();
                Date date = null;
                try {
                    // An entry that fails to parse is logged and skipped, so the list holds only
                    // parsed dates, in file order.
                    date = dateFormat.parse(dateString);
                } catch (ParseException e) {
                    Log.w("DalveNia", "Could not parse date from JSON.");
                }
                if(date != null)
                    dates.add(date);
            }
        }

    	return dates;
    }
}
