/*
 * Binds one transaction's details into a list row: merchant name, address, logo, price, status, an
 * optional description and a map with a marker at the merchant's coordinates. The map view is
 * started in init, and the GoogleMap arrives later through onMapReady. bindView stores the
 * coordinates in fields and calls setMapLocation, which returns early until the map exists, so
 * whichever of bindView and onMapReady runs last places the camera and marker. clearView uses the
 * map and so needs onMapReady to have run first.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.ItemViewTransactionDetailsBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import app.glide.PictureDrawableTarget
import app.ui.util.UiHelpers.invokeIfNotNull as letNotNull

class TransactionDetailsViewHolder(
    rootView: View,
    val binding: ItemViewTransactionDetailsBinding = ItemViewTransactionDetailsBinding.bind(rootView)
): RecyclerView.ViewHolder(rootView), OnMapReadyCallback {

    /**
     * Coordinates from the latest bind; a bind without both values leaves them unchanged and hides
     * the map instead.
     */
    private lateinit var map: GoogleMap
    private var lat = 0.0
    private var lng = 0.0

    private val layout = rootView

    /**
     * The MapView gets onCreate with no saved state and onResume here so it can render, and
     * getMapAsync hands the map to onMapReady.
     */
    init {
        binding.merchantMapView.apply {
            onCreate(null)
            onResume()
            getMapAsync(this@TransactionDetailsViewHolder)
        }
    }

    private fun setMapLocation() {
        val location = LatLng(lat, lng)
        // Without a map yet this does nothing; onMapReady calls it again with the stored
        // coordinates.
        if (!::map.isInitialized) return
        map.apply {
            // The night style is applied only after the map has loaded; a missing style resource
            // keeps the default look.
            setOnMapLoadedCallback {
                if ((layout.context.applicationContext as AuthApplication).isNightMode()) {
                    try {
                        val options = MapStyleOptions.loadRawResourceStyle(layout.context, R.raw.custom_map_style_night)
                        map.setMapStyle(options)
                    } catch (ignore: Resources.NotFoundException) { }
                }
            }
            // Centers on the location at zoom level 13; clearView removes markers added below.
            moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13f))
            addMarker(MarkerOptions().position(location))
            mapType = GoogleMap.MAP_TYPE_NORMAL
        }
    }

    fun bindView(details: TransactionDetails) {
        with(binding) {
            merchantNameLabel.text = details.merchantName
            merchantAddressLabel.text = details.merchantAddress

            val logoUrl = details.merchantLogoUrl.orEmpty()
            if (logoUrl.isNotBlank()) {
                // The check ignores case, so "LOGO.SVG" also takes this path, decoded as a
                // PictureDrawable and drawn through PictureDrawableTarget.
                if (logoUrl.endsWith(".svg", true)) {
                    Glide.with(itemView.context)
                        .`as`(PictureDrawable::class.java)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(Uri.parse(logoUrl))
                        // Drawable resource shown while the logo loads
                        .placeholder(R.drawable.drawable_7f0804f4)
                        .into(PictureDrawableTarget(binding.listItemIconLeft))
                } else {
                    // Non-SVG logos load straight into the ImageView with the same placeholder.
                    Glide.with(itemView.context)
                        .load(Uri.parse(details.merchantLogoUrl))
                        .placeholder(R.drawable.drawable_7f0804f4)
                        .into(binding.listItemIconLeft)
                }
            } else {
                // With a blank or null logo URL, the category icon resource goes to the same image
                // view through letNotNull.
                letNotNull({ context: Context, icon: Int ->
                    binding.listItemIconLeft.setImageDrawable(ContextCompat.getDrawable(context, icon))
                }, itemView.context, details.categoryIconResId)
            }

            itemPriceLabel.text = details.price
            // A null color leaves the label's current text color.
            details.amountColor?.let {
                itemPriceLabel.setTextColor(it)
            }

            itemStatusLabel.text = details.status

            if (details.latitude != null && details.longitude != null) {
                merchantMapView.visibility = View.VISIBLE
                lat = details.latitude ?: 0.0
                lng = details.longitude ?: 0.0
            } else {
                merchantMapView.visibility = View.GONE
            }

            // Hidden first so a reused row never shows an earlier description; it reappears only
            // for non-empty text.
            descriptionView.visibility = View.GONE
            details.description?.let { text ->
                if (text.isNotEmpty() == true) {
                    descriptionContent.text = text
                    descriptionView.visibility = View.VISIBLE
                }
            }

            setMapLocation()
        }
    }

    fun clearView() {
        map.clear()
        map.mapType = GoogleMap.MAP_TYPE_NONE
    }

    /**
     * Maps are initialized before the map is stored, then the last bound location is applied.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(layout.context.applicationContext)

        map = googleMap

        setMapLocation()
    }
}
