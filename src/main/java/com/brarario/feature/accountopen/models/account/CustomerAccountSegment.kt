/*
 * Customer segments, each paired with its string code. Lookup by string ignores case and falls
 * back to RETAIL.
 */
package com.brarario.feature.accountopen.models.account

import kotlinx.serialization.Serializable

@Serializable
enum class CustomerAccountSegment(val segment: String) {
    RETAIL("RETAIL"),
    PRIVATE_BANK("PRIVATE_BANK"),
    MIRADOR("MIRADOR"),
    PREFERRED("PREFERRED");

    companion object {
        /**
         * For example, "preferred" gives PREFERRED, while "gold" matches nothing and gives RETAIL.
         */
        fun getSegmentForString(segmentString: String) : CustomerAccountSegment =
            CustomerAccountSegment.values().find { it.segment.equals(segmentString, true) } ?: RETAIL
    }
}
