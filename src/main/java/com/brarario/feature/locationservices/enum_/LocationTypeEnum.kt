/*
 * Lists each location kind with a display label and a drawable resource id for its icon.
 */
package com.brarario.feature.locationservices.enum_

import com.brarario.feature.locationservices.R

/**
 * Location Type
 */
enum class LocationTypeEnum(public val displayName: String, public val icon: Int) {
    BRANCH("Branch", R.drawable.ic_icon_branch),
    ATM("Maple Crest ATM", R.drawable.ic_icon_atm),
    PARTNER_ATM("Partner ATM", R.drawable.ic_icon_3rd_party)
}
