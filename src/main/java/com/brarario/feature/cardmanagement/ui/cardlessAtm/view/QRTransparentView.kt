/*
 * Draws the overlay for the scanner screen. First a white layer at 0xCC alpha covers the whole
 * view. Then a centred rectangle is cleared to full transparency, and helper text is drawn above
 * and below it. onDraw must keep this order: the text positions read transparentRectF, which the
 * clearing step recomputes from the current size on each draw.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.brarario.feature.cardmanagement.R

class QRTransparentView constructor(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    companion object {
        private const val TEXT_SIZE =
            16f //This Text Size is Considered Display Independent pixel (DIP)
        private const val TRANSPARENCY_PERCENT = "#CC" //80% opacity
    }

    // Paint Objects
    private val semiTransparentPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // This yields "#CCFFFFFF", white with alpha 0xCC (204 of 255).
        color = Color.parseColor(TRANSPARENCY_PERCENT + "FFFFFF")
    }

    private val helperTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = getDIPValueForPixels(TEXT_SIZE)
    }

    private val fullTransparentPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        // CLEAR mode erases the pixels under the rectangle, including the white layer drawn before
        // it, rather than painting over them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var transparentRectF: RectF = RectF()

    private fun addTextToTransparentRectangle(canvas: Canvas?) {
        //Align text sixteen dips above transparentRectF
        canvas?.drawText(
            context.getString(R.string.qr_code_center_helper_text),
            width.toFloat() / 2,
            transparentRectF.top - getDIPValueForPixels(TEXT_SIZE),
            helperTextPaint
        )

        //Align text eighteen dips below transparentRectF
        canvas?.drawText(
            context.getString(R.string.qr_code_scan_automatically),
            width.toFloat() / 2,
            transparentRectF.bottom + getDIPValueForPixels(TEXT_SIZE + 2),
            helperTextPaint
        )
    }

    private fun drawTransparentRectangleInCenter(canvas: Canvas?) {
        // The rectangle spans the middle three fifths of the width and a quarter of the height,
        // centred. For a 1000 by 2000 view: left 200, right 800, top (2000 - 500) / 2 = 750,
        // bottom 2000 - 750 = 1250. Integer division drops remainders before the conversion to
        // float.
        transparentRectF = RectF(
            (width / 5).toFloat(),
            ((height - (height / 4)) / 2).toFloat(),
            (width - (width / 5)).toFloat(),
            (height - ((height - (height / 4)) / 2)).toFloat()
        )
        canvas?.drawRect(
            transparentRectF,
            fullTransparentPaint
        )
    }

    /**
     * Treats the argument as dp and returns pixels for the current display density. At density
     * 2.0, 16 becomes 32.
     */
    private fun getDIPValueForPixels(pixels: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            pixels,
            resources.displayMetrics
        )
    }

    private fun setSlightTransparencyToEntireView(canvas: Canvas?) {
        val transparentRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        //To Draw a semi-transparent rectangle over the entire view.
        canvas?.drawRect(
            transparentRectF, semiTransparentPaint
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setSlightTransparencyToEntireView(canvas)
        drawTransparentRectangleInCenter(canvas)
        addTextToTransparentRectangle(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
