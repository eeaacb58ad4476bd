/*
 * Adds a token query parameter to a Glide image address; toURL returns the bare address, and the
 * cache key becomes the token.
 */
package photo

import com.bumptech.glide.load.model.GlideUrl
import java.net.URL

class AuthenticatedUrl(private val url: String, private val token: String) : GlideUrl(
    url + (if (url.contains("?")) "&token=" else "?token=") + token
) {
    override fun getCacheKey(): String {
        val fullString = super.getCacheKey()
        return if (fullString.contains("token=")) token else fullString
    }

    override fun toURL(): URL = URL(url)
}
