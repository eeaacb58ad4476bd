/*
 * Alert is a dashboard message that can be deserialized with kotlinx.serialization and passed
 * between Android components as a Parcel. writeToParcel writes the fields in declaration order,
 * and Creator.createFromParcel reads them back in exactly the same order. Nested lists and the
 * account are written and read by their own Parcelable code. Any new field must be added at the
 * same position in both methods, or every later read will be shifted.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Alert(
    val type: String,
    val id: String,
    val title: String,
    val text: String,
    val sentDate: String,
    val actions: List<String>?,
    val actionTaken: String?,
    val actionTakenDate: String?,
    val read: Boolean,
    val expired: Boolean?,
    val actionable: Boolean?,
    val products: List<AlertProduct>?,
    val fraudTransactions: List<AlertFraudTransaction>?,
    val wireTransactions: List<WireTransaction>?,
    val account: Account?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These five strings must be non-null, because createFromParcel reads them back with a
        // non-null assertion.
        dest.writeString(type)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(sentDate)
        // Parcel's string and string-list writers record null themselves, so these three fields
        // need no separate presence flag.
        dest.writeStringList(actions)
        dest.writeString(actionTaken)
        dest.writeString(actionTakenDate)
        // Booleans are stored as ints: true is 1 and false is 0.
        dest.writeInt(if (read) 1 else 0)
        // Example: expired = false writes 1 and then 0, expired = null writes only 0, so a
        // nullable Boolean takes one or two ints.
        expired?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        actionable?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // Example: two products write 1, then 2, then the two product records one after another.
        // An empty list writes 1 and 0, which stays distinct from null.
        products?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (product in it) {
                product.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        fraudTransactions?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (fraudTransaction in it) {
                fraudTransaction.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        wireTransactions?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (wireTransaction in it) {
                wireTransaction.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        // The account has no size field because it is a single object.
        account?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert {
            // The non-null assertion throws if the parcel holds null here. That only happens if
            // the writer's order or types differ.
            val type = parcel.readString()!!
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val text = parcel.readString()!!
            val sentDate = parcel.readString()!!
            val actions = parcel.createStringArrayList()
            val actionTaken = parcel.readString()
            val actionTakenDate = parcel.readString()
            val read = parcel.readInt() != 0
            // The presence flag is read first. The value int is read only when the flag is
            // nonzero, which mirrors the one-or-two-int layout.
            val expired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val actionable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val products = if (parcel.readInt() == 0) {
                null
            } else {
                // The count written by writeToParcel sets the list's capacity and the number of
                // records to read.
                val size = parcel.readInt()
                val list = ArrayList<AlertProduct>(size)
                repeat(size) { list.add(AlertProduct.CREATOR.createFromParcel(parcel)) }
                list
            }
            val fraudTransactions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AlertFraudTransaction>(size)
                repeat(size) { list.add(AlertFraudTransaction.CREATOR.createFromParcel(parcel)) }
                list
            }
            val wireTransactions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<WireTransaction>(size)
                // parcelableCreator looks up WireTransaction's generated CREATOR instead of naming
                // a CREATOR field directly.
                repeat(size) { list.add(parcelableCreator<WireTransaction>().createFromParcel(parcel)) }
                list
            }
            val account = if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel)
            return Alert(
                type,
                id,
                title,
                text,
                sentDate,
                actions,
                actionTaken,
                actionTakenDate,
                read,
                expired,
                actionable,
                products,
                fraudTransactions,
                wireTransactions,
                account
            )
        }

        /**
         * Android uses this to build typed arrays of Alert. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = Creator()
    }
}
