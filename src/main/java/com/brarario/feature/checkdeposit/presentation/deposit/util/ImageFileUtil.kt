package com.brarario.feature.checkdeposit.presentation.deposit.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.DataInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This class will create update and retrieve front and back image bin files in the internal
 * storage for the application.
 */
class ImageFileUtil constructor(private val context: Context,
                                private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Deleting the back image bin from internal storage for the given [BACK_IMAGE_NAME] file name.
     */
    suspend fun deleteBackImage(): Boolean  = withContext(dispatcher) {
        // Returns false when no back image file exists, so it is safe to call repeatedly.
        context.getFileStreamPath(BACK_IMAGE_NAME).delete()
    }

    /**
     * Deleting the front image bin from internal storage for the given [FRONT_IMAGE_NAME] file name.
     */
    suspend fun deleteFrontImage(): Boolean = withContext(dispatcher) {
        context.getFileStreamPath(FRONT_IMAGE_NAME).delete()
    }

    /**
     * Reading back image bin from internal storage for the given [BACK_IMAGE_NAME] file name.
     */
    suspend fun readBackImageFromFile(): ByteArray = readImageFromFile(BACK_IMAGE_NAME)

    /**
     * Reading front image bin from internal storage for the given [FRONT_IMAGE_NAME] file name.
     */
    suspend fun readFrontImageFromFile(): ByteArray = readImageFromFile(FRONT_IMAGE_NAME)

    /**
     * Read image bin from internal storage.
     *
     * @param name - given bin file name.
     */
    private suspend fun readImageFromFile(name: String): ByteArray  = withContext(dispatcher) {
        val file = context.getFileStreamPath(name)
        // The buffer is sized from the file length. readFully fills it exactly, and opening a
        // missing file throws FileNotFoundException.
        val byte = ByteArray(file.length().toInt())
        val fis = context.openFileInput(name)
        DataInputStream(fis).use { dis ->
            dis.readFully(byte)
        }
        byte
    }

    /**
     * Compress the given image byte array to a smaller bitmap.
     *
     * @param biteArrayIn               byte array to compress to smaller bitmap.
     * @param width                     the required width of the bitmap.
     * @param height                    the required height of the bitmap.
     * @param requestedDimensionsAreMax If compressing the given bitmap into the given [width] and [height] measurements
     * @return bitmap compressed of the given bitmap within required width and height.
     */
    suspend fun smallBitmapFromByteArray(biteArrayIn: ByteArray?,
                                         width: Int,
                                         height: Int,
                                         requestedDimensionsAreMax: Boolean): Bitmap? =
        withContext(dispatcher) {
            // A null input gives null. Bytes that cannot be decoded also give null from the second
            // decode.
            biteArrayIn?.let {
                val options = BitmapFactory.Options()
                // This pass only fills outWidth and outHeight. It allocates no pixels and returns
                // null.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(it, 0, it.size, options)
                options.inSampleSize = calculateInSampleSize(options, width, height, requestedDimensionsAreMax)
                // Must be reset, or the second decode would also return only bounds.
                options.inJustDecodeBounds = false
                BitmapFactory.decodeByteArray(it, 0, it.size, options)
            }
        }

    /**
     * Calculate sample size of the given options
     *
     * @param options the BitmapFactory options
     * @param reqWidth the requested width of the bitmap factory
     * @param reqHeight the requested height of the bitmap factory
     * @param requestedDimensionsAreMax If compressing the given bitmap into the given [reqWidth] and [reqHeight] measurements
     *
     * @return the sample size of the given options
     */
    internal fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int, requestedDimensionsAreMax: Boolean): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // Images already within both limits keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            // When the dimensions are not a maximum, ratios are rounded, so a ratio below 1.5
            // becomes 1 and no downsampling happens.
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            // Example: 4000x3000 into 1000x1000 gives widthRatio 4 and heightRatio 3. The max, 4,
            // fits inside both limits (1000x750). The min, 3, keeps both sides at or above them
            // (1333x1000).
            inSampleSize = if (requestedDimensionsAreMax) {
                var sample = 1
                while ((height + sample - 1) / sample > reqHeight || (width + sample - 1) / sample > reqWidth) {
                    sample *= 2
                }
                sample
            } else {
                if (heightRatio < widthRatio) heightRatio else widthRatio
            }
        }

        return inSampleSize
    }

    /**
     * Writing front image bin to internal storage for the given [FRONT_IMAGE_NAME] file name.
     */
    suspend fun writeFrontImageToFile(front: ByteArray) {
        writeImageToFile(front, FRONT_IMAGE_NAME)
    }

    /**
     * Writing back image bin to internal storage for the given [BACK_IMAGE_NAME] file name.
     */
    suspend fun writeBackImageToFile(back: ByteArray) {
        writeImageToFile(back, BACK_IMAGE_NAME)
    }

    /**
     * Write image bin to internal storage.
     *
     * @param image image byte array
     * @param name image name
     */
    private suspend fun writeImageToFile(image: ByteArray, name: String) = withContext(dispatcher) {
        // MODE_PRIVATE replaces any existing file of this name rather than appending to it.
        val fos = context.openFileOutput(name, Context.MODE_PRIVATE)
            fos.use { it.write(image) }
    }

    companion object {
        private const val FRONT_IMAGE_NAME = "front_image_store.bin"
        private const val BACK_IMAGE_NAME = "back_image_store.bin"
    }
}
