/*
 * Works out the dimensions of a contact circle (diameter, logo size, text size, margins and
 * enclosing container size) for the screen it appears on, which is chosen by a ContactCircleType.
 * Every per-type fraction comes through floatResourceProvider and is scaled by circleWidth, a
 * diameter in dp built from dimension resources and display density. Nothing is cached: each
 * public getter re-reads resources and display metrics on every access, so results follow the
 * current configuration. All returned Int values share circleWidth's dp unit, not pixels.
 */
package com.brarario.feature.zelle.utils

import android.content.Context
import com.brarario.feature.zelle.enums.ContactCircleType
import com.brarario.feature.zelle.R
import kotlin.math.roundToInt

/**
 * The provider parameter defaults to one built from the same context; passing another lets the
 * fractions be supplied without reading resources.
 */
class ContactCircleLayout (
    val type: ContactCircleType,
    val context: Context,
    private val floatResourceProvider: FloatResourceProviding = FloatResourceProvider(context)) {

    /**
     * Holds values in the same dp unit as circleWidth; circleMargins fills them in left, top,
     * right, bottom order.
     */
    data class Margins(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )

    /**
     * circleSize and logoSize are always square, so width equals height for them; only
     * containerViewSize can differ.
     */
    data class Size(
        val width: Int,
        val height: Int
    )

    /**
     * Fraction of the circle diameter used for the logo; with 0.5 and a 40 dp circle, logoWidth is
     * 20. Because this when is an expression over an enum, adding a ContactCircleType fails to
     * compile until every getter below gains a branch.
     */
    private val logoToImageSizePercentage: Float get(): Float {
        return when (type) {
            ContactCircleType.ZELLE_TIPS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_logo_zelle_tips_size_percentage)
            ContactCircleType.DIALOG_BOX -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_logo_dialog_box_size_percentage)
            ContactCircleType.ACTIVITY_DETAILS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_logo_activity_details_size_percentage)
            ContactCircleType.CONFIRMATION_SHEET -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_logo_confirmation_sheet_size_percentage)
            ContactCircleType.LIST_ITEM -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_logo_list_item_size_percentage)
            ContactCircleType.RECENT_RECIPIENT -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_logo_recent_recipient_size_percentage)
        }
    }

    /**
     * Fraction of the diameter used for textSize, e.g. 0.4 of 40 dp gives 16.
     */
    private val textToCircleSizePercentage: Float get(): Float {
        return when (type) {
            ContactCircleType.ZELLE_TIPS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_text_zelle_tips_size_percentage)
            ContactCircleType.DIALOG_BOX -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_text_dialog_box_size_percentage)
            ContactCircleType.ACTIVITY_DETAILS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_text_activity_details_size_percentage)
            ContactCircleType.CONFIRMATION_SHEET -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_text_confirmation_sheet_size_percentage)
            ContactCircleType.LIST_ITEM -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_text_list_item_size_percentage)
            ContactCircleType.RECENT_RECIPIENT -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_text_recent_recipient_size_percentage)
        }
    }

    /**
     * The leading fraction fills Margins.left, with no check of layout direction.
     */
    private val circleLeadingMarginPercentage: Float get(): Float {
        return when (type) {
            ContactCircleType.ZELLE_TIPS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_zelle_tips_left_percentage)
            ContactCircleType.DIALOG_BOX -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_dialog_box_left_percentage)
            ContactCircleType.ACTIVITY_DETAILS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_activity_details_left_percentage)
            ContactCircleType.CONFIRMATION_SHEET -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_confirmation_sheet_left_percentage)
            ContactCircleType.LIST_ITEM -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_list_item_left_percentage)
            ContactCircleType.RECENT_RECIPIENT -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_recent_recipient_left_percentage)
        }
    }

    /**
     * The trailing fraction fills Margins.right.
     */
    private val circleTrailingMarginPercentage: Float get() {
        return when (type) {
            ContactCircleType.ZELLE_TIPS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_zelle_tips_right_percentage)
            ContactCircleType.DIALOG_BOX -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_dialog_box_right_percentage)
            ContactCircleType.ACTIVITY_DETAILS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_activity_details_right_percentage)
            ContactCircleType.CONFIRMATION_SHEET -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_confirmation_sheet_right_percentage)
            ContactCircleType.LIST_ITEM -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_list_item_right_percentage)
            ContactCircleType.RECENT_RECIPIENT -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_recent_recipient_right_percentage)
        }
    }

    /**
     * Top and bottom fractions, like the side ones, are multiplied by the diameter, not by any
     * height.
     */
    private val circleTopMarginPercentage: Float get(): Float {
        return when (type) {
            ContactCircleType.ZELLE_TIPS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_zelle_tips_top_percentage)
            ContactCircleType.DIALOG_BOX -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_dialog_box_top_percentage)
            ContactCircleType.ACTIVITY_DETAILS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_activity_details_top_percentage)
            ContactCircleType.CONFIRMATION_SHEET -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_confirmation_sheet_top_percentage)
            ContactCircleType.LIST_ITEM -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_list_item_top_percentage)
            ContactCircleType.RECENT_RECIPIENT -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_recent_recipient_top_percentage)
        }
    }

    private val circleBottomMarginPercentage: Float get(): Float {
        return when (type) {
            ContactCircleType.ZELLE_TIPS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_zelle_tips_bottom_percentage)
            ContactCircleType.DIALOG_BOX -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_dialog_box_bottom_percentage)
            ContactCircleType.ACTIVITY_DETAILS -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_activity_details_bottom_percentage)
            ContactCircleType.CONFIRMATION_SHEET -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_confirmation_sheet_bottom_percentage)
            ContactCircleType.LIST_ITEM -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_list_item_bottom_percentage)
            ContactCircleType.RECENT_RECIPIENT -> floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_margin_recent_recipient_bottom_percentage)
        }
    }

    //divide by screen density to get dp measures of actual size
    private val circleWidth : Float get(): Float {
        // getDimension returns pixels, so dividing by density gives dp: 48 dp at density 3 reads
        // as 144 px and comes back as 48.
        return when (type) {
            ContactCircleType.ZELLE_TIPS -> context.resources.getDimension(R.dimen.zelle_contacts_circle_diameter_zelle_tips) / context.resources.displayMetrics.density
            ContactCircleType.DIALOG_BOX -> context.resources.getDimension(R.dimen.zelle_contacts_circle_diameter_dialog_box) / context.resources.displayMetrics.density
            ContactCircleType.ACTIVITY_DETAILS -> context.resources.getDimension(R.dimen.zelle_contacts_circle_diameter_activity_details) / context.resources.displayMetrics.density
            ContactCircleType.CONFIRMATION_SHEET -> context.resources.getDimension(R.dimen.zelle_contacts_circle_diameter_confirmation_sheet) / context.resources.displayMetrics.density
            ContactCircleType.LIST_ITEM -> context.resources.getDimension(R.dimen.zelle_contacts_circle_diameter_list_item) / context.resources.displayMetrics.density
            // scales with the screen width, bounded by a dimension resource
            ContactCircleType.RECENT_RECIPIENT -> {
                // screenWidth is in dp, so multiplying by density gives pixels again: 0.2 × 360 dp
                // × 2.0 = 144 px. That is capped by the pixel diameter resource (say 120 px)
                // before dividing by density, giving 60 dp, so wide screens stop growing the
                // circle.
                val size = floatResourceProvider.getFloat(R.dimen.zelle_contacts_circle_diameter_recent_recipient_percentage) * screenWidth * context.resources.displayMetrics.density
                size.coerceAtMost(context.resources.getDimension(R.dimen.zelle_contacts_circle_diameter_recent_recipient)) / context.resources.displayMetrics.density
            }
        }
    }

    /**
     * toInt truncates, so a 47.9 dp diameter gives 47, while logo and margins round the same value
     * to 48.
     */
    val circleSize: Size get(): Size {
        return Size(circleWidth.toInt(), circleWidth.toInt())
    }

    val logoSize: Size get(): Size {
        return Size(logoWidth, logoWidth)
    }

    val containerViewSize: Size get(): Size {
        return Size(containerViewWidth, containerViewHeight)
    }

    /**
     * Rounded rather than truncated, unlike circleSize and textSize.
     */
    private val logoWidth: Int get() {
        return (logoToImageSizePercentage * circleWidth).roundToInt()
    }

    /**
     * Truncated toward zero, e.g. 0.45 × 35 = 15.75 gives 15, in the same dp unit as the diameter.
     */
    val textSize: Int get(): Int {
        return (textToCircleSizePercentage * circleWidth).toInt()
    }

    /**
     * Each side is its fraction times the untruncated diameter, rounded; 0.125 × 48 gives 6.
     */
    val circleMargins: Margins get(): Margins {
        return Margins(
            (circleLeadingMarginPercentage * circleWidth).roundToInt(),
            (circleTopMarginPercentage * circleWidth).roundToInt(),
            (circleTrailingMarginPercentage * circleWidth).roundToInt(),
            (circleBottomMarginPercentage * circleWidth).roundToInt()
        )
    }

    /**
     * Uses the truncated diameter plus both side margins, e.g. 48 + 6 + 6 = 60; each access
     * recomputes circleMargins twice.
     */
    private val containerViewWidth: Int get(): Int {
        return circleWidth.toInt() + circleMargins.left + circleMargins.right
    }

    /**
     * Same sum vertically; equals the width only when top plus bottom equals left plus right.
     */
    private val containerViewHeight: Int get(): Int {
        return circleWidth.toInt() + circleMargins.top + circleMargins.bottom
    }

    /**
     * Converts the pixel width to dp and truncates: 1080 px at density 2.625 is 411.4, giving 411.
     */
    private val screenWidth: Int get(): Int {
        return (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
    }

}
