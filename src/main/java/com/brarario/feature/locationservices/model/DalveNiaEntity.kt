/*
 * Holds one location record that can be parcelled and serialized, and builds a distance label for
 * it. getDistance measures from an optional user location to displayCoordinate and appends the
 * type's display name, or returns that name alone when no user location is given.
 */
package com.brarario.feature.locationservices.model

import android.location.Location
import android.os.Parcelable
import com.brarario.feature.locationservices.enum_.LocationTypeEnum
import com.brarario.feature.locationservices.enum_.PartnerTypeEnum
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DalveNiaEntity(
    val name: String,
    val address: Address,
    val distance: Distance,
    val type: LocationTypeEnum? = LocationTypeEnum.ATM,
    val partnerType: PartnerTypeEnum?,
    val phone: String?,
    val formattedHours: List<DayHours>?,
    val formattedDriveUpHours: List<DayHours>?,
    val accessType: String?,
    val appointmentScheduleURL: String?,
    val displayCoordinate: Coordinate,
    val locationServices: List<String>
) : Parcelable {
    fun getDistance(userLocation: Location?): String? {
        var distance: String?
        if (userLocation == null) {
            distance = type?.displayName
        } else {
            val endLoc = Location("")
            endLoc.latitude = displayCoordinate.latitude
            endLoc.longitude = displayCoordinate.longitude
            // Meters to miles
            distance = String.format("%.1f", userLocation.distanceTo(endLoc) * 0.000621371192)
            distance += " miles to ${type?.displayName}"
        }
        return distance
    }
}
