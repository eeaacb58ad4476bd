package util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Helpers of the message list's rows.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** Shows the icon on the view, turning (a file's upload or download in progress). */
    public static void animateIcon(ImageView view, int iconResId) {
        view.setImageResource(iconResId);
        RotateAnimation turn = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000L);
        turn.setRepeatCount(Animation.INFINITE);
        view.startAnimation(turn);
    }

    /**
     * How a message made of emoji only is sized: 2 for one emoji, 1 for two to five, 0 for
     * anything else (text, or more emoji).
     */
    public static int getEmojiType(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            int type = Character.getType(codePoint);
            if (codePoint == 0x200D || codePoint == 0xFE0F || type == Character.NON_SPACING_MARK) {
                continue; // joins or varies the emoji before it
            }
            if (type != Character.OTHER_SYMBOL && type != Character.SURROGATE) {
                return 0;
            }
            count++;
        }
        return count == 1 ? 2 : count >= 2 && count <= 5 ? 1 : 0;
    }
}
