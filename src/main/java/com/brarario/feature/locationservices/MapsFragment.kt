/*
 * Shows location pins on a Google map and keeps the map in step with a LocationsViewModel shared
 * with the host activity. Once the map is ready, setupMap wires the map listeners and starts
 * observing the view model's locations, camera update, user location and search-area button state,
 * and each of these updates redraws or moves the map. Gestures and the my-location button report
 * camera actions back to the view model. Clicking a pin's info window sets useExistingMapPosition,
 * which makes the location and camera observers skip their work until it changes.
 */
package com.brarario.feature.locationservices

import android.annotation.SuppressLint
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import viewbinding.viewBinding
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.feature.locationservices.databinding.FragmentMapsBinding
import com.brarario.feature.locationservices.enum_.LocationTypeEnum
import com.brarario.feature.locationservices.model.DalveNiaEntity
import com.brarario.feature.locationservices.network.locations.LocationsRepository
import com.brarario.feature.locationservices.util.BitmapGenerator
import com.brarario.feature.locationservices.util.clearSearchFocus
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

class MapsFragment : Fragment(R.layout.fragment_maps) {

    private val binding by viewBinding(FragmentMapsBinding::bind)

    /**
     * Stays 0 until onCreate reads config_mediumAnimTime. It is used as the fade-in duration of
     * the search area button.
     */
    private var mediumAnimationDuration = 0

    /**
     * activityViewModels scopes the view model to the activity, so other fragments of that
     * activity get the same instance. The factory builds it from a saved state handle, a new
     * LocationsRepository and a fused location client for the activity.
     */
    private val locationsViewModel: LocationsViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                createSavedStateHandle().createLocationsViewModel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve and cache the system's default "medium" animation time.
        mediumAnimationDuration =
            resources.getInteger(android.R.integer.config_mediumAnimTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMap()
    }

    /**
     * Written as an extension so that the initializer's SavedStateHandle becomes the first
     * constructor argument.
     */
    private fun SavedStateHandle.createLocationsViewModel(): LocationsViewModel {
        return LocationsViewModel(
            this,
            LocationsRepository(),
            LocationServices.getFusedLocationProviderClient(requireActivity())
        )
    }

    /**
     * All wiring happens inside the map-ready callback. If no fragment is found under R.id.map,
     * the safe call skips it and the map gets no listeners or observers.
     */
    private fun setupMap() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync { googleMap ->
            googleMap.setOnMapLoadedCallback { applyMapStyle(googleMap) }
            googleMap.setOnCameraMoveStartedListener { reason ->
                onCameraMoveReason(reason)
            }
            googleMap.setInfoWindowAdapter(CustomPinInfoWindow(requireContext()))
            googleMap.setOnInfoWindowClickListener { marker ->
                onMarkerClicked(marker)
            }
            googleMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener)
            locationsViewModel.resetCamera()
            binding.buttonSearchArea.setOnClickListener { onSearchAreaClicked(googleMap) }

            // Every observer below is tied to viewLifecycleOwner, so it stops when the view is
            // destroyed and is registered again on the next map-ready callback.
            handleLocationsUpdated(googleMap)
            handleCameraBoundsUpdated(googleMap)
            handleMyLocationFeature(googleMap)
            handleButtonSearchAreaVisibility()
            handleLocationSearchLoseFocus(googleMap)
        }
    }

    private fun handleButtonSearchAreaVisibility() {
        // A null value leaves the button as it is. True makes it visible and fades it from alpha 0
        // to 1 over mediumAnimationDuration. False hides it with GONE, so it takes no layout
        // space. setListener(null) clears any listener left on the view's animator.
        locationsViewModel.buttonSearchAreaVisible.observe(viewLifecycleOwner) { isVisible ->
                if (isVisible == null) return@observe

                if (isVisible) {
                    binding.buttonSearchArea.apply {
                        visibility = View.VISIBLE
                        // 0f = fully transparent, 1f = fully visible
                        alpha = 0f

                        animate()
                            .alpha(1f)
                            .setDuration(mediumAnimationDuration.toLong())
                            .setListener(null)
                    }
                } else {
                    binding.buttonSearchArea.visibility = View.GONE
                }
        }
    }

    /* Move the camera on each camera update unless the current map position should be kept. */
    private fun handleCameraBoundsUpdated(googleMap: GoogleMap) {
        // moveCamera applies the update at once, with no animation.
        locationsViewModel.cameraUpdate.observe(viewLifecycleOwner){ cameraUpdate ->
            if (cameraUpdate != null && !locationsViewModel.useExistingMapPosition) {
                moveCameraToBounds(googleMap, cameraUpdate)
            }
        }
    }

    private fun handleLocationSearchLoseFocus(googleMap: GoogleMap) {
        googleMap.setOnMapClickListener { latLng ->
            onMapClickClearFocus(latLng)
        }

        // The listener returns false, so the map's default marker handling (showing the info
        // window) still runs.
        googleMap.setOnMarkerClickListener(onMarkerTouchClickListener)
    }

    private fun handleLocationsUpdated(googleMap: GoogleMap) {
        locationsViewModel.locations.observe(viewLifecycleOwner) { locations ->
            if (locations != null && !locationsViewModel.useExistingMapPosition) {
                renderLocations(googleMap, locations)
            }
        }
    }

    // Update MyLocation feature when the user location changes.
    @SuppressLint("MissingPermission")
    private fun handleMyLocationFeature(googleMap: GoogleMap) {
        locationsViewModel.userLocation.observe(viewLifecycleOwner) { userLocation ->
            applyMyLocationEnabled(googleMap, userLocation)
        }
    }

    private fun onCameraMoveReason(reason: Int) {
        // Only user gestures count. Moves started by the API or by developer animations neither
        // clear focus nor increment the count.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            clearSearchFocus(requireActivity())
            locationsViewModel.incrementCameraActionCount()
        }
    }

    private fun onMarkerClicked(marker: Marker) {
        // We want to keep this position because we are navigating into the map.
        locationsViewModel.useExistingMapPosition = true
        // If no entity matches the marker position, nothing navigates, but useExistingMapPosition
        // has already been set to true.
        val entity = locationsViewModel.findLocationByLatLng(marker.position)
        entity?.let{
            val data = bundleOf("entity" to it)
            requireView().findNavController().navigate(R.id.action_locationServicesFragment_to_locationDetailsFragment, data)
        }
    }

    // Clears the search focus without consuming the marker click.
    private val onMarkerTouchClickListener = GoogleMap.OnMarkerClickListener { marker ->
        clearSearchFocus(requireActivity())
        false
    }

    private val onMyLocationButtonClickListener = GoogleMap.OnMyLocationButtonClickListener {
        clearSearchFocus(requireActivity())
        // A tap on this button counts as two camera actions, while a gesture counts as one.
        // Returning false keeps the default behaviour of moving the camera to the user.
        repeat(2) {
            locationsViewModel.incrementCameraActionCount()
        }
        false
    }

    private fun onMapClickClearFocus(latLng: LatLng) {
        clearSearchFocus(requireActivity())
    }

    private fun onSearchAreaClicked(googleMap: GoogleMap) {
        clearSearchFocus(requireActivity())
        // The search uses only the camera target, the centre of the map; the zoom and visible
        // bounds are not passed on.
        val curMapCameraPosition = googleMap.cameraPosition
        val curCenter = curMapCameraPosition.target
        locationsViewModel.getLocationsByArea(curCenter)
    }

    private fun moveCameraToBounds(googleMap: GoogleMap, cameraUpdate: CameraUpdate) {
        googleMap.moveCamera(cameraUpdate)
    }

    private fun renderLocations(googleMap: GoogleMap, locations: List<DalveNiaEntity>) {
        // clear removes every marker before the redraw, so the map only shows the latest list.
        googleMap.clear()
        locations.forEach { entity ->
            val lat = entity.displayCoordinate.latitude
            val lng = entity.displayCoordinate.longitude
            val latLng = LatLng(lat, lng)
            // The distance is computed against the current user location, which is null when
            // unknown. For example, line1 "1 Main St" with distance "2 km" gives the snippet "1
            // Main St\n2 km", and a null distance gives just "1 Main St".
            val distance = entity.getDistance(locationsViewModel.userLocation.value)
            val snippet = "${entity.address.line1}${distance?.let { "\n$it" } ?: ""}" // line1 and distance if not null

            // Where pins overlap, branches are drawn above ATMs, and ATMs are drawn above any
            // other type, including a null type.
            val zIndex = when (entity.type) {
                LocationTypeEnum.BRANCH -> 2f // Highest
                LocationTypeEnum.ATM    -> 1f // Middle
                else                    -> 0f // Lowest
            }


            googleMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .title(entity.name)
                    .snippet(snippet)
                    .icon(BitmapGenerator.vectorToBitmap(requireContext(), entity.type?.icon)) // pin icon
                    .zIndex(zIndex)
            )
        }
    }


    @SuppressLint("MissingPermission")
    private fun applyMyLocationEnabled(googleMap: GoogleMap, location: Location?) {
        // The my-location layer is on only while a location is known, but the button is enabled
        // either way. No permission check is made here, which is why MissingPermission is
        // suppressed.
        googleMap.isMyLocationEnabled = location != null // actual current location of user with Accuracy
        googleMap.uiSettings.isMyLocationButtonEnabled = true // the button
    }

    private fun applyMapStyle(googleMap: GoogleMap) {
        // The night style is applied only in night mode and only after the map has loaded, so a
        // day map keeps the default style. If the raw style resource cannot be found, the default
        // style stays.
        val app = (requireActivity().application as AuthApplication)
        if (app.isNightMode()) {
            try {
                // Load the style from raw resources
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style_night)
                )
            } catch (e: Resources.NotFoundException) {
                // Keep the default map style when the style resource is missing.
            }
        }
    }

}
