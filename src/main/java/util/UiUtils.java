package util;

/**
 * Helpers of the message list's rows.
 */
public final class UiUtils {
    private UiUtils() {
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
