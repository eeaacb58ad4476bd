// Stand-in for an obfuscated pattern holder that app.ui.util.UiHelpers.hasMatchingToken reads (it is no
// dependency, and which pattern it held is not known). The served androidx PatternsCompat.WEB_URL stands in:
// a whitespace-free token that is a web address matches.
package patterns;

import androidx.core.util.PatternsCompat;

import java.util.regex.Pattern;

public final class TextPatterns {
    public static final Pattern WORD_PATTERN = PatternsCompat.WEB_URL;

    private TextPatterns() {
    }
}
