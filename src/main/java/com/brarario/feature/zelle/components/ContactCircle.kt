/*
 * Shows a contact avatar as a round card holding one of three things: a small-business view, a
 * bitmap or initials, plus an optional Zelle-ready logo on top. Each observed property reruns
 * setVisibility, which picks the visible view from all current values, while type resizes every
 * part through adjustLayout. apply fills the properties from a Recipient, masking the thumbnail to
 * a circle first. getIllustrationDrawable lays the view out off-screen and renders it into a
 * fixed-size bitmap.
 */
package com.brarario.feature.zelle.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import thumbnail.ThumbnailBitmapLoader
import app.view.dpToPx
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.ContactCircleBinding
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.enums.ContactCircleType
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.utils.ContactCircleLayout
import kotlin.properties.Delegates

/**
 * Contact image from thumbnail, or from a set bitmap or initial letters
 */
class ContactCircle @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = ContactCircleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The observer runs after the field is stored, so setVisibility sees the new value. A null
     * value leaves the old bitmap in the ImageView, but setVisibility hides that view.
     */
    var imageResource: Bitmap? by Delegates.observable<Bitmap?>(null) { _, _, newValue ->
        setVisibility()
        if (newValue != null) {
            binding.image.setImageBitmap(newValue)
        }
    }

    /**
     * The content description puts a dot after each letter, so "JD" becomes "J.D.". Null initials
     * clear the text and give a blank description.
     */
    var initials: String? by Delegates.observable<String?>(null) { _, _, _ ->
        setVisibility()
        binding.initialsTextView.text = initials
        val charSequence = StringBuilder()
        initials?.forEach {
            charSequence.append(it)
            charSequence.append(".")
        }
        binding.initialsTextView.contentDescription = charSequence.toString()
    }

    /**
     * Small-business status wins over both image and initials in setVisibility.
     */
    var isSmallBusiness: Boolean by Delegates.observable(false) { _, _, _ ->
        setVisibility()
    }

    var isZelleReady: Boolean by Delegates.observable(true) { _, _, _ ->
        setVisibility()
    }

    var type: ContactCircleType by Delegates.observable(ContactCircleType.LIST_ITEM) { _, _, _ ->
        adjustLayout()
    }

    init {
        // The finally block recycles the TypedArray even when ContactCircleType.valueOf throws on
        // an unknown type name.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.ContactCircle,
            0, 0
        ).apply {
            try {
                getString(R.styleable.ContactCircle_initials)?.let {
                    this@ContactCircle.initials = it
                }
                // A resource id of 0 means the attribute is absent, so only positive ids are
                // decoded.
                getResourceId(R.styleable.ContactCircle_image, 0).let {
                    if (it > 0) {
                        this@ContactCircle.imageResource = BitmapFactory.decodeResource(resources, it)
                    }
                }
                this@ContactCircle.isSmallBusiness =
                    getBoolean(R.styleable.ContactCircle_isSmallBusiness, false)
                // With the attribute absent this is false, which overrides the property's default
                // of true.
                this@ContactCircle.isZelleReady =
                    getBoolean(R.styleable.ContactCircle_isZelleReady, false)
                getString(R.styleable.ContactCircle_type)?.let {
                    type = ContactCircleType.valueOf(it)
                    adjustLayout()
                }
            } finally {
                recycle()
            }
        }
    }

    private fun adjustCircleLayoutParams(layout: ContactCircleLayout) {
        with(layout.circleSize) {
            // The cast assumes the card's parent supplies MarginLayoutParams, or it throws
            // ClassCastException. All sizes are in dp and become pixels here.
            val lp = binding.cardView.layoutParams as MarginLayoutParams
            lp.width = dpToPx(context, width.toFloat()).toInt()
            lp.height = dpToPx(context, height.toFloat()).toInt()
            with(layout.circleMargins) {
                lp.setMargins(
                    dpToPx(context, left.toFloat()).toInt(),
                    dpToPx(context, top.toFloat()).toInt(),
                    dpToPx(context, right.toFloat()).toInt(),
                    dpToPx(context, bottom.toFloat()).toInt(),
                )
            }
            // Assigning the params back makes the view apply the new size and margins.
            binding.cardView.layoutParams = lp
        }
    }

    private fun adjustContainerLayoutParams(layout: ContactCircleLayout) {
        with(layout.containerViewSize) {
            val lp = binding.root.layoutParams
            lp.width = dpToPx(context, width.toFloat()).toInt()
            lp.height = dpToPx(context, height.toFloat()).toInt()
            binding.root.layoutParams = lp
        }
    }

    /**
     * The container, circle and logo get their sizes from the layout for the current type. The
     * text-size setter reads its value as sp, and requestLayout applies all of it.
     */
    private fun adjustLayout() {
        ContactCircleLayout(type, context).apply {
            adjustContainerLayoutParams(this)
            adjustCircleLayoutParams(this)
            adjustLogoLayoutParams(this)

            binding.initialsTextView.textSize = this.textSize.toFloat()
        }

        requestLayout()
    }

    private fun adjustLogoLayoutParams(layout: ContactCircleLayout) {
        with(layout.logoSize) {
            val lp = binding.zelleReadyLogo.layoutParams
            lp.width = dpToPx(context, width.toFloat()).toInt()
            lp.height = dpToPx(context, height.toFloat()).toInt()
            binding.zelleReadyLogo.layoutParams = lp
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs after super.onLayout, so the width is final. Half the width turns a square
        // card into a circle, e.g. 48 px wide gives radius 24, and integer division gives 24 for
        // 49 as well.
        binding.cardView.radius = (binding.cardView.width/2).toFloat()
    }

    /**
     * Every view is hidden first, then exactly one of small business, image or initials is shown.
     * The logo is set on its own.
     */
    private fun setVisibility() {
        binding.smallBusiness.visibility = View.GONE
        binding.image.visibility = View.GONE
        binding.initialsTextView.visibility = View.GONE
        binding.zelleReadyLogo.visibility = View.GONE

        if (isSmallBusiness) {
            binding.smallBusiness.visibility = View.VISIBLE
        } else if (imageResource != null) {
            binding.image.visibility = View.VISIBLE
        } else {
            binding.initialsTextView.visibility = View.VISIBLE
        }

        binding.zelleReadyLogo.visibility = if (isZelleReady) View.VISIBLE else View.GONE
    }

    /**
     * Configure the contact circle for the recipient depending on the UI type
     *
     *
     * 1. Set the layout depending on the UI type
     * 2. Renders the thumbnail as a circular image if present
     * 3. Set the initials and their accessibility description
     * 4. Show the small business and Zelle ready indicators
     */
    fun apply(
        recipient: Recipient,
        contactCircleType: ContactCircleType,
        zrcState: ZelleReadyState
    ): ContactCircle {
        /**
         * 1. Set the layout depending on the UI type
         */
        type = contactCircleType

        /**
         * 2. Renders the thumbnail as a circular image if present
         */
        recipient.thumbnail?.let {
            // A null or empty thumbnail leaves imageResource as it was. If the loader returns
            // null, imageResource becomes null and initials show instead.
            if (it.isNotEmpty()) {
                var bitmap: Bitmap? = ThumbnailBitmapLoader.load(context, it)

                // An opaque circle is drawn first, then SRC_IN keeps bitmap pixels only where the
                // circle is, leaving the corners transparent. A 100×60 bitmap gives a centred
                // circle of radius 30, with both sides clear.
                imageResource = bitmap?.let { b ->
                    val output = Bitmap.createBitmap(b.width, b.height, Bitmap.Config.ARGB_8888)

                    val paint = Paint().apply {
                        isAntiAlias = true
                    }

                    // The radius is half the shorter side, with the circle centred in the bitmap. A
                    // 80×80 bitmap gives r = 40, a circle filling the square.
                    val bitmapRadius =
                        if (b.width < b.height)
                            b.width.toFloat() / 2
                        else
                            b.height.toFloat() / 2

                    // Paint(paint) copies anti-aliasing into the mask paint, and only the transfer
                    // mode is added.
                    val maskPaint = Paint(paint).apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    }
                    val rect = Rect(0, 0, b.width, b.height)

                    Canvas(output).apply {
                        drawCircle(b.width.toFloat() / 2, b.height.toFloat() / 2, bitmapRadius, paint)
                        drawBitmap(b, rect, rect, maskPaint)
                    }

                    output
                }

            }
        }

        /**
         * 3. Set the initials and their accessibility description
         */
        this.initials = recipient.initials

        /**
         * 4. Show the small business and Zelle ready indicators
         */
        this.isSmallBusiness = !recipient.businessName.isNullOrEmpty()

        // Each assignment reruns setVisibility, so the last one decides the final state.
        isZelleReady = zrcState.isZelleReady(recipient.recipientToken)

        // Returning this lets callers chain, e.g. with getIllustrationDrawable.
        return this
    }

    fun getIllustrationDrawable(): Drawable {
        /*
         * The dialog box always show the image at the same size.
         */
        val size = context.resources.getDimension(R.dimen.avatar_card_radius).toInt()

        // The view is not attached to a window, so it is measured at exactly size by size and laid
        // out by hand. The last layout call runs onLayout, which sets the card radius before
        // drawing.
        layout(0, 0, size, size)
        measure(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
        layout(0, 0, measuredWidth, measuredHeight);

        // draw paints the whole view tree into a square bitmap of the same size, which is then
        // wrapped as a drawable.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)

        return BitmapDrawable(resources, bitmap)
    }
}
