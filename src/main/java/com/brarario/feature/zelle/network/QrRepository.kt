package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.model.network.QrRequestItem
import com.brarario.feature.zelle.model.network.QrResponseItem

/**
 * Define interface for qr code network repository
 */
interface QrRepository {

    /**
     * Asynchronously fetch encoded QR strings for a batch of QR requests.
     *
     * This function performs a network operation to generate QR code strings.
     * It uses a coroutine and returns a [NetworkResult] wrapping a list of [QrResponseItem].
     *
     * @param qrRequest A list of [QrRequestItem] objects representing details.
     * @return A [NetworkResult] containing a list of [QrResponseItem].
     */
    suspend fun getQrCodes(qrRequest: List<QrRequestItem>): NetworkResult<List<QrResponseItem>>

}
