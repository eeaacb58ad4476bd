package requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * Posts a JSON payload to the log service of the API gateway (LoggingRepository sends the app's
 * log entries with it).
 */
class JsonRequest<RequestType : Any>(
    override val bodyContent: RequestType
) : ApiRequest<RequestType>() {

    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "logging-bff/logs"
    override val urlType: UrlType = UrlType.BASE
    override var disableAutoErrorHandling = true
}
