/*
 * Writes a bitmap to a temporary JPEG in the app's external pictures directory and, if the file is
 * over a byte limit, re-encodes it once at a lower quality while keeping its EXIF orientation tag.
 */
package photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Environment
import androidx.core.net.toUri
import java.io.ByteArrayOutputStream
import java.io.File

private val TARGET_DIR = Environment.DIRECTORY_PICTURES
private const val SCREENSHOT_ID = "temp_goal_image"

fun Context.saveTempImage(bitmap: Bitmap, maxByteSize: Int ): File {
    // createTempFile adds a unique suffix to the name; if the directory is null, the system temp
    // directory is used.
    val imageFile = File.createTempFile(SCREENSHOT_ID, ".jpg", getExternalFilesDir(TARGET_DIR))
    imageFile.createNewFile()
    imageFile.deleteOnExit()
    contentResolver.openOutputStream(imageFile.toUri())?.let { stream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream) // Compressed later if over the byte limit
        stream.close()
    }
    compressFileToLimit(imageFile, maxByteSize)
    return imageFile
}

fun compressFileToLimit(imageFile: File, maxByteLimit: Int) {
    val fileBytes = imageFile.readBytes()
    if (fileBytes.size > maxByteLimit) {
        // Quality is the limit's share of the current size: a 2,000,000 byte file with a 500,000
        // limit gives 25, and the value never goes below 1. The result is not checked again
        // against the limit.
        val displacement = maxByteLimit.toFloat() / fileBytes.size
        val compressionProportion = (displacement * 100).toInt()
        val exif = ExifInterface(imageFile.absolutePath)
        // Read before re-encoding, because a JPEG written from a decoded Bitmap carries no EXIF;
        // the tag is written back afterwards.
        val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        ByteArrayOutputStream().use { byteStream ->
            val isCompressed = bitmap.compress(Bitmap.CompressFormat.JPEG, if (compressionProportion < 1) 1 else compressionProportion, byteStream)
            if (isCompressed) {
                val compressedBytes = byteStream.toByteArray()
                imageFile.outputStream().use { out ->
                    out.write(compressedBytes)
                }
                val exif = ExifInterface(imageFile.path)
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation)
                exif.saveAttributes()
            }
        }
    }
}
