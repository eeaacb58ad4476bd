/*
 * Implements QrDb by forwarding each call to QrCodeDao inside withContext on the injected
 * dispatcher, which is Dispatchers.IO by default. Callers can therefore suspend from any thread
 * while the DAO work runs on that dispatcher. The class holds no state beyond the DAO and the
 * dispatcher.
 */
package com.brarario.feature.zelle.db

import app.model.QrCodeEntity
import app.persistence.dao.QrCodeDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrDbRepository(
    private val qrCodeDao: QrCodeDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : QrDb {

    /**
     * Returns the DAO's array unchanged.
     */
    override suspend fun getQrCodes(dirId: String): Array<QrCodeEntity> = withContext(dispatcher) {
        qrCodeDao.getQrCodes(dirId)
    }

    override suspend fun insertQrCode(qrCodeEntity: QrCodeEntity) = withContext(dispatcher){
        qrCodeDao.insertQrCode(qrCodeEntity)
    }

    override suspend fun insertQrCodes(qrCodeEntities: List<QrCodeEntity>) = withContext(dispatcher){
        qrCodeDao.insertQrCodes(qrCodeEntities)
    }

    /**
     * Removes the stored codes for the given directory id.
     */
    override suspend fun deleteQrCodes(dirId: String) = withContext(dispatcher) {
        qrCodeDao.deleteQrCodes(dirId)
    }
}
