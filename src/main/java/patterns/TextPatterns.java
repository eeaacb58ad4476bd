// The pattern holder that app.ui.util.UiHelpers.hasMatchingToken reads (which pattern the shrunk original
// held is not known): androidx PatternsCompat.WEB_URL, so a whitespace-free token that is a web address
// matches.
package patterns;

import androidx.core.util.PatternsCompat;

import java.util.regex.Pattern;

public final class TextPatterns {
    public static final Pattern WORD_PATTERN = PatternsCompat.WEB_URL;

    private TextPatterns() {
    }
}
