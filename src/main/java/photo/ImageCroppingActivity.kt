/*
 * Shows the image from the URI extra through Glide and lets the user pinch-zoom and drag it under
 * a circular crop overlay, then cuts out the circle and returns it as a saved JPEG file URI. Each
 * touch goes first to the scale detector, whose listener changes the shared scale and clears
 * isDragging, and then to the drag handling in onTouch. Both paths end in constrainImagePosition,
 * which keeps the scaled image covering the overlay's circleRect. clampScale ties the allowed zoom
 * to the view's size and runs again on every new view height. cropImage maps the circle from
 * screen space into bitmap pixels through the view's transformed hit rect.
 */
package photo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Range
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import databinding.ActivityImageCroppingBinding

class ImageCroppingActivity : AppCompatActivity(), View.OnTouchListener {
    /**
     * NONE skips synchronization, so the binding must only be touched from one thread; its first
     * use is in onCreate, which inflates it before setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImageCroppingBinding.inflate(layoutInflater)
    }
    /**
     * Replaced in onCreate from the intent and later passed to saveTempImage as the size limit for
     * the JPEG.
     */
    private var maxCroppedBytes = MAX_BYTE_LIMIT

    /**
     * Holds the activity so that a failed load can set the result and finish it.
     */
    private val imageLoadListener: ImageLoadListener by lazy {
        ImageLoadListener(this)
    }

    /*region Scale Controls */
    private var scale = 1f
    /**
     * Scale is cumulative: with scale 1.0 and a factor of 1.1 it becomes 1.1, and clampScale may
     * then pull it back into range.
     */
    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Any pinch stops panning until the next ACTION_DOWN, so the finger movements of a
            // pinch do not also drag the image.
            isDragging = false
            scale *= detector.scaleFactor
            binding.image.clampScale()
            return true
        }
    }

    private val scaleDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(this, scaleListener)
    }

    /**
     * The minimum scale makes the view's shorter unscaled side as wide as the crop circle, and the
     * maximum is three times that. Example: a circle 600 px wide on a 1080x800 view gives source
     * 800, a minimum of 0.75 and a maximum of 2.25, so a scale of 3 is cut to 2.25.
     */
    private fun ImageViewWithHeightFlow.clampScale() {
        val source = if (width > height) height else width
        val target = source.toFloat()
        val minScale = binding.cropCircleVail.circleRect.width() / target
        val maxScale = 3f * minScale
        val scaleRangeRestriction = Range(minScale, maxScale)
        // Before layout a zero width or height makes minScale infinite, so clamping is skipped
        // until the view has a size.
        if (scaleRangeRestriction.contains(Float.POSITIVE_INFINITY) || scaleRangeRestriction.contains(Float.NEGATIVE_INFINITY))
            return

        val scaleValue = when {
            scale > scaleRangeRestriction.upper -> {
                scaleRangeRestriction.upper
            }
            scale < scaleRangeRestriction.lower -> {
                scaleRangeRestriction.lower
            }
            else -> {
                scale
            }
        }
        scale = scaleValue
        scaleX = scale
        scaleY = scale
        // The edges move when the view is rescaled, so the position has to be checked against the
        // circle again.
        constrainImagePosition(x, y, this)
        invalidate()
    }
    /*endregion Scale Controls */

    /*region Drag Controls */
    private var activePointerId = -1
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Starts true so that a drag works before any pinch; ACTION_DOWN sets it true again.
     */
    private var isDragging = true

    /**
     * The view scales about its centre, so each scaled edge lies offset pixels beyond its unscaled
     * edge. x is clamped so that the scaled left edge never lies right of the circle's left and
     * the scaled right edge never lies left of its right. Example: width 800 and scale 1.5 give an
     * offset of 200; with circle edges 100 and 700, x is kept within -300 to 300. If both edges
     * fail at once, only the left or top rule is applied.
     */
    private fun constrainImagePosition(
        x: Float,
        y: Float,
        imageView: ImageViewWithHeightFlow
    ) {
        val zoomedBorders = binding.cropCircleVail.circleRect
        var targetX = x
        var targetY = y
        val imageBoundsRect = Rect(targetX.toInt(), targetY.toInt(), (targetX + imageView.width).toInt(), (targetY + imageView.height).toInt())
        val leftRightBorderOffset = ((imageView.width * scale) - imageView.width) / 2
        val topBottomBorderOffset = ((imageView.height * scale) - imageView.height) / 2

        if (imageBoundsRect.left > zoomedBorders.left + leftRightBorderOffset) {
            targetX = zoomedBorders.left + leftRightBorderOffset
        } else if (imageBoundsRect.right < zoomedBorders.right - leftRightBorderOffset) {
            targetX = zoomedBorders.right - leftRightBorderOffset - imageBoundsRect.width()
        }
        imageView.x = targetX

        if (imageBoundsRect.top > zoomedBorders.top + topBottomBorderOffset) {
            targetY = zoomedBorders.top + topBottomBorderOffset
        } else if (imageBoundsRect.bottom < zoomedBorders.bottom - topBottomBorderOffset) {
            targetY = zoomedBorders.bottom - topBottomBorderOffset - imageBoundsRect.height()
        }
        imageView.y = targetY
    }

    /*end */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // When extras exist but lack this key, getInt returns 0 rather than MAX_BYTE_LIMIT.
        maxCroppedBytes = intent.extras?.getInt(MAX_IMAGE_BYTES_KEY) ?: MAX_BYTE_LIMIT
        val uri = intent.extras?.getParcelable(IMAGE_URI_KEY) as Uri?

        Glide.with(this)
            .load(uri)
            .listener(imageLoadListener)
            .into(binding.image)

        // Collects only while the activity is at least STARTED; each new height changes the
        // minimum scale, so the scale and position are clamped again.
        lifecycleScope.launch {
            binding.image.viewHeight.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    binding.image.clampScale()
                }
        }

        // The listener sits on the root view so that gestures anywhere in the layout move the
        // image.
        binding.root.setOnTouchListener(this@ImageCroppingActivity)
        binding.leftButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.rightButton.setOnClickListener {
            cropImage()
        }
    }

    /**
     * Every event reaches the scale detector before any drag handling. The event is consumed with
     * true, and any exception thrown during handling returns false instead.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        view ?: return false
        motionEvent?.let { scaleDetector.onTouchEvent(it) }
        return try {
            // Touch listeners are expected to call performClick so that click and accessibility
            // handling still runs.
            view.performClick()
            val action = motionEvent?.actionMasked
            if (action == null) { // do nothing
            } else if (action == MotionEvent.ACTION_DOWN) {
                // A down event that already carries several pointers is consumed without starting
                // a drag.
                if (motionEvent!!.pointerCount > 1) {
                    return true
                }
                isDragging = true
                activePointerId = motionEvent.getPointerId(0)
                lastTouchX = motionEvent.getX(activePointerId)
                lastTouchY = motionEvent.getY(activePointerId)
            } else if (action == MotionEvent.ACTION_MOVE) {
                val x: Float = motionEvent!!.getX(activePointerId)
                val y: Float = motionEvent.getY(activePointerId)
                val dx = x - lastTouchX
                val dy = y - lastTouchY
                if (isDragging) {
                    // Multiplier amplifies the drag distance
                    val multiplier = 1.3f
                    // With the 1.3 multiplier, a 10 px finger move shifts the image by 13 px
                    // before it is constrained.
                    val targetX = binding.image.x + dx * multiplier
                    val targetY = binding.image.y + dy * multiplier
                    constrainImagePosition(targetX, targetY, binding.image)
                }
                // Updated even when not dragging, so the next delta is measured from the latest
                // position.
                lastTouchX = x
                lastTouchY = y
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Only the pointer id is reset; isDragging keeps its value until the next down
                // event.
                activePointerId = -1
            }

            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Takes the drawable at its intrinsic size, maps the circle's bounding rect into it as
     * fractions of the view's hit rect, masks the region to a circle, saves it and returns the
     * file URI as the result.
     */
    private fun cropImage() {
        val imageView = binding.image
        // Until Glide has set a drawable there is nothing to crop, so the tap does nothing.
        val drawable = binding.image.drawable ?: return
        val originalWidth = drawable.intrinsicWidth
        val originalHeight = drawable.intrinsicHeight

        val bitmap: Bitmap
        // Get the bitmap that represents the drawable at its intrinsic resolution
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            }

            // The bitmap is reused when it already matches the intrinsic size; otherwise it is
            // scaled to that size, so the crop fractions apply to one consistent resolution.
            bitmap = if (originalWidth == bitmapDrawable.bitmap!!.width && originalHeight == bitmapDrawable.bitmap!!.height) {
                bitmapDrawable.bitmap!!
            } else {
                Bitmap.createScaledBitmap(bitmapDrawable.bitmap!!, originalWidth, originalHeight, /* filter = */ true)
            }
        } else {
            // Other drawables are drawn into a new ARGB bitmap with temporary bounds, and the
            // saved bounds are restored so that the displayed drawable is unchanged.
            val saveBounds = drawable.copyBounds()

            bitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            drawable.setBounds(0, 0, originalWidth, originalHeight)
            drawable.draw(canvas)
            drawable.bounds = saveBounds
        }


        val cropRect = binding.cropCircleVail.circleRect
        // Scale crop rect coordinates to bitmap coordinates
        val scaledImageViewSpaceRect = Rect()
        // getHitRect gives the view's bounds in its parent's coordinates after translation and
        // scale are applied.
        imageView.getHitRect(scaledImageViewSpaceRect)

        /*
            Get the x and y scale from the scaled cropRect space to the full size actual image.
            This puts the crop rect in the coordinate space of the full size actual image.
            Then take the left and right edges and scale them to the
            full size actual image so we know what to crop in the actual image.
         */
        val scaledWidth = scaledImageViewSpaceRect.width()
        val scaledHeight = scaledImageViewSpaceRect.height()
        // Example: a hit rect at left 0 and 1000 wide with circle edges 200 and 800 gives
        // fractions of 0.2 and 0.8, which map to 400 and 1600 on a 2000 px bitmap.
        val left = ((cropRect.left - scaledImageViewSpaceRect.left).toFloat() / scaledWidth).clampPercent()
        val top = ((cropRect.top - scaledImageViewSpaceRect.top).toFloat() / scaledHeight).clampPercent()
        val right = ((cropRect.right - scaledImageViewSpaceRect.left).toFloat() / scaledWidth).clampPercent()
        val bottom = ((cropRect.bottom - scaledImageViewSpaceRect.top).toFloat() / scaledHeight).clampPercent()
        // Each fraction multiplied by the bitmap width and height
        val finalCropRect = Rect(
            (left * bitmap.width).toInt(),
            (top * bitmap.height).toInt(),
            (right * bitmap.width).toInt(),
            (bottom * bitmap.height).toInt()
        )
        // createBitmap rejects a zero width or height, so a crop rect collapsed by clamping makes
        // this call throw.
        val output = Bitmap.createBitmap(finalCropRect.width(), finalCropRect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, finalCropRect.width(), finalCropRect.height())
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        // The radius comes from the width alone, so for a rect that is not square the circle fits
        // its width.
        canvas.drawCircle(finalCropRect.width() / 2f, finalCropRect.height() / 2f, finalCropRect.width() / 2f, paint)
        // SRC_IN keeps the source pixels only where the circle was drawn and leaves the rest
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The source rect and the destination rect have the same size, so the pixels are copied
        // one to one.
        canvas.drawBitmap(bitmap, finalCropRect, rect, paint)
        setResult(RESULT_OK, Intent().apply { putExtra(IMAGE_URI_KEY, Uri.fromFile(this@ImageCroppingActivity.saveTempImage(output, maxCroppedBytes))) })
        finish()
    }

    /**
     * Keeps each edge fraction within 0 to 1, so the crop never reaches outside the bitmap.
     */
    private fun Float.clampPercent(): Float {
        return if (this > 1f) {
            1f
        } else {
            if (this < 0f) {
                0f
            } else {
                this
            }
        }
    }


    companion object {
        /**
         * Callers use these keys both to pass the inputs and to read the cropped URI from the
         * result.
         */
        const val IMAGE_URI_KEY = "IMAGE_URI_EXTRA"
        const val MAX_IMAGE_BYTES_KEY = "MAX_CROPPED_IMAGE_BYTES_EXTRA"

        const val MAX_BYTE_LIMIT = 500_000 // 500kB
    }

    class ImageLoadListener(private val activity: ImageCroppingActivity) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide go on and set the drawable on the target.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean = false

        // Image failed to load: report it and close
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // -10 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
            // failed load apart from a cancel.
            activity.setResult(-10)
            activity.finish()
            return false
        }
    }
}
