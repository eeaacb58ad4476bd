package session

/**
 * Stands in for ML Kit's BarcodeScannerOptions, which reach the app shrunk under this name: the
 * barcode formats a scanner looks for (256 = QR code).
 */
class ConnectionLog(val formats: Int) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
