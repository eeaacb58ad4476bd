package app.persistence.dao

import app.model.QrCodeEntity

/** The QR codes of Zelle recipients, kept in the encrypted database. */
interface QrCodeDao {
    suspend fun insertQrCode(qrCode: QrCodeEntity)

    suspend fun insertQrCodes(qrCode: List<QrCodeEntity>)

    /** The codes stored under [uuid]. */
    suspend fun getQrCodes(uuid: String): Array<QrCodeEntity>

    suspend fun deleteQrCodes(qrCodeID: String)
}
