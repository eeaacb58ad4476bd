/*
 * Holds a bottom drawer's title, bullet body text and optional icon, and resolves the bullets to
 * strings with a Context. It parcels only the title and icon, through a writer and a Creator that
 * must read in the same order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString

class BottomDrawerViewData(
    val titleText: StringResource,
    var iconDrawableID: Int? = null
) : Parcelable {
    var bodyText: List<StringResource> = ArrayList<StringResource>()
    /**
     * A single body is kept both as a one-item bullet list and in body, while the other
     * constructors leave body null.
     */
    constructor(title: StringResource, body: StringResource) : this(title) {
        bodyText = listOf(body)
        this.body = body
    }
    constructor(title: StringResource, body: List<StringResource>) : this(title) {
        bodyText = body
    }

    constructor(title: StringResource, body: List<StringResource>, icon: Int?) : this(title) {
        bodyText = body
        iconDrawableID = icon
    }

    /**
     * Initializers run within the primary constructor call, before any secondary constructor body,
     * so these defaults never overwrite values set there.
     */
    var body: StringResource? = null
    var bodyTextToStrList: MutableList<String> = ArrayList()
    /**
     * Clears and refills the same shared list on each call, so a list returned earlier changes
     * when this runs again.
     */
    fun getBodyStringVal(context: Context): List<String> {
        bodyTextToStrList.clear()
        bodyText.forEach { bullet -> bodyTextToStrList.add(bullet.toString(context)) }
        return bodyTextToStrList
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is the title, then 0 for no icon, or 1 followed by the icon id, and
     * createFromParcel reads it back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        titleText.writeToParcel(parcel, flags)
        if (iconDrawableID == null) {
            parcel.writeInt(0)
        } else {
            iconDrawableID?.let { id ->
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
        }
    }

    /**
     * Creates drawer view data from the title and optional icon written to a parcel
     */
    class Creator : Parcelable.Creator<BottomDrawerViewData> {
        override fun createFromParcel(parcel: Parcel): BottomDrawerViewData {
            val title = StringResource.CREATOR.createFromParcel(parcel)
            // Only a non-zero flag is followed by an icon int, so the second read happens only
            // then.
            val icon = if (parcel.readInt() == 0) null else parcel.readInt()
            return BottomDrawerViewData(
                title, icon
            )
        }

        override fun newArray(size: Int): Array<BottomDrawerViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomDrawerViewData> = Creator()
    }
}
