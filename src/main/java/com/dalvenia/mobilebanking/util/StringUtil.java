package com.dalvenia.mobilebanking.util;

import android.text.Html;

import com.dalvenia.mobilebanking.model.CesPhoneNumber;
import com.dalvenia.mobilebanking.model.PhoneNumberType;
import com.dalvenia.mobilebanking.service.ResourceManagerService;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers. encode(key) gives the app's text for a key from the strings table json/strings.json (bundled
 * under assets/bundle and kept up to date by ResourceManagerService like the other content files); a key the
 * table lacks is its own text. Settings are keys too (e.g. SERVER_SESSION_TIMEOUT_SEC).
 */
public class StringUtil {
    public static final String STRINGS_FILE = "json/strings.json";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    private static Map<String, String> strings;

    /** The text for the key; the key itself when the strings table has none. */
    public static synchronized String encode(String key) {
        if (key == null) {
            return null;
        }
        if (strings == null) {
            strings = load();
        }
        String value = strings.get(key);
        return value != null ? value : key;
    }

    /** Drops the loaded table, so the next encode reads the (updated) file again. */
    public static synchronized void reloadStrings() {
        strings = null;
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<String, String>();
        String json = ResourceManagerService.getFileContents(STRINGS_FILE);
        if (json != null) {
            try {
                JSONObject o = new JSONObject(json);
                for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    map.put(k, o.getString(k));
                }
            } catch (JSONException e) {
                ErrorUtil.showMessageForError(e);
            }
        }
        return map;
    }

    /** A name from the services made fit to show: entities decoded, markup dropped, spaces trimmed. */
    public static String stringCleaning(String s) {
        if (s == null) {
            return "";
        }
        return Html.fromHtml(s).toString().trim();
    }

    /** Replaces the first occurrence of target (taken literally) with replacement (taken literally). */
    public static String replaceFirst(String s, String target, String replacement) {
        if (s == null) {
            return null;
        }
        return s.replaceFirst(Pattern.quote(target), Matcher.quoteReplacement(replacement == null ? "" : replacement));
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    private static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("[^0-9]", "");
        // a US number may come with its country code
        if (d.length() == 11 && d.startsWith("1")) {
            d = d.substring(1);
        }
        return d;
    }

    /** A US phone number: ten digits (with or without a leading 1, any punctuation). */
    public static boolean isValidPhoneNumber(String phone) {
        return digits(phone).length() == 10;
    }

    /** (513) 555-0100 for a valid US number, else null. */
    public static String formatPhoneNumber(String phone) {
        String d = digits(phone);
        if (d.length() != 10) {
            return null;
        }
        return "(" + d.substring(0, 3) + ") " + d.substring(3, 6) + "-" + d.substring(6);
    }

    /** The number in the parts the services take; a mobile number unless the caller says otherwise. */
    public static CesPhoneNumber marshallPhoneNumber(String phone) {
        String d = digits(phone);
        CesPhoneNumber number = new CesPhoneNumber();
        number.setPhoneNumber(d);
        if (d.length() == 10) {
            number.setAreaCode(d.substring(0, 3));
            number.setPrefix(d.substring(3, 6));
            number.setLineNumber(d.substring(6));
        }
        number.setType(PhoneNumberType.MOBILE);
        return number;
    }

    /** The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits. */
    public static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
