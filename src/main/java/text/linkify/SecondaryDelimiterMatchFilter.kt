package text.linkify

import android.text.util.Linkify
import com.evdedex.infra.utils.LinkDelimiters

class SecondaryDelimiterMatchFilter : Linkify.MatchFilter {
    override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
        // Rejects a match when the character just before it is in LinkDelimiters.webUrlDelimiters; a match
        // at index 0 skips this side.
        val beforeStart = start - 1
        if (beforeStart >= 0 && beforeStart in s.indices &&
            s[beforeStart] in LinkDelimiters.webUrlDelimiters
        ) {
            return false
        }
        // end is exclusive, so s[end] is the first character after the match; a match ending the
        // text skips this check.
        if (end in s.indices && s[end] in LinkDelimiters.webUrlDelimiters) {
            return false
        }
        return true
    }
}
