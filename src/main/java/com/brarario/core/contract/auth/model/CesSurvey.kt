/*
 * Holds one survey, identified by a numeric ID and a feature string, that can be serialized with
 * kotlinx or passed as an Android Parcelable. The two derived keys combine both constructor
 * values, while question, comments and response are mutable fields set after construction.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class  CesSurvey(
    val surveyID: Int,
    val feature: String
) : Parcelable {

    var question: String? = null
    var comments: String? = null
    var response: Int = 0

    val promptKey:String
        get() {
            // For feature "login" and surveyID 3, this yields "login.3_PROMPT".
            return "$feature.${surveyID}_PROMPT"
        }

    val questionKey:String
        get() {
            return "$feature.${surveyID}_QUESTION"
        }

    override fun describeContents(): Int {
        return 0
    }

    // Only the constructor properties travel through the parcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(surveyID)
        out.writeString(feature)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CesSurvey> = Creator()
    }

    class Creator : Parcelable.Creator<CesSurvey> {

        /**
         * Reads the values in the same order that writeToParcel wrote them: the Int first, then
         * the String.
         */
        override fun createFromParcel(source: Parcel): CesSurvey {
            return CesSurvey(
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CesSurvey?> {
            return arrayOfNulls(size)
        }

    }
}
