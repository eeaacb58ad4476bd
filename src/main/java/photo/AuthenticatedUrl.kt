package photo

import java.net.URL

/**
 * Appends the token as a query parameter, using & when a query already exists.
 */
class AuthenticatedUrl(private val url: String, private val token: String) : d2.j_2(
    url + (if (url.contains("?")) "&token=" else "?token=") + token
) {
    override fun c(): String {
        val fullString = super.c()
        return if (fullString.contains("token=")) token else fullString
    }

    override fun d(): URL = URL(url)
}
