/*
 * Carries a string resource ID, its format arguments and an optional plural quantity, so text can
 * be built without a Context and resolved later. The secondary constructors reduce a string,
 * BigDecimal or Int to one argument. writeToParcel and createFromParcel must keep the same field
 * order: ID, argument list, a 0/1 flag, then the quantity only when the flag is 1.
 */
package com.brarario.feature.movemoney.helpers

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.R
import java.math.BigDecimal

data class StringResource(
    val stringID: Int = 0,
    val args: List<String> = listOf(),
    val quantity: Int? = null
) : Parcelable {

    constructor(inString: String?) : this(R.string.any_string, inString)

    /**
     * amount is a BigDecimal that is formatted with two fraction digits and used as the only argument
     *
     */
    constructor(stringID: Int, amount: BigDecimal, quantity: Int? = null) : this(
        stringID,
        listOf(AmountFormat.formatAmountOrEmpty(2, amount)),
        quantity
    )
    /**
     * Special case for string with String
     */
    constructor(stringID: Int, inString: String?, quantity: Int? = null) : this(
        stringID,
        listOf(if (inString != null) inString else ""),
        quantity
    )
    /**
     * Uses the Int amount as the only argument
     *
     * @param stringID
     * @param amount
     * @param quantity
     */
    constructor(stringID: Int, amount: Int, quantity: Int? = null) : this(stringID, listOf(amount.toString()), quantity)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stringID)
        dest.writeStringList(args)
        // A presence flag comes before the quantity because writeInt cannot carry null: quantity 3
        // writes 1 then 3, and null writes only 0.
        when (quantity) {
            null -> { dest.writeInt(0)  }
            else -> { dest.writeInt(1)
                dest.writeInt(quantity) }
        }


    }

    companion object CREATOR : Parcelable.Creator<StringResource> {
        override fun createFromParcel(parcel: Parcel): StringResource {
            // Arguments are evaluated left to right, so the reads follow the written order.
            return StringResource(
                parcel.readInt(),
                parcel.createStringArrayList(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                })
        }

        override fun newArray(size: Int): Array<StringResource?> {
            return arrayOfNulls(size)
        }
    }
}
