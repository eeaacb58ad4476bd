/*
 * Holds a set of money-transfer limits and sends it across Android parcels: two flags (loaded,
 * expressAvailable) and eleven optional StringResource texts, standard and express pairs for
 * per-transfer, daily and monthly limits and remainders, plus the internal account name.
 * writeToParcel writes the flags as ints, then for each text a presence int followed by that
 * text's own parcel form. CREATOR reads them back in the same order, so any field added, removed
 * or moved must change both sides at once.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource

/**
 * Every property is a var with a default, so an instance built with no arguments is unloaded, has
 * express unavailable and has every text null.
 */
data class LimitsInformation (
    var loaded: Boolean = false,
    var expressAvailable: Boolean = false,

    var internalAccountName: StringResource? = null,

    var perTransferStandard: StringResource?  = null,
    var perTransferExpress: StringResource?  = null,

    var dailyStandard: StringResource?  = null,
    var dailyExpress: StringResource?  = null,

    var dailyRemainingStandard: StringResource?  = null,
    var dailyRemainingExpress: StringResource?  = null,

    var monthlyStandard: StringResource?  = null,
    var monthlyExpress: StringResource?  = null,

    var monthlyRemainingStandard: StringResource?  = null,
    var monthlyRemainingExpress: StringResource?  = null
) : Parcelable {
    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (loaded) 1 else 0)
        dest.writeInt(if (expressAvailable) 1 else 0)
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null for
        // the writeToParcel call below; the same pattern repeats for each field.
        val internalAccountName = this.internalAccountName
        if(internalAccountName == null){
            // A 0 marker means null and no payload follows. With only dailyStandard set, the
            // stream is: two flag ints, three 0s, a 1 with the dailyStandard payload, then seven
            // 0s.
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The payload comes from StringResource itself and is read back by
            // StringResource.CREATOR, so those two must consume the same bytes or every later
            // field is misread.
            internalAccountName.writeToParcel(dest, flags)
        }
        val perTransferStandard = this.perTransferStandard
        if(perTransferStandard == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            perTransferStandard.writeToParcel(dest, flags)
        }
        val perTransferExpress = this.perTransferExpress
        if(perTransferExpress == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            perTransferExpress.writeToParcel(dest, flags)
        }
        val dailyStandard = this.dailyStandard
        if(dailyStandard == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dailyStandard.writeToParcel(dest, flags)
        }
        val dailyExpress = this.dailyExpress
        if(dailyExpress == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dailyExpress.writeToParcel(dest, flags)
        }
        val dailyRemainingStandard = this.dailyRemainingStandard
        if(dailyRemainingStandard == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dailyRemainingStandard.writeToParcel(dest, flags)
        }
        val dailyRemainingExpress = this.dailyRemainingExpress
        if(dailyRemainingExpress == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dailyRemainingExpress.writeToParcel(dest, flags)
        }
        val monthlyStandard = this.monthlyStandard
        if(monthlyStandard == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            monthlyStandard.writeToParcel(dest, flags)
        }
        val monthlyExpress = this.monthlyExpress
        if(monthlyExpress == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            monthlyExpress.writeToParcel(dest, flags)
        }
        val monthlyRemainingStandard = this.monthlyRemainingStandard
        if(monthlyRemainingStandard == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            monthlyRemainingStandard.writeToParcel(dest, flags)
        }
        val monthlyRemainingExpress = this.monthlyRemainingExpress
        if(monthlyRemainingExpress == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            monthlyRemainingExpress.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitsInformation> = object : Parcelable.Creator<LimitsInformation> {
            override fun createFromParcel(parcel: Parcel): LimitsInformation {
                // Kotlin evaluates named arguments in the order written, so these readInt calls
                // consume the stream in exactly the order writeToParcel produced it.
                return LimitsInformation(
                    loaded = parcel.readInt() != 0,
                    expressAvailable = parcel.readInt() != 0,
                    internalAccountName = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    perTransferStandard = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    perTransferExpress = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    dailyStandard = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    dailyExpress = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    dailyRemainingStandard = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    dailyRemainingExpress = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    monthlyStandard = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    monthlyExpress = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    monthlyRemainingStandard = if(parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    monthlyRemainingExpress = if(parcel.readInt() != 0) StringResource.CREATOR.createFromParcel(parcel) else null
                )
            }

            // Returns an array of nulls that the caller fills.
            override fun newArray(size: Int): Array<LimitsInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
