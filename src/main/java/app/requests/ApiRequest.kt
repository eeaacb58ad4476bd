package app.requests

import com.brarario.core.network.extensions.addDefaultHeaders
import com.brarario.core.network.extensions.addHeaders
import com.brarario.core.network.models.ContentType
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import util.DateComparisons

/**
 * A request that sends [bodyContent] as JSON, written by [customerSerializer]. The serializer is
 * looked up for the class given to [updateRequestType], or else for the body's own class.
 */
abstract class ApiRequest<out RequestType> : BaseNetworkRequest() {
    abstract val bodyContent: RequestType

    open val customerSerializer: Json
        get() = DateComparisons.createJson(false)

    private var requestType: KClass<*>? = null

    /**
     * Names the class whose serializer writes the body (needed when the body's runtime class is
     * not the serializable type, e.g. a generic request).
     */
    fun updateRequestType(type: KClass<*>) {
        requestType = type
    }

    override fun toRequest(): Request {
        val json = customerSerializer
        val body = bodyContent
        val bodyText = if (body == null) {
            "null"
        } else {
            val type: Class<*> = requestType?.java ?: body::class.java
            json.encodeToString(json.serializersModule.serializer(type), body)
        }
        // An extra Content-Type header names the body's media type; JSON otherwise.
        val mediaType = (extraHeaders.firstOrNull { it.key().equals("Content-Type", ignoreCase = true) }?.value()
            ?: ContentType.JSON_UTF8.mimeType).toMediaType()
        val requestBuilder = Request.Builder()
            .method(httpMethod.method, bodyText.toRequestBody(mediaType))
            .url(url)
        if (!overrideDefaultHeaders) {
            requestBuilder.addDefaultHeaders()
        }
        requestBuilder.addHeaders(extraHeaders)
        return requestBuilder.build()
    }
}
