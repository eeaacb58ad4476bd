/*
 * Removes focus from the activity's location search view, which must exist in its layout.
 */
package com.brarario.feature.locationservices.util

import android.app.Activity
import android.widget.SearchView
import com.brarario.feature.locationservices.R

fun clearSearchFocus(activity: Activity) {
    (activity.findViewById<SearchView>(R.id.locationSearch)).clearFocus()
}
