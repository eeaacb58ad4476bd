/*
 * Sends the cookies that Android's CookieManager holds for a request's URL as a Cookie header. It
 * then stores every Set-Cookie value from the response back under that same URL.
 */
package financial.atomic.muppet

import android.webkit.CookieManager
import okhttp3.Interceptor
import okhttp3.Response

internal class CookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cookieManager = CookieManager.getInstance()

        val cookieUrl = request.url.toString()
        val cookies = cookieManager.getCookie(cookieUrl)
        val response = cookies?.let {
            chain.proceed(request.newBuilder().addHeader("Cookie", it).build())
        } ?: chain.proceed(request)
        // Cookies are stored under the request URL. Each redirect hop passes through here
        // separately.
        response.headers.toMultimap()["Set-Cookie"]?.forEach {
            cookieManager.setCookie(cookieUrl, it)
        }
        return response
    }
}
