/*
 * Forwards styled-attribute data to the pager's saveAttributeDataForStyleable, passing zero for
 * the default style attribute and resource, meaning none.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerHelper {
    public static void saveStyleableAttributes(ViewPager2 pager, Context context, int[] attrs, AttributeSet attrSet, TypedArray a) {
        pager.saveAttributeDataForStyleable(context, attrs, attrSet, a, 0, 0);
    }
}
