package styling;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * Brand colors of the agent's message rows.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    /** The text's color. */
    public static void applyAttribute(View view, int colorRes) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColorStateList(view.getContext(), colorRes));
        }
    }

    /** Tints the view's background (its bubble). */
    public static void applyTint(int colorRes, View view) {
        ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.getContext(), colorRes));
    }

    /** Fills the view's background with the color. */
    public static void applyStyle(int colorRes, View view) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
