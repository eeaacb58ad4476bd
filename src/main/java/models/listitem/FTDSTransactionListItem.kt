package models.listitem

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import textformatter.FormatterModeTwo

/**
 * POJO class for a transaction list item.
 *
 * To create a [FTDSTransactionListItem] set any needed parameters (see below) and call build()
 *
 * @property primaryText primary display text of your item
 * @property secondaryText secondary display text of your item
 * @property tertiaryText $OPTIONAL tertiary display text of your item
 * @property amountText currency amount displayed in your item
 * @property statusText $OPTIONAL status text of your item
 * @property primaryTextResId $OPTIONAL primary display text of type resources id
 * @property secondaryTextResId $OPTIONAL secondary display text of type resources id
 * @property tertiaryTextResId $OPTIONAL tertiary display text of type resources id
 * @property statusTextResId $OPTIONAL status text of type resources id
 * @property leftIconDrawable $OPTIONAL resource id of the drawable to be displayed for the item
 * @property leftIconTintColor $OPTIONAL color used to tint the drawable of the item
 */
@Parcelize
class FTDSTransactionListItem private constructor(
    val leftIconDrawable: Int?,
    val leftIconTintColor: Int?,
    val primaryText: String,
    val primaryTextResId: Int?,
    val secondaryText: String,
    val secondaryTextResId: Int?,
    val tertiaryText: String?,
    val tertiaryTextResId: Int?,
    val amountText: String,
    val statusText: String?,
    val statusTextResId: Int?
) : Parcelable {

    /**
     * Builder class used to create the [FTDSTransactionListItem] object.
     */
    data class Builder(
        var leftIconDrawable: Int? = null,
        var leftIconTintColor: Int? = null,
        var primaryText: String = "",
        val primaryTextResId: Int? = null,
        var secondaryText: String = "",
        val secondaryTextResId: Int? = null,
        var tertiaryText: String? = null,
        val tertiaryTextResId: Int? = null,
        var amountText: String = "",
        var statusText: String? = null,
        val statusTextResId: Int? = null
    ) {
        /**
         * Formats a raw amount using the FormatterModeTwo and the given [direction]
         */
        fun formatAmount(rawAmount: Double, direction: Direction) {
            // BigDecimal.valueOf goes through Double.toString, so 0.1 gives "0.1" rather than its
            // long binary expansion. Values below 1e-3 come out in E notation (1e-7 gives
            // "1.0E-7"). NaN and infinities throw NumberFormatException.
            val stringAmount = BigDecimal.valueOf(rawAmount).toString()
            // Only the first component of the formatter's result is kept.
            val (formattedAmount) = FormatterModeTwo.INSTANCE.format(stringAmount, null)
            // This overwrites any amountText set earlier. NONE's null sign is dropped, so the text
            // has no leading space. INCOMING gives "+", one space, then the formatted amount.
            amountText = listOf(direction.sign, formattedAmount)
                    .filterNotNull()
                    .joinToString(" ")
        }

        /**
         * Build method used to create the [FTDSTransactionListItem] object.
         */
        fun build(): FTDSTransactionListItem {
            // Nothing is validated here. Unset texts stay "" or null, and a text and its resource
            // id may both be passed on. Each call copies the builder's current values.
            return FTDSTransactionListItem(
                leftIconDrawable,
                leftIconTintColor,
                primaryText,
                primaryTextResId,
                secondaryText,
                secondaryTextResId,
                tertiaryText,
                tertiaryTextResId,
                amountText,
                statusText,
                statusTextResId
            )
        }
    }

    /**
     * Enum that represents amount direction.
     */
    enum class Direction(val sign: String?) {
        /**
         * NONE uses null rather than "" so formatAmount drops the sign and its separator.
         */
        INCOMING("+"), OUTGOING("-"), NONE(null)
    }
}
