/*
 * Draws a horizontal row of progress markers joined by connector lines, showing how far a user is
 * through a numbered sequence of steps. Steps are 1-based: markers before currentStep are filled,
 * the marker at currentStep uses the highlight color, and later markers are outlined; connectors
 * are solid before currentStep and dashed from it on. The setters store a value and call
 * invalidate, and onDraw recomputes the whole layout from the current width and height on each
 * pass. init builds the paints and drawables once, using dimensions and colors held in static
 * fields that every instance shares. Subclasses can shift the row vertically through
 * getCenterOffsetPixels.
 */
package com.dalvenia.mobilebanking.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.util.DisplayUtil;

public class PendingActionProgressView extends LinearLayout {
    /**
     * Dimensions are converted from dp once, when the class loads, using the application context,
     * so every instance shares the same pixel sizes.
     */
    private static int kDashWidth = (int) DisplayUtil.convertDpToPixel(3, DalveNiaApplication.getContext());
    private static int kRadius = (int) DisplayUtil.convertDpToPixel(3, DalveNiaApplication.getContext());
    private static int kDashedLinePadding = (int) DisplayUtil.convertDpToPixel(4, DalveNiaApplication.getContext());
    private static int kImagePadding = (int) DisplayUtil.convertDpToPixel(3, DalveNiaApplication.getContext());
    private static int kStrokeWidth = (int) DisplayUtil.convertDpToPixel(1, DalveNiaApplication.getContext());

    /**
     * Colors are resolved from resources once at class load and shared by all instances.
     */
    private static int backgroundColor = DalveNiaApplication.getContext().getResources().getColor(R.color.dalvenia_progress_background);
    private static int dashColor = DalveNiaApplication.getContext().getResources().getColor(R.color.dalvenia_progress_dash);
    private static int normalBoxColor = DalveNiaApplication.getContext().getResources().getColor(R.color.dalvenia_progress_normal_box);
    private static int hotBoxColor = DalveNiaApplication.getContext().getResources().getColor(R.color.dalvenia_progress_hot_box);

    private static int kOneDP = (int) DisplayUtil.convertDpToPixel(1, DalveNiaApplication.getContext());
    private static int kTwoDP = (int) DisplayUtil.convertDpToPixel(2, DalveNiaApplication.getContext());
    private static int kFiveDP = (int) DisplayUtil.convertDpToPixel(5, DalveNiaApplication.getContext());

    private Paint paint;

    private int totalSteps;

    private int currentStep;

    private Paint linePaint;

    private Path linePath;

    private DashPathEffect pathEffect;

    private GradientDrawable filledDot;
    private GradientDrawable currentDot;
    private GradientDrawable emptyDot;

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
        invalidate();
    }

    public PendingActionProgressView(Context context) {
        super(context);
        init();
    }

    public PendingActionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PendingActionProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void init() {
        // A LinearLayout, as a ViewGroup, skips onDraw by default; without this call none of the
        // markers would appear.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePath = new Path();
        linePaint = new Paint();
        linePaint.setColor(dashColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(kStrokeWidth);

        // Dash pattern with kDashWidth pixels drawn, then kDashedLinePadding pixels skipped,
        // starting at phase 0.
        pathEffect = new DashPathEffect(new float[]{kDashWidth, kDashedLinePadding}, 0);

        // The three marker drawables differ only in color: filled and current use one color for
        // fill and outline, while empty fills with the background color and keeps the normal-color
        // outline, so it reads as a hollow marker.
        filledDot = new GradientDrawable();
        filledDot.setColor(normalBoxColor);
        filledDot.setStroke(kOneDP, normalBoxColor);

        currentDot = new GradientDrawable();
        currentDot.setColor(hotBoxColor);
        currentDot.setStroke(kOneDP, hotBoxColor);

        emptyDot = new GradientDrawable();
        emptyDot.setColor(backgroundColor);
        emptyDot.setStroke(kOneDP, normalBoxColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Draws this view on a software layer on API levels that support layer types, so the
            // canvas draws the dashed path in software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int totalWidth = getWidth();
        int totalHeight = getHeight();

        // totalSteps is a divisor here and must be set above zero before the first draw. For
        // example, width 300 with 4 steps gives stepWidth 75 and halfStepWidth 37, so the markers
        // are centered at x = 37, 112, 187 and 262.
        int stepWidth = (int) Math.floor(totalWidth / totalSteps);
        int halfStepWidth = stepWidth / 2;

        int xPosition = halfStepWidth;
        // The vertical center of the view plus any offset a subclass returns.
        int yPosition = (totalHeight / 2) + getCenterOffsetPixels();

        // Draw background
        paint.setColor(backgroundColor);
        // Fills the whole canvas, clearing anything drawn earlier.
        canvas.drawPaint(paint);

        // Draw connecting lines, dashed from the current step on
        for (int i = 1; i < totalSteps; i++) {
            Rect lineFrame;

            // With currentStep 2 and 4 steps, connector 1 is solid and connectors 2 and 3 are
            // dashed. The dashed frame is offset further right and made narrower than the solid
            // one, so the dashes leave a gap next to each marker.
            if (i >= currentStep) {
                lineFrame = DisplayUtil.rectMake(xPosition + kImagePadding + kTwoDP, yPosition, stepWidth
                        - kImagePadding * 2 - kFiveDP, kOneDP);

                // linePath is reused for every connector, so it must be reset; otherwise earlier
                // segments would be drawn again with this connector's path effect.
                linePath.reset();
                linePath.moveTo(lineFrame.left, lineFrame.top);
                linePath.lineTo(lineFrame.right, lineFrame.top);

                // linePaint is shared by both branches, so the path effect is set or cleared on
                // every iteration.
                linePaint.setPathEffect(pathEffect);
            }
            else {
                lineFrame = DisplayUtil.rectMake(xPosition + kTwoDP, yPosition, stepWidth - kOneDP, kOneDP);

                linePath.reset();
                linePath.moveTo(lineFrame.left, lineFrame.top);
                linePath.lineTo(lineFrame.right, lineFrame.top);

                linePaint.setPathEffect(null);
            }

            canvas.drawPath(linePath, linePaint);

            xPosition += stepWidth;
        }

        // Draw dots
        xPosition = halfStepWidth;
        for (int i = 1; i <= totalSteps; i++) {
            // A square frame 2 * kRadius wide, centered on the step's point.
            Rect dotFrame = DisplayUtil.rectMake(xPosition - kRadius, yPosition - kRadius, kRadius * 2, kRadius * 2);

            // If currentStep is 0, no marker is highlighted and every marker is drawn empty; if it
            // is greater than totalSteps, every marker is drawn filled.
            if (i < currentStep) {
                filledDot.setBounds(dotFrame);
                filledDot.draw(canvas);
            }
            else if (i == currentStep) {
                currentDot.setBounds(dotFrame);
                currentDot.draw(canvas);
            }
            else {
                emptyDot.setBounds(dotFrame);
                emptyDot.draw(canvas);
            }

            xPosition += stepWidth;
        }
    }

    /**
     * Override to make the progress line move up or down
     *
     * @return Number of pixels to move the progress circles up or down
     */
    protected int getCenterOffsetPixels() {
        return 0;
    }
}
