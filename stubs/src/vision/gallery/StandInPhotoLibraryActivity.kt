package vision.gallery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File

/**
 * Stands in for the phone's photo library and camera app, which the goal photo picker
 * (photo.FTDSPhotoPickerFragment) opens with ACTION_GET_CONTENT (image/ *) and
 * ACTION_IMAGE_CAPTURE; on a device those are other apps. It answers at once, without a screen:
 * the library hands back a picture file of its own (a file: Uri), the camera writes the picture
 * into the Uri the app gave in EXTRA_OUTPUT. The picture is a plain drawing (sky, sun and hill),
 * [WIDTH] by [HEIGHT] pixels. Declared in the manifest with those two intent filters.
 */
class StandInPhotoLibraryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = when (intent?.action) {
            MediaStore.ACTION_IMAGE_CAPTURE -> takePicture()
            Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK -> pickPicture()
            else -> null
        }
        if (result == null) setResult(RESULT_CANCELED) else setResult(RESULT_OK, result)
        finish()
    }

    /** The camera: the picture goes into the app's EXTRA_OUTPUT Uri; no output Uri, no picture. */
    private fun takePicture(): Intent? {
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return null
        val stream = contentResolver.openOutputStream(output) ?: return null
        stream.use { picture().compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return Intent()
    }

    /** The library: one picture, saved in this stand-in's own cache folder. */
    private fun pickPicture(): Intent {
        val dir = File(cacheDir, "stand-in-photo-library").apply { mkdirs() }
        val file = File(dir, "library-photo.jpg")
        file.outputStream().use { picture().compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return Intent().setData(Uri.fromFile(file))
    }

    private fun picture(): Bitmap {
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(135, 190, 235))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.rgb(250, 210, 60)
        canvas.drawCircle(WIDTH * 0.7f, HEIGHT * 0.3f, HEIGHT * 0.12f, paint)
        paint.color = Color.rgb(70, 140, 70)
        canvas.drawOval(-WIDTH * 0.2f, HEIGHT * 0.6f, WIDTH * 1.2f, HEIGHT * 1.5f, paint)
        return bitmap
    }

    companion object {
        const val WIDTH = 640
        const val HEIGHT = 480
        private const val JPEG_QUALITY = 85
    }
}
