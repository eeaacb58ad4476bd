/*
 * Models an offer's attributes as a sealed type with two variants: Standard, which carries the
 * full content, and Invalid, which carries none. JSON goes through a custom serializer, and
 * Android parceling is written by hand. Standard writes its fields in a fixed order, putting a 0/1
 * presence flag and an element count before each nullable list. Its Creator must read in exactly
 * that order, or every later field is misread. Invalid writes one int, which its Creator reads
 * back and discards.
 */
package com.brarario.core.marketing.cre.model.offers

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.marketing.utils.serializers.CREOfferAttributesSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CREOfferAttributesSerializer::class)
sealed class CREOfferAttributes() : Parcelable {

    @Serializable
    @SerialName("standard")
    data class Standard(
        val title: String?,
        val descriptionSections: List<CREOfferDescription>?,
        val actions: List<CREOfferAction>?,
        val disclosureLabel: String?,
        val disclosureLink: String?,
    ) : CREOfferAttributes() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is title, then a sections flag (0 for null, 1 for present) followed by size and
         * entries, then the same for actions, then the two disclosure strings. For example, two
         * sections write 1, 2, then both entries.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            if (descriptionSections == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionSections.size)
                for (v in descriptionSections) {
                    // Sections are written inline without a class name, so createFromParcel must
                    // rebuild them with the CREOfferDescription creator rather than
                    // readParcelable.
                    v.writeToParcel(dest, flags)
                }
            }
            if (actions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(actions.size)
                for (v in actions) {
                    // writeParcelable records each action's class name, and readParcelable in
                    // createFromParcel relies on it to pick the creator.
                    dest.writeParcelable(v, flags)
                }
            }
            dest.writeString(disclosureLabel)
            dest.writeString(disclosureLink)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Standard> = Creator()
        }

        class Creator : Parcelable.Creator<Standard> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Standard {
                val title = parcel.readString()
                // A flag of 1 followed by a size of 0 restores an empty list, so empty and null
                // stay distinct after a round trip.
                val descriptionSections: List<CREOfferDescription>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<CREOfferDescription>(size).apply {
                        for (i in 0 until size) {
                            add(parcelableCreator<CREOfferDescription>().createFromParcel(parcel))
                        }
                    }
                }
                val actions: List<CREOfferAction?>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<CREOfferAction?>(size).apply {
                        for (i in 0 until size) {
                            // readParcelable returns nullable elements, which is why the list is
                            // built as List<CREOfferAction?> and cast to the declared type when
                            // Standard is constructed.
                            add(parcel.readParcelable(Standard::class.java.classLoader))
                        }
                    }
                }
                val disclosureLabel = parcel.readString()
                val disclosureLink = parcel.readString()
                return Standard(
                    title,
                    descriptionSections,
                    actions as List<CREOfferAction>?, disclosureLabel, disclosureLink
                )
            }

            override fun newArray(size: Int): Array<Standard?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    class Invalid : CREOfferAttributes() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This int carries no data, but its write and the read in createFromParcel must stay
            // paired so the parcel position lines up.
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Invalid> = Creator()
        }

        class Creator : Parcelable.Creator<Invalid> {
            override fun createFromParcel(parcel: Parcel): Invalid {
                parcel.readInt()
                return Invalid()
            }

            override fun newArray(size: Int): Array<Invalid?> {
                return arrayOfNulls(size)
            }
        }

    }
}
