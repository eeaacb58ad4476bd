package thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Loads a device contact's photo thumbnail (its PHOTO_THUMBNAIL_URI, a content URI) as a bitmap for
 * the Zelle contact circles. A missing, unreadable or undecodable photo gives null, so the circle
 * shows the initials instead.
 */
object ThumbnailBitmapLoader {

    fun load(context: Context, thumbnailUri: String): Bitmap? =
        try {
            context.contentResolver.openInputStream(Uri.parse(thumbnailUri))?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }

    /** The same as [load]. */
    fun loadBitmap(context: Context, thumbnailUri: String): Bitmap? = load(context, thumbnailUri)

    /** The same as [load]. */
    fun resolveResource(context: Context, thumbnailUri: String): Bitmap? = load(context, thumbnailUri)
}
