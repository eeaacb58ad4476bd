/*
 * Holds a section index and an optional list of StyleWords, deserialized from JSON and flattened
 * into a Parcel by hand. writeToParcel writes sectionIndex and then words, each behind an int
 * presence flag, and Creator.createFromParcel reads them back in that same order.
 */
package com.brarario.feature.accountopen.models.account

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StyleConfig(
    @SerialName("sectionIndex") val sectionIndex: Int? = 0,
    @SerialName("words") val words: List<StyleWords>? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleConfig> = Creator()
    }

    class Creator : Parcelable.Creator<StyleConfig> {

        override fun newArray(size: Int): Array<StyleConfig?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): StyleConfig {
            // A 0 flag yields null here, not the constructor default of 0, so a null sectionIndex
            // is still null after a round trip.
            val sectionIndex = if(parcel.readInt() != 0){
                parcel.readInt()
            }else{
                null
            }
            // Presence flag, then size and the items
            val words = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<StyleWords>(size).apply {
                    // StyleWords items have no class-name prefix, so their creator is called
                    // directly.
                    repeat(size) { add(parcelableCreator<StyleWords>().createFromParcel(parcel)) }
                }
            } else {
                null
            }
            return StyleConfig(
                sectionIndex,
                words,
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            sectionIndex?.let {
                writeInt(1)
                // The value follows the 1 flag, and sectionIndex is known to be non-null inside
                // this let.
                writeInt(sectionIndex)
            }?: writeInt(0)
            words?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            }
                ?: writeInt(0)
        }
    }

}
