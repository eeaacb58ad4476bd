// Stand-in for ML Kit's barcode scanner entry (com.google.mlkit.vision.barcode.BarcodeScanning, served by
// play-services-mlkit-barcode-scanning): the served client needs ML Kit's context and, to decode, Google Play
// services' barcode module or the bundled scanner's native library (built for Android only); this host has
// none of them. The client given here (the served BarcodeScanner interface) decodes the picture's pixels with
// ZXing, for the formats that the options ask for, and hands back the served Barcode for each code found.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.nio.ByteBuffer
import java.util.concurrent.Executors

object BarcodeScanning {
    /** A scanner for the formats of [options] (setBarcodeFormats; none given is all of them). */
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZXingBarcodeScanner(options.zza())
}

/** ML Kit's format flags and ZXing's formats. */
private val FORMATS = mapOf(
    Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128, Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
    Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93, Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
    Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX, Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
    Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8, Barcode.FORMAT_ITF to BarcodeFormat.ITF,
    Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE, Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
    Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E, Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
    Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC,
)

/** Decodes each image on a worker thread; the task's listeners run on the main thread, as ML Kit's do. */
private class ZXingBarcodeScanner(formats: Int) : BarcodeScanner {
    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to FORMATS.filterKeys { formats == Barcode.FORMAT_ALL_FORMATS || formats and it != 0 }.values.toList(),
        DecodeHintType.TRY_HARDER to true,
    )
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "barcode-scanner").apply { isDaemon = true } }

    override fun process(image: InputImage): Task<List<Barcode>> = Tasks.call(worker) { decode(image.bitmapInternal) }

    override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> = process(InputImage.fromBitmap(bitmap, rotationDegrees))

    private fun decode(bitmap: Bitmap): List<Barcode> {
        // A hardware bitmap (ImageDecoder's default on a device) gives its pixels only as a copy.
        val b = if (bitmap.config == Bitmap.Config.HARDWARE) bitmap.copy(Bitmap.Config.ARGB_8888, false) else bitmap
        val pixels = IntArray(b.width * b.height)
        b.getPixels(pixels, 0, b.width, 0, 0, b.width, b.height)
        val picture = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, pixels)))
        val found = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(picture, hints)
        } catch (e: NotFoundException) {
            return emptyList()
        }
        return found.map { Barcode(ZXingCode(it)) }
    }

    override fun process(image: MlImage): Task<List<Barcode>> = throw UnsupportedOperationException("only bitmaps are decoded here")
    override fun process(image: Image, rotationDegrees: Int): Task<List<Barcode>> = throw UnsupportedOperationException("only bitmaps are decoded here")
    override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<List<Barcode>> = throw UnsupportedOperationException("only bitmaps are decoded here")
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<List<Barcode>> =
        throw UnsupportedOperationException("only bitmaps are decoded here")

    override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()
    override fun close() = worker.shutdown()
}

/** One decoded code: its text and bytes and its format. Its value is not parsed into a type, and its position is not given. */
private class ZXingCode(private val result: Result) : BarcodeSource {
    override fun getFormat() = FORMATS.entries.firstOrNull { it.value == result.barcodeFormat }?.key ?: Barcode.FORMAT_UNKNOWN
    override fun getValueType() = Barcode.TYPE_UNKNOWN
    override fun getRawValue(): String? = result.text
    override fun getDisplayValue(): String? = result.text
    override fun getRawBytes(): ByteArray? = result.rawBytes
    override fun getBoundingBox(): Rect? = null
    override fun getCornerPoints(): Array<Point>? = null
    override fun getCalendarEvent(): Barcode.CalendarEvent? = null
    override fun getContactInfo(): Barcode.ContactInfo? = null
    override fun getDriverLicense(): Barcode.DriverLicense? = null
    override fun getEmail(): Barcode.Email? = null
    override fun getGeoPoint(): Barcode.GeoPoint? = null
    override fun getPhone(): Barcode.Phone? = null
    override fun getSms(): Barcode.Sms? = null
    override fun getUrl(): Barcode.UrlBookmark? = null
    override fun getWifi(): Barcode.WiFi? = null
}
