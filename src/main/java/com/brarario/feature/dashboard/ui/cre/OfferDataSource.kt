package com.brarario.feature.dashboard.ui.cre

import com.brarario.core.contract.network.model.NetworkResult
import okhttp3.ResponseBody

/**
 * A data source interface that fetches the disclosures of an offer.
 */
interface OfferDataSource {
    /**
     * Fetches the information from an Offers element's Disclosure field.
     * @param path Fully qualified url or relative path to a resource
     * to load disclosure data for.
     * @return A Network result holding the response body.
     */
    suspend fun fetchDisclosures(path: String): NetworkResult<ResponseBody>

}
