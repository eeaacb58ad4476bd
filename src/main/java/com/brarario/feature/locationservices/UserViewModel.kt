/*
 * Keeps the user's location in UserRepository, taken from the fused location provider either as
 * its cached last location or from a fresh one-shot update request. Each request registers a
 * LocationCallback that is added to pendingServiceCallbacks just before the request and removed,
 * along with its updates, on its first callback. onCleared unregisters any callback still pending.
 * fetchLatestUserLocation waits for an availability signal and then reads the cache, and a cache
 * miss falls back to getUserLocationFromService, which stores the first location it receives.
 */
package com.brarario.feature.locationservices

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brarario.feature.locationservices.repository.UserRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

class UserViewModel(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val userRepository: UserRepository = UserRepository.getInstance(),
) : ViewModel() {

    /**
     * A new request is built on each read, with updates every 10000 ms, no faster than 5000 ms, at
     * high accuracy.
     */
    val locationRequest: LocationRequest
        get() {
            return LocationRequest.create()
                .setInterval(10000)
                .setFastestInterval(5000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

    val userLocation: LiveData<Location?>
        get() = userRepository.userLocation

    /**
     * Holds callbacks whose updates are still registered. Each removes itself when it first fires,
     * and onCleared removes any that remain.
     */
    private val pendingServiceCallbacks = mutableSetOf<LocationCallback>()

    @SuppressLint("MissingPermission")
    private fun getUserLocationFromCache() {
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) {
                    userRepository.setUserLocation(location)
                } else {
                    // Cache is empty
                    getUserLocationFromService()
                }
            }
    }

    @SuppressLint("MissingPermission")
    fun fetchLatestUserLocation() {
        val locationRequest = locationRequest
        val locationRequestCallback: LocationCallback =
            object : LocationCallback() {
                override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    super.onLocationAvailability(locationAvailability)
                    // Unregistering on the first signal makes the callback one-shot, so later
                    // availability changes are ignored.
                    fusedLocationClient.removeLocationUpdates(this)
                    pendingServiceCallbacks.remove(this)
                    if (locationAvailability.isLocationAvailable) {
                        getUserLocationFromCache()
                    } else {
                        // When location is unavailable the stored value is cleared to null first.
                        // The cache is still read afterwards, and that read may overwrite the null
                        // or start a service request.
                        userRepository.setUserLocation(null)
                        getUserLocationFromCache()
                    }
                }
            }

        pendingServiceCallbacks.add(locationRequestCallback)
        fusedLocationClient.requestLocationUpdates(locationRequest, locationRequestCallback, Looper.getMainLooper())
    }

    @SuppressLint("MissingPermission")
    fun getUserLocationFromService() {
        val locationRequest = locationRequest
        val locationRequestCallback: LocationCallback =
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // Only the result's lastLocation is stored, even if the result carries several
                    // locations.
                    userRepository.setUserLocation(locationResult.lastLocation)
                    fusedLocationClient.removeLocationUpdates(this)
                    pendingServiceCallbacks.remove(this)
                }
            }

        pendingServiceCallbacks.add(locationRequestCallback)
        fusedLocationClient.requestLocationUpdates(locationRequest, locationRequestCallback, Looper.getMainLooper())
    }

    override fun onCleared() {
        // Removes updates for callbacks that never fired, so the client stops delivering to this
        // cleared view model.
        pendingServiceCallbacks.forEach { fusedLocationClient.removeLocationUpdates(it) }
        pendingServiceCallbacks.clear()
        super.onCleared()
    }
}
