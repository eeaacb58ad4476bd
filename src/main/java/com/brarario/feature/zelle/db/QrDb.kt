/*
 * Lists suspend operations for reading, inserting and deleting QR code entities grouped by
 * directory id.
 */
package com.brarario.feature.zelle.db

import app.model.QrCodeEntity

internal interface QrDb {
     suspend fun getQrCodes(dirId: String): Array<QrCodeEntity>

     suspend fun insertQrCode(qrCodeEntity: QrCodeEntity)

     suspend fun insertQrCodes(qrCodeEntity: List<QrCodeEntity>)

     suspend fun deleteQrCodes(dirId: String)
}
