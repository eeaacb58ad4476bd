package style;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colors of the message list's rows, from the brand's color and dimension resources.
 */
public final class ViewStyles {
    private ViewStyles() {
    }

    public static void applyTextColor(TextView textView, int colorRes) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), colorRes));
        }
    }

    public static void applyLinkColor(TextView textView, int colorRes) {
        textView.setLinkTextColor(ContextCompat.getColorStateList(textView.getContext(), colorRes));
    }

    public static void applyBackgroundColor(int colorRes, View view) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /** Fills the view's bubble (its rounded background) with the color. */
    public static void applyBubbleColor(int colorRes, View view) {
        bubble(view).setColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /** Outlines the view's bubble with the color, as wide as the dimension. */
    public static void applyBubbleStroke(int colorRes, int widthRes, View view) {
        int width = view.getResources().getDimensionPixelSize(widthRes);
        bubble(view).setStroke(width, ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
    }

    private static GradientDrawable bubble(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            return (GradientDrawable) background;
        }
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(12 * view.getResources().getDisplayMetrics().density);
        view.setBackground(bubble);
        return bubble;
    }
}
