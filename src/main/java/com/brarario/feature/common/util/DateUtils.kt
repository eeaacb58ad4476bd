/*
 * Holds the year-month-day pattern that date parsing helpers share.
 */
package com.brarario.feature.common.util

object DateUtils {
    const val Y_M_D_SHORT_TIMESTAMP_FORMAT = "yyyy-MM-dd"
}
