/*
 * Static view helpers: applying a font named in a view's XML attributes, building a localized
 * summary line for a message batch, lenient float parsing, and converting dp to pixels using the
 * system display metrics.
 */
package com.evdedex.lp_structured_content.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;

import logging.Logger;

import batch.MessageBatch;
import item.MessageItem;
import textitem.TextMessageItem;

public final class UiUtils {

    /**
     * Reads the font from index 0 of attributeArray, so the font attribute must be listed first. A
     * value containing a dot, such as "fonts/Title.ttf", is loaded from assets; any other value is
     * treated as a family name and created in the view's current style.
     */
    public static void applyCustomFont(TextView textView, Context context, AttributeSet attrs, int[] attributeArray) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, attributeArray, 0, 0);
        String assetOrFontName;
        try {
            assetOrFontName = typedArray.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading fails. The string is
            // copied out first because a recycled TypedArray must not be read.
            typedArray.recycle();
        }

        // Skips the work in the layout editor and when no font was set, which leaves the view's
        // existing typeface unchanged.
        if (textView.isInEditMode() || TextUtils.isEmpty(assetOrFontName)) {
            return;
        }

        try {
            Typeface tf;
            if (assetOrFontName.toLowerCase().contains(".")) {
                tf = Typeface.createFromAsset(context.getAssets(), assetOrFontName);
            } else {
                int typeface = textView.getTypeface().getStyle();
                tf = Typeface.create(assetOrFontName, typeface);
            }
            textView.setTypeface(tf, textView.getTypeface().getStyle());
        } catch (Exception ignored) {
            // a font that cannot be loaded leaves the current typeface in place
        }
    }

    /**
     * Requires batch.items to be non-empty, since the first item is read unconditionally. Only a
     * text item supplies text, falling back to fallbackText when text is empty; for any other item
     * type, null is formatted into the last string. The count picks the plural form, so 3 items
     * selects the form for 3 and formats 3 into it.
     */
    public static String buildSummary(Context context, MessageBatch batch) {
        String itemTxt = null;
        MessageItem messageItem = batch.items.get(0);

        if (messageItem instanceof TextMessageItem) {
            TextMessageItem textMessageItem = (TextMessageItem) messageItem;
            itemTxt = !textMessageItem.text.isEmpty() ? textMessageItem.text : textMessageItem.fallbackText;
        }

        int quantity = batch.items.size();
        return context.getResources().getString(R.string.batch_summary_prefix) +
                " " + context.getResources().getQuantityString(R.plurals.batch_summary_post_quantity, quantity, quantity) +
                " " + context.getResources().getString(R.string.batch_summary_post_item_text, itemTxt);
    }

    /**
     * Returns 0.0f for both null and unparsable input, so a result of 0 cannot tell "0" apart from
     * bad input. Only a parse failure is logged.
     */
    public static float parseFloatSafe(String numberAsString) {
        float parsedResult = 0.0f;
        try {
            if (numberAsString != null) {
                parsedResult = Float.valueOf(numberAsString.toString());
            }
        } catch (NumberFormatException e) {
            Logger.log("UIUtils", "Exception parsing + numberAsObject: " + e);
        }
        return parsedResult;
    }

    /**
     * Uses the system display metrics rather than a context's. For example, at density 2.0, 1.5dp
     * gives 3px, and Math.round turns 1.25px into 1.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }
}
