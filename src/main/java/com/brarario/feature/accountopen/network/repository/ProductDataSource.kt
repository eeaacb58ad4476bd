/*
 * A suspend contract that loads disclosure content from a path as a raw body, and loads the
 * product list, each wrapped in a NetworkResult.
 */
package com.brarario.feature.accountopen.network.repository

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.accountopen.models.account.Product
import okhttp3.ResponseBody

interface ProductDataSource {
    suspend fun fetchDisclosures(path: String): NetworkResult<ResponseBody>

    suspend fun fetchProductsFile(): NetworkResult<List<Product>>
}
