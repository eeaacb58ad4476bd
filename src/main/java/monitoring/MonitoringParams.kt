package monitoring

import org.json.JSONArray

/**
 * Extra parameters for the Monitoring SDK
 * @param pageId The current page ID. Defaults to null
 * @param entryPoints The [JSONArray] of entry points. Defaults to null
 * @param engagementAttributes The [JSONArray] of engagement attributes. Defaults to null
 */
data class MonitoringParams(
    val pageId: String? = null,
    val entryPoints: JSONArray? = null,
    val engagementAttributes : JSONArray? = null
)
