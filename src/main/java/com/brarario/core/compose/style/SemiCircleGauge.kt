/*
 * Renders a semicircular gauge. SemiCircleGauge shows a top block with the formatted current
 * value, derives a fill fraction from currentValue and maxValue, and hands it to
 * SemicircleProgressBar. That bar animates the fraction up from 0 after a delay. It draws the
 * fraction as up to 1000 short arc segments shaded from the theme's warning color to its error
 * color, with an inside label and the formatted max value centered over the arc. Both values go
 * through formatValue, which accepts only Double or Int, and null label colors fall back to a
 * resource color.
 */
package com.brarario.core.compose.style

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Stacks the inside label above the passed value. The value line appears only when
 * isDisplayMaxValue is set, and formatValue throws for any Number other than Double or Int.
 */
@Composable
private fun LabelWithValue(
    insideLabelParams: InsideLabelParams,
    currentValue: Number
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(top = 10.dp)
    ) {
        // Top label
        StyledText(
            text = insideLabelParams.insideLabel,
            color = insideLabelParams.insideLabelColor ?: colorResource(2131100928),
            fontStyle = 2132017503,
            fontSize = insideLabelParams.insideLabelFontSize,
            fontWeight = FontWeight.SemiBold)

        // Current value (formatted based on the type)
        if (insideLabelParams.isDisplayMaxValue) {
            val formattedValue = formatValue(currentValue)
            StyledText(
                text = formattedValue,
                color = insideLabelParams.insideLabelColor ?: colorResource(2131100928),
                fontStyle = 2132017503,
                fontSize = insideLabelParams.insideLabelFontSize,
                fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Converts the Int size to sp and wraps the Int style in a FontStyle before handing both to Text.
 */
@Composable
private fun StyledText(
    text: String,
    color: Color,
    fontStyle: Int,
    fontSize: Int,
    fontWeight: FontWeight
) {
    Text(
        text = text,
        color = color,
        fontSize = fontSize.sp,
        fontStyle = FontStyle(fontStyle),
        fontWeight = fontWeight
    )
}

/**
 * currentValue and maxValue must be Double or Int whenever their display flags are on, since each
 * is then passed to formatValue.
 */
@Composable
fun SemiCircleGauge(
    semiCircleComponentData: SemiCircleComponentData
) {
    Box(
        modifier = Modifier
            .background(semiCircleComponentData.backgroundColor)
            , contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(
                start = 2.dp,
                top = 2.dp,
                end = 2.dp,
                bottom = 8.dp
            ), // Adding padding
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top label with optional icon and the current value
            formatValueBlock(semiCircleComponentData.topLabelParams,semiCircleComponentData.currentValue,
                semiCircleComponentData.icon,
            )

            Spacer(modifier = Modifier.height(15.dp))

                    // Calculate percentage without losing precision
            val percentage = if (semiCircleComponentData.maxValue.toDouble() != 0.0) {
                        (semiCircleComponentData.maxValue.toDouble() - semiCircleComponentData.currentValue.toDouble()) / semiCircleComponentData.maxValue.toDouble()
                    } else {
                        0.0 // Handle division by zero if maxValue is 0
                    }

                    // Convert the result to Float for the progress bar
            val percentageFloat = percentage.toFloat()

                    // The fraction is the share of maxValue still left, not the share used. For
                    // example, maxValue 200 and currentValue 50 give (200 - 50) / 200 = 0.75, so
                    // three quarters of the arc fills. A currentValue above maxValue gives a
                    // negative fraction, which draws no segments.
                    SemicircleProgressBar(
                        params = SemicircleProgressBarParams(
                            percentage = percentageFloat,
                            maxValue = semiCircleComponentData.maxValue,
                            insideLabelParams = semiCircleComponentData.insideLabelParams,
                            color = semiCircleComponentData.color,
                            strokeSize = semiCircleComponentData.strokeSize,
                            fillParent = semiCircleComponentData.fillParent
                        )
                    )

                }
            }
        }

@Composable
private fun SemicircleProgressBar(params: SemicircleProgressBarParams) {
    // strokeSize is used as raw pixels, not dp, and has 20 px added at draw time.
    val strokeWidthPx = params.strokeSize
    // Without fillParent, the canvas is twice this wide and this tall, 140 by 70 dp.
    val diameter = 70.dp
    // The arc starts at the left end of the semicircle
    val arcStartAngle = -180f
    // Animation target, starts at 0
    var animatedPercentageTarget by remember {
        mutableFloatStateOf(0f)
    }

    // The target starts at 0 and is set only inside the effect below, so the first frame shows an
    // empty arc. After a 1000 ms delay the fill grows over 1700 ms, and later changes animate from
    // wherever the value currently is.
    val animatedPercentage = animateFloatAsState(
        targetValue = animatedPercentageTarget,
        animationSpec = tween(durationMillis = 1700, delayMillis = 1000),
        label = "percentage"
    )

    // Effect to set the target percentage whenever the percentage changes
    LaunchedEffect(params.percentage) {
        // Keyed on percentage, so it reruns only when the fraction changes, not on every
        // recomposition.
        animatedPercentageTarget = params.percentage
    }

    // Fill the parent if requested
    val modifier = if (params.fillParent) {
        Modifier.fillMaxSize() // Expand to the parent size
    } else {
        Modifier.height(diameter) // Otherwise, a fixed height
    }

    val canvasModifier = if (params.fillParent) {
        Modifier.fillMaxSize() // Expand the Canvas to the parent size
    } else {
        Modifier.width(diameter * 2).height(diameter) // Otherwise, a fixed size
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = canvasModifier) {
            // Half of this width is also the inset of the oval, so the stroke and its round caps
            // stay inside the canvas edges.
            val strokeWidth = strokeWidthPx + 20f  // Add padding to the stroke width
            // The oval fills the inset canvas, so the drawn upper half reaches down only to the
            // canvas middle.
            val rect = if (params.fillParent) {
                Rect(
                    left = strokeWidth / 2,
                    top = strokeWidth / 2,
                    right = size.width - strokeWidth / 2,
                    bottom = size.height - strokeWidth / 2
                )
            } else {
                // The bottom is 1.6 times the canvas height. This puts the oval's center, where
                // the arc ends lie, at 0.8 of the height plus a quarter stroke.
                Rect(
                    left = strokeWidth / 2,           // Adjust left for stroke padding
                    top = strokeWidth / 2,            // Adjust top for stroke padding
                    right = size.width - strokeWidth / 2,  // Adjust right for stroke padding
                    bottom = size.height * 0.8f * 2 // Extend the oval below the canvas so only its upper half shows
                )
            }

            val steps = 1000  // Higher steps = smoother animation
            // Only the animated part of the arc is drawn
            val drawnSteps = (steps * animatedPercentage.value).toInt()

            // Each segment spans 0.18 degrees, running clockwise from -180 (left end) over the top
            // toward 0 (right end). For percentage 0.75 the loop draws 750 segments, the last
            // starting at -180 + 0.749 × 180 ≈ -45.2 degrees.
            for (i in 0 until drawnSteps) {
                val startProgress = i.toFloat() / steps
                val endProgress = (i + 1).toFloat() / steps

                val startAngle = arcStartAngle + startProgress * 180
                val sweepAngle = (endProgress - startProgress) * 180

                // Calculate gradient colors step by step between the theme colors
                val startColor = lerp(Theme.currentTheme.warning, Theme.currentTheme.error, startProgress)
                val middleColor = lerp(Theme.currentTheme.warning, Theme.currentTheme.error, (startProgress + endProgress) / 2)
                val endColor = lerp(Theme.currentTheme.warning, Theme.currentTheme.error, endProgress)

                // Colors follow the position along the whole half circle, not along the filled
                // part. So a partly filled arc ends on a mixed color: at 0.5 the last segment is
                // about halfway between warning and error.
                drawArc(
                    brush = Brush.sweepGradient(
                        0f to startColor,
                        0.5f to middleColor,
                        1f to endColor
                    ),
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
                    topLeft = Offset(rect.left, rect.top),
                    size = Size(rect.width, rect.height)
                )
            }
        }
        // Centered over the arc by the Box. It receives maxValue, so the number it can show is the
        // maximum, not the current value.
        LabelWithValue(params.insideLabelParams, params.maxValue)
    }
}

/**
 * Shows the top label with an optional icon to its right, then the formatted current value in a
 * centered 150 dp line. When topLabel is null the whole row is skipped, hiding the icon too.
 */
@Composable
private fun formatValueBlock(
    topLabelParams: TopLabelParams,
    currentValue: Number,
    icon: ImageVector?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Top label with an optional trailing icon
        if (topLabelParams.topLabel != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = topLabelParams.topLabel,
                    color = topLabelParams.topLabelColor ?: colorResource(2131100928),
                    fontSize = 18.sp,
                    fontStyle = FontStyle(2132017507),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 8.dp).size(20.dp)
                    )
                }
            }
        }

        // Current value (formatted based on the type)
        if (topLabelParams.isDisplayCurrentValue) {
            Text(
                text = formatValue(currentValue),
                modifier = Modifier.width(150.dp),
                color = topLabelParams.topLabelColor ?: colorResource(2131100928),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

// Function to format the value based on its type
fun formatValue(num: Number): String {
    // Float, Long and every other Number type throw IllegalArgumentException, which propagates out
    // of the calling composable.
    return when (num) {
        is Double -> {
            // Locale.US symbols keep comma grouping and a dot decimal on any device, so 1234.5
            // becomes $1,234.50.
            val currencyFormat = DecimalFormat("'$'#,##0.00", DecimalFormatSymbols(Locale.US))
            currencyFormat.format(num) ?: "--"
        }
        is Int -> num.toString() // Treat as integer and just return the string
        else -> throw IllegalArgumentException("Unsupported type")
    }
}
