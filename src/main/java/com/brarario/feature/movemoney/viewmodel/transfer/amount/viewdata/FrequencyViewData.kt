/*
 * Describes the frequency row. From a TransactionFrequency and an editable flag it builds the
 * row's list item and works out which related fields are visible. The derived values are computed
 * once, at construction, so a different frequency needs a new instance. Parceling stores only the
 * three constructor values, and the creator recomputes the rest by calling the constructor.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails

/**
 * @param frequency - the frequency of the transfer we want to set
 * @param isEditable - determines if the frequency can be edited. This determines its state
 *                     on the screen.
 * @param isVisible - possibly don't show the Frequency field on the Amount Screen.
 */
data class FrequencyViewData(
    private var frequency: TransactionFrequency,
    private var isEditable: Boolean,
    val isVisible: Boolean = true
) : Parcelable {

    /**
     * The value text is the frequency's display string. A non-editable row passes null as the
     * third argument, and the editable flag also goes in as the fourth.
     */
    val frequencyListItem: FTDSListItemDetails = FTDSListItemDetails(
        StringResource(MoveMoneyResources.string.frequency),
        StringResource(frequency.displayString),
        if (isEditable) 2131231011 else null,
        isEditable
    )

    val startDateVisible: Boolean
    val numTransactionsVisible: Boolean

    /**
     * Both branches show the start date, and only ONE_TIME hides the transaction-count field. Any
     * other frequency, such as a monthly one, sets both flags true.
     */
    init {
        when (frequency) {
            TransactionFrequency.ONE_TIME -> {
                startDateVisible = true
                numTransactionsVisible = false
            }
            else -> {
                startDateVisible = true
                numTransactionsVisible = true
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The frequency is stored by enum name, so valueOf in the creator throws if that name is
        // no longer in TransactionFrequency. The booleans go in as 1 or 0, read back in the same
        // order.
        dest.writeString(frequency.name)
        dest.writeInt(if (isEditable) 1 else 0)
        dest.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FrequencyViewData> {
        override fun createFromParcel(parcel: Parcel): FrequencyViewData {
            return FrequencyViewData(
                TransactionFrequency.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FrequencyViewData?> {
            return arrayOfNulls(size)
        }
    }
}
