/*
 * Holds the retry settings for one request path (HTTP method, path, retry count and the HTTP codes
 * that allow a retry) as a serializable value compared by all four fields.
 */
package featureflags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.brarario.core.network.featureflags.models.PathConfig")
class PathConfig(
    val retryCount: Int,
    val method: String,
    val path: String,
    val retryHTTPCodes: List<Int>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PathConfig) return false

        if (this.retryCount != other.retryCount) return false
        if (this.method != other.method) return false
        if (this.path != other.path) return false
        // List comparison is ordered, so codes [500, 503] and [503, 500] make two configs unequal.
        if (this.retryHTTPCodes != other.retryHTTPCodes) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in equals order with multiplier 31, so equal configs always hash alike.
        var result: Int = retryCount.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + retryHTTPCodes.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathConfig(retryCount=$retryCount, method=$method, path=$path, retryHTTPCodes=$retryHTTPCodes)"
    }
}
