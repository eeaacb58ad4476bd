/*
 * Supplies Google Maps with a custom view for the inner content of a marker's info window, filling
 * a title and a snippet text view from the marker's own text.
 */
package com.brarario.feature.locationservices

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

@Suppress("BindingAdapterTypeMismatch")
class CustomPinInfoWindow(val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View {
        // The context must be an Activity or this cast throws; the layout is inflated with no
        // parent.
        val infoWindow = (context as Activity).layoutInflater.inflate(R.layout.custom_pin_info_window, null)

        val tvTitle = infoWindow.findViewById<TextView>(R.id.title)
        tvTitle.text = marker.title

        val tvSnippet = infoWindow.findViewById<TextView>(R.id.snippet)
        tvSnippet.text = marker.snippet

        return infoWindow
    }

    override fun getInfoWindow(marker: Marker): View? {
        // Return null here, so that getInfoContents() is called next.
        return null
    }

}
