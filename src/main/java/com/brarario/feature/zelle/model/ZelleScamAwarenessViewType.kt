/*
 * Describes the two variants of a scam-awareness screen, each constant supplying its own string
 * resource IDs, view visibilities, cancelability and tag, so one value configures a whole screen.
 * SEND_MONEY shows the checkbox, hides the first heading and cannot be cancelled; SUSPECTED_FRAUD
 * does the reverse. fromName maps a stored name back to a constant.
 */
package com.brarario.feature.zelle.model

import android.view.View
import androidx.annotation.StringRes
import com.brarario.feature.zelle.R

enum class ZelleScamAwarenessViewType {

    SEND_MONEY {
        // The tag equals the constant's name, so fromName(tag) returns this same constant.
        override val tag get() = name
        override val isCancelable get() = false

        @get:StringRes
        override val titleResourceId get() = R.string.zelle_scam_awareness_send_money_title

        @get:StringRes
        override val heading1ResourceId: Int? get() = null

        @get:StringRes
        override val heading2ResourceId get() = R.string.zelle_scam_awareness_send_money_heading_2

        @get:StringRes
        override val bodyTextResourceId get() = R.string.zelle_scam_awareness_send_money

        @get:StringRes
        override val buttonTitleResourceId get() = R.string.alert_positive_button
        override val checkboxVisibility get() = View.VISIBLE
        override val heading1Visibility get() = View.GONE
    },
    SUSPECTED_FRAUD {
        override val tag get() = name
        override val isCancelable get() = true

        @get:StringRes
        override val titleResourceId get() = R.string.zelle_scam_awareness_suspected_fraud_title

        @get:StringRes
        override val heading1ResourceId: Int? get() = R.string.zelle_scam_awareness_suspected_fraud_heading_1

        @get:StringRes
        override val heading2ResourceId get() = R.string.zelle_scam_awareness_suspected_fraud_heading_2

        @get:StringRes
        override val bodyTextResourceId get() = R.string.zelle_scam_awareness_suspected_fraud

        @get:StringRes
        override val buttonTitleResourceId get() = R.string.title_review_payment
        override val checkboxVisibility get() = View.GONE
        override val heading1Visibility get() = View.VISIBLE
    };

    abstract val tag: String
    abstract val isCancelable: Boolean

    @get:StringRes
    abstract val titleResourceId: Int

    @get:StringRes
    abstract val heading1ResourceId: Int?

    @get:StringRes
    abstract val heading2ResourceId: Int

    @get:StringRes
    abstract val bodyTextResourceId: Int

    @get:StringRes
    abstract val buttonTitleResourceId: Int

    /**
     * Holds a View visibility constant: VISIBLE for SEND_MONEY, GONE for SUSPECTED_FRAUD.
     */
    abstract val checkboxVisibility: Int

    abstract val heading1Visibility: Int

    companion object {
        /**
         * Matches names exactly and case-sensitively: "SEND_MONEY" gives SEND_MONEY, while
         * "send_money", an unknown name or null gives null.
         */
        fun fromName(name: String?): ZelleScamAwarenessViewType? {
            return values().find { it.name == name }
        }
    }
}
