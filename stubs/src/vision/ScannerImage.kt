package vision

import android.graphics.Bitmap
import android.media.Image

/**
 * Stands in for ML Kit's InputImage, which reaches the app shrunk under this name: one camera frame
 * handed to a barcode scanner, as a bitmap or a media image, with its rotation.
 */
class ScannerImage private constructor(
    val bitmap: Bitmap?,
    val mediaImage: Image?,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
) {
    /** A frame already decoded to a bitmap. */
    constructor(rotationDegrees: Int, bitmap: Bitmap) :
        this(bitmap, null, bitmap.width, bitmap.height, rotationDegrees)

    /** A frame as the camera's media image. */
    constructor(image: Image, width: Int, height: Int, rotationDegrees: Int) :
        this(null, image, width, height, rotationDegrees)

    companion object {
        /** The rotations a frame may have. */
        @JvmStatic
        fun checkRotation(rotationDegrees: Int) {
            require(rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270) {
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
            }
        }

        /**
         * The library records each frame it is given (format, source, size, rotation, start time)
         * for its own statistics; there is nothing to record here.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun setPlaneCount(
            format: Int,
            source: Int,
            height: Int,
            width: Int,
            sizeInBytes: Int,
            rotationDegrees: Int,
            startTimeMillis: Long,
        ) {
        }
    }
}
