/*
 * Holds one shared, nullable device Location as LiveData; writers call setUserLocation, readers
 * observe userLocation on the lazily created instance.
 */
package com.brarario.feature.locationservices.repository

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Singleton holding the user's location.
 */
class UserRepository {

    private val _userLocation = MutableLiveData<Location?>()
    val userLocation: LiveData<Location?> = _userLocation

    fun setUserLocation(location: Location?) {
        // Setting value directly must happen on the main thread; passing null clears the location
        // for observers.
        _userLocation.value = location
    }

    companion object {
        private var instance: UserRepository? = null
        @Synchronized
        fun getInstance(): UserRepository {
            instance ?: run {
                instance = UserRepository()
            }
            return instance as UserRepository
        }
    }
}
