/*
 * Describes a GET request to the location search path on the base URL, built from an optional
 * address and optional coordinates.
 */
package com.brarario.feature.locationservices.network.locations

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * Any argument may be null. If all three are null, the request carries no query items at all.
 */
class GetLocationsRequest(
    address: String?, lat: Double?, lon: Double?
) : BaseNetworkRequest() {
    override val path: String = "location-services-bff/location/search"

    override val httpMethod: HTTPMethod = HTTPMethod.GET

    override val urlType: UrlType = UrlType.BASE

    // Only the search parameters that were supplied are sent.
    override val urlQueryItems: List<QueryParam> = listOfNotNull(
        address?.let { QueryParam.CustomQueryParam("address", it) },
        lat?.let { QueryParam.CustomQueryParam("lat", it.toString()) },
        lon?.let { QueryParam.CustomQueryParam("lon", it.toString()) },
    )
}
