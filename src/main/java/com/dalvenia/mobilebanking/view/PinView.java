/*
 * Draws a PIN entry indicator with totalInputSize slots in a row. Slots for digits already entered
 * are drawn as boxes and the remaining slots as thin horizontal dashes. The setters store a value
 * and call invalidate, and onDraw lays out the slots from the current size on each pass. The sizes
 * and colors are static and are resolved once from the application context.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.util.DisplayUtil;

public class PinView extends View {
    /**
     * kRadius is half the width of both shapes and half the height of a box; kLineRadius is half
     * the thickness of a dash.
     */
    private static int kRadius = (int) DisplayUtil.convertDpToPixel(12, DalveNiaApplication.getContext());
    private static int kLineRadius = (int) DisplayUtil.convertDpToPixel(2, DalveNiaApplication.getContext());
    private static int dashColor = DalveNiaApplication.getContext().getResources().getColor(R.color.dalvenia_pin_dash);
    private static int boxColor = DalveNiaApplication.getContext().getResources().getColor(R.color.dalvenia_pin_box);

    private int totalInputSize;

    private int currentInputPostion;

    private GradientDrawable dash;
    private GradientDrawable box;

    public int getCurrentInputPosition() {
        return currentInputPostion;
    }

    public void setCurrentInputPosition(int currentInputPosition) {
        this.currentInputPostion = currentInputPosition;
        invalidate();
    }

    public int getTotalInputSize() {
        return totalInputSize;
    }

    public void setTotalInputSize(int totalInputSize) {
        this.totalInputSize = totalInputSize;
        invalidate();
    }

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        box = new GradientDrawable();
        box.setColor(boxColor);

        dash = new GradientDrawable();
        dash.setColor(dashColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int totalWidth = getWidth();
        int totalHeight = getHeight();

        // totalInputSize is a divisor and must be set above zero before drawing. For example,
        // width 240 with 4 inputs gives stepWidth 60, so the slots are centered at x = 30, 90, 150
        // and 210.
        int stepWidth = (int) Math.floor(totalWidth / totalInputSize);
        int halfStepWidth = stepWidth / 2;

        int yPosition = totalHeight / 2;

        int xPosition = halfStepWidth;

        // Slots are 0-based: with position 2 and size 4, slots 0 and 1 are drawn as boxes and
        // slots 2 and 3 as dashes.
        for (int i = 0; i < totalInputSize; i++) {
            // When the position equals totalInputSize, this test is false for every slot, so all
            // slots are drawn as boxes.
            if (i >= currentInputPostion && currentInputPostion != totalInputSize) {
                // The dash is as wide as a box but only 2 * kLineRadius tall, centered on the same
                // point.
                dash.setBounds(DisplayUtil.rectMake(xPosition - kRadius, yPosition - kLineRadius, kRadius * 2, kLineRadius * 2));
                dash.draw(canvas);
            }
            else {
                box.setBounds(DisplayUtil.rectMake(xPosition - kRadius, yPosition - kRadius, kRadius * 2, kRadius * 2));
                box.draw(canvas);
            }

            xPosition += stepWidth;
        }
    }
}
