/*
 * Builds a cold flow that emits the QR code listing for one directory id, serving the rows cached
 * in the local database while they still match the caller's active tokens. When they no longer
 * match, it deletes that directory's rows, fetches from the network repository, stores only the
 * ACTIVE results and emits them. On a network error it logs and emits an empty list. Each path
 * emits one list per collection.
 */
package com.brarario.feature.zelle.usecases

import app.model.QrCodeEntity
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.db.QrDbRepository
import com.brarario.feature.zelle.model.network.QrRequestItem
import com.brarario.feature.zelle.model.network.QrResponseItem
import com.brarario.feature.zelle.network.QrRepository
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [GetQrCodesUseCase] returns listing of QR codes to display based on
 * list of active user tokens
 */
class GetQrCodesUseCase(
    private val dirId: String,
    private val qrRepository: QrRepository,
    private val qrDbRepository: QrDbRepository
) {

    /**
     * Nothing runs until the flow is collected; qrRequest is sent only when the cache is judged
     * stale, and activeUserTokens is only compared against the stored tokens.
     */
    operator fun invoke(
        qrRequest: List<QrRequestItem>,
        activeUserTokens: List<String?>
    ): Flow<List<QrResponseItem>> {
        return flow {
            // 1) Get codes from DB
            val qrCodeEntities = qrDbRepository.getQrCodes(dirId)
            // 2) check if tokens were removed - if NOT -> transform entity objects to Qr Response
            // objects
            if (!isMissingTokens(activeUserTokens, qrCodeEntities)) {
                // Cached entities are copied field by field into response items, with the entity's
                // qrEncodedString becoming qrEncodedStr.
                val items: List<QrResponseItem> = qrCodeEntities.map { item ->
                    QrResponseItem(
                        action = item.action,
                        name = item.name,
                        firstName = item.firstName,
                        lastName = item.lastName,
                        businessName = item.businessName,
                        qrEncodedStr = item.qrEncodedString,
                        token = item.token,
                        tokenStatus = item.tokenStatus
                    )
                }
                emit(items)
                // Ends the flow after the cached list is emitted, so the delete-and-fetch path
                // below is skipped.
                return@flow
            }
            // 3) if at least one token was removed -> delete all QR codes from DB and
            // get new data from backend
            qrDbRepository.deleteQrCodes(dirId)
            // The rows are already deleted at this point, so an Error result leaves nothing stored
            // for dirId until a later successful fetch.
            when (val result = qrRepository.getQrCodes(qrRequest)) {
                is NetworkResult.Success -> {
                    val tokens = result.response.filter {
                        it.tokenStatus == "ACTIVE" // remove non-active tokens
                    }
                    if (tokens.isEmpty()) {
                        // no active token found
                        emit(emptyList())
                    } else {
                        // Null network fields become empty strings for storage, while the emitted
                        // list keeps the original items with their nulls.
                        qrDbRepository.insertQrCodes(tokens.map {
                            QrCodeEntity(
                                id = dirId,
                                token = it.token.orEmpty(),
                                qrEncodedString = it.qrEncodedStr.orEmpty(),
                                tokenStatus = it.tokenStatus.orEmpty(),
                                firstName = it.firstName.orEmpty(),
                                lastName = it.lastName.orEmpty(),
                                businessName = it.businessName.orEmpty(),
                                name = it.name.orEmpty(),
                                action = it.action.orEmpty()
                            )
                        })
                        emit(tokens)
                    }
                }

                is NetworkResult.Error -> {
                    Logger.log("Unsuccessful qr response")
                    emit(emptyList())
                }
            }
        }
    }

    /**
     * Returns true when the cache must be refreshed: the counts differ, any row is INACTIVE, or an
     * ACTIVE row's token is not in activeTokens. Example: activeTokens [a, b] with rows a ACTIVE
     * and c ACTIVE have equal sizes and no INACTIVE row, but c is missing, so the result is true.
     * Empty tokens with an empty table give false, so the empty cache is served.
     */
    private fun isMissingTokens(
        activeTokens: List<String?>,
        qrCodeEntities: Array<QrCodeEntity>
    ): Boolean {
        val inactiveTokens = qrCodeEntities.filter { codeItem ->
            codeItem.tokenStatus == "INACTIVE"
        }

        // A size mismatch catches added or removed tokens without comparing any values.
        if (activeTokens.size != qrCodeEntities.size || inactiveTokens.isNotEmpty()) {
            return true
        }

        val activeInDbTokens = qrCodeEntities.filter { codeEntity ->
            codeEntity.tokenStatus == "ACTIVE"
        }.map {
            it.token
        }

        return activeInDbTokens.filterNot {
            activeTokens.contains((it))
        }.isNotEmpty()
    }

}
