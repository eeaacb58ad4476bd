package com.brarario.feature.movemoney.fragments

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.widget.TextView
import com.brarario.feature.movemoney.R
import models.sheet.FTDSBottomSheetOptions

/**
 * The prepare methods only set the custom layout. The matching Content methods fill its text once
 * the view is inflated.
 */
interface CutoffDetailsAlertable {
    /**
     * Prepares a bottom sheet for cutoff and details of whats considered a long transfer
     *
     * @param context - the calling context
     * @return the prepared bottom sheet options
     */
    fun prepareCutoffDetailsTransfer(context: Context): FTDSBottomSheetOptions {
        // context is unused. Transfer and bill pay share this layout and differ only in the text
        // their Content methods set.
        val layout = R.layout.item_view_mm_cutoff_times_details
        return FTDSBottomSheetOptions.Builder(context, contentViewResId = layout).build()
    }

    /**
     * Sets the text for the customLayout when in the transfer context
     *
     * @param view - the view of the custom layout being used
     */
    fun prepareCutoffDetailsTransferContent(view: View) {
        val longCutoffMessage = view.findViewById<TextView>(R.id.longCutoffMessage)
        val longCutoffBullet1 =
            SpannableString(view.context.getString(R.string.long_cutoff_bullet_1))
        // BulletSpan is a paragraph span, so covering the first character marks that paragraph.
        // The string must not be empty, or setSpan(0, 1) throws.
        longCutoffBullet1.setSpan(
            BulletSpan(BULLET_SPAN_WIDTH),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val longCutoffBullet2 =
            SpannableString(view.context.getString(R.string.long_cutoff_bullet_2))
        longCutoffBullet2.setSpan(
            BulletSpan(BULLET_SPAN_WIDTH),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val longCutoffBullet3 =
            SpannableString(view.context.getString(R.string.long_cutoff_bullet_3))
        longCutoffBullet3.setSpan(
            BulletSpan(BULLET_SPAN_WIDTH),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The intro comes first, then the bullets in order. Spans on the appended strings are kept
        // by SpannableStringBuilder.
        val longCutoffString = SpannableStringBuilder(
            view.context.getString(R.string.long_cutoff_message)
        )
            .append(longCutoffBullet1)
            .append(longCutoffBullet2)
            .append(longCutoffBullet3)

        longCutoffMessage.text = longCutoffString
    }

    /**
     * Prepares a bottom sheet for the bill pay cutoff details
     *
     * @param context - the calling context
     * @return the prepared bottom sheet options
     */
    fun prepareCutoffDetailsBillPay(context: Context): FTDSBottomSheetOptions {
        val layout = R.layout.item_view_mm_cutoff_times_details
        return FTDSBottomSheetOptions.Builder(context, contentViewResId = layout).build()
    }

    /**
     * Sets the text for the customLayout when in the bill pay context
     *
     * @param view - the view of the custom layout being used
     */
    fun prepareCutoffDetailsBillPayContent(view: View) {
        // Bill pay shows plain text with no bullets.
        val longCutoffMessage = view.findViewById<TextView>(R.id.longCutoffMessage)
        longCutoffMessage.text = view.context.getString(R.string.billpay_cutoff)
    }

    companion object {
        /**
         * Gap width in pixels between each bullet and its text.
         */
        const val BULLET_SPAN_WIDTH = 25
    }
}
