/*
 * Names the two display states for location services: search and detail.
 */
package com.brarario.feature.locationservices.enum_

enum class DisplayStateEnum {
    SEARCH,
    DETAIL
}
