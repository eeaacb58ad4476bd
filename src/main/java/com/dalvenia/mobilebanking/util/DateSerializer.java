package com.dalvenia.mobilebanking.util;

import com.dalvenia.mobilebanking.AppConstants;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the services write them: AppConstants.SERVICE_DATE_FORMAT (2014-05-01T13:45:00.000-0400); a plain
 * day (2014-05-01) or epoch milliseconds are read too.
 */
public class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(format(AppConstants.SERVICE_DATE_FORMAT).format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String s = json.getAsString();
        if (s == null || s.isEmpty()) {
            return null;
        }
        if (s.matches("-?\\d+")) {
            return new Date(Long.parseLong(s));
        }
        for (String pattern : new String[] {AppConstants.SERVICE_DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"}) {
            try {
                return format(pattern).parse(s);
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new JsonParseException("Unparseable date: " + s);
    }
}
