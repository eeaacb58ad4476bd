/*
 * Makes Linkify use the matched text itself as the link target.
 */
package text.linkify

import android.text.util.Linkify
import java.util.regex.Matcher

class LinkTextTransformFilter : Linkify.TransformFilter {
    override fun transformUrl(match: Matcher, url: String?): String {
        return match.group()
    }
}
