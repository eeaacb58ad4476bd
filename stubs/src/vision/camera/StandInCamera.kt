package vision.camera

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Stands in for the phone's rear camera, which the cardless ATM QR scanner reads through CameraX
 * (preview and image analysis) on a device. What the camera is pointed at is [scene]: the text of
 * the QR code held in front of it, or null for none; it starts as the system property
 * bank.camera.scene, and tests set it. While started for a lifecycle owner it hands the analyzer a
 * frame (a small JPEG image, upright) every [frameIntervalMillis] on the main thread, until the owner
 * is destroyed or the returned handle is stopped. The barcode scanner stand-in
 * (vision.BarcodeDetector) reports the scene of the frames it is given.
 */
object StandInCamera {

    @Volatile
    var scene: String? = System.getProperty("bank.camera.scene")

    @Volatile
    var frameIntervalMillis: Long = 500L

    /** A running camera; stop() ends the frames. */
    class Session internal constructor(
        private val handler: Handler,
        private val tick: Runnable,
    ) {
        @Volatile
        var stopped = false
            private set

        fun stop() {
            stopped = true
            handler.removeCallbacks(tick)
        }
    }

    /** Starts sending frames to [analyzer] until [owner] is destroyed or the session is stopped. */
    fun start(owner: LifecycleOwner, analyzer: (ImageProxy) -> Unit): Session {
        val handler = Handler(Looper.getMainLooper())
        lateinit var session: Session
        val tick = object : Runnable {
            override fun run() {
                if (session.stopped) return
                analyzer(Frame(jpeg()))
                handler.postDelayed(this, frameIntervalMillis)
            }
        }
        session = Session(handler, tick)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                session.stop()
            }
        })
        handler.postDelayed(tick, frameIntervalMillis)
        return session
    }

    private const val WIDTH = 64
    private const val HEIGHT = 48

    private fun jpeg(): ByteArray {
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }

    /** One frame as CameraX hands it to an analyzer. */
    private class Frame(bytes: ByteArray) : ImageProxy {
        private val image = JpegImage(bytes)
        private var crop = Rect(0, 0, WIDTH, HEIGHT)
        private val planes = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = image.planes[0].buffer
        })

        override fun close() = image.close()
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, WIDTH, HEIGHT)
        }

        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = HEIGHT
        override fun getWidth() = WIDTH
        override fun getPlanes() = planes
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = image.timestamp
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {
            }
        }

        override fun getImage(): Image = image
    }

    /** The frame's JPEG as a media image with its one plane. */
    private class JpegImage(bytes: ByteArray) : Image() {
        private val buffer = ByteBuffer.wrap(bytes)
        private val time = System.nanoTime()
        private val plane = object : Image.Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = this@JpegImage.buffer
        }

        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = WIDTH
        override fun getHeight() = HEIGHT
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(plane)
        override fun close() {
        }
    }
}
