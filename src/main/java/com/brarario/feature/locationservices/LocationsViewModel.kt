/*
 * Drives a locations map and list screen. It fetches entities by address, by coordinate or by the
 * device's last known location, and stores the full list in SavedStateHandle. Whenever that list
 * or the type filters change, a MediatorLiveData republishes the filtered list. Camera moves are
 * emitted as CameraUpdate values, and a counter of user camera actions decides whether the
 * search-area button shows. Request progress and one-shot error messages are exposed as LiveData,
 * and each fetch resets the camera state before its request starts.
 */
package com.brarario.feature.locationservices

import event.Event
import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.locationservices.enum_.LocationTypeEnum
import com.brarario.feature.locationservices.model.EntityListItem
import com.brarario.feature.locationservices.model.DalveNiaEntity
import com.brarario.feature.locationservices.model.DalveNiaLocations
import com.brarario.feature.locationservices.network.locations.LocationsRepository
import com.brarario.feature.locationservices.repository.UserRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.math.abs

internal class LocationsViewModel(
    private val state: SavedStateHandle,
    private val repo: LocationsRepository,
    private val fusedLocationClient: FusedLocationProviderClient,
    private val userRepository: UserRepository = UserRepository.getInstance()
) : ViewModel() {

    companion object {
        private const val FILTERS_KEY = "filters_key"
        private const val LOCATIONS_KEY = "locations_key"
        private const val ERROR_DEFAULT = "Please reconnect to a network and try again."
        /**
         * Number of list entries, in list order, that the camera must include after a fetch near
         * the user; the fifth entry sets the span.
         */
        private const val ENCAPSULATE_LOCATIONS_NEAR_USER_LIMIT = 5
        private const val LAT_LONG_BOUNDS_PADDING = 40
        /**
         * The search-area button appears once the camera action count reaches 2.
         */
        private const val SHOW_SEARCH_AREA_LIMIT = 2
    }

    private val _useExistingMapPosition: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Every type starts enabled; this map is used only when the saved state holds no filters yet.
     */
    private val defaultFilters: Map<LocationTypeEnum, Boolean> = hashMapOf(
        Pair(LocationTypeEnum.BRANCH, true),
        Pair(LocationTypeEnum.ATM, true),
        Pair(LocationTypeEnum.PARTNER_ATM, true)
    )

    private val _requestActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val requestActive: LiveData<Boolean> = _requestActive

    private val _filters = state.getLiveData(FILTERS_KEY, defaultFilters)
    val filters: LiveData<Map<LocationTypeEnum, Boolean>> = _filters

    /**
     * Holds the full unfiltered list, while locations holds the filtered view built from it.
     */
    private val _locations = state.getLiveData<List<DalveNiaEntity>>(LOCATIONS_KEY, listOf())
    val locations = MediatorLiveData<List<DalveNiaEntity>>()

    /**
     * Each item's distance uses the user location at the moment of mapping, so distances refresh
     * only when locations emits, not when the user moves.
     */
    val listLocations: LiveData<List<EntityListItem>> =
        locations.map {
            it.map {
                EntityListItem(it.name, it.getDistance(userLocation.value), it.type?.icon, it)}}

    //Updated every time a camera action occurs
    private val _cameraUpdate: MutableLiveData<CameraUpdate> = MutableLiveData()
    val cameraUpdate: LiveData<CameraUpdate> = _cameraUpdate
    private val _cameraActionCount: MutableLiveData<Int> = MutableLiveData(0) // always start on 0

    private val _buttonSearchAreaVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val buttonSearchAreaVisible: LiveData<Boolean> = _buttonSearchAreaVisible.distinctUntilChanged()

    internal val _errorState = MutableLiveData<Event<String>>()
    val errorState: LiveData<Event<String>> = _errorState

    /**
     * Any exception thrown in the fetch coroutine shows the default message and clears the
     * progress flag; postValue is used because the handler need not run on the main thread.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        _errorState.postValue(Event(ERROR_DEFAULT))
        _requestActive.postValue(false)
    }

    init {
        // Both sources call filterLocations, which returns early until both filters and the full
        // list have a value.
        locations.addSource(_filters) {
            filterLocations()
        }
        locations.addSource(_locations) {
            filterLocations()
        }
    }

    private fun fetchLocations(
        address: String?,
        lat: Double?,
        lng: Double?,
        onSuccess: () -> Unit = {}
    ) {
        // Runs before the launch, so the search-area button hides and useExistingMapPosition is
        // cleared even when the fetch later fails.
        resetCamera()
        viewModelScope.launchWithHandler(coroutineExceptionHandler) {
            _requestActive.postValue(true)

            // For address "Main St" this reads "We can't seem to find "Main St"..."; a null or
            // blank address gives "results" instead.
            val defaultError =
                "We can't seem to find ${if (!address.isNullOrBlank()) "\"$address\"" else "results"}. Please enter a new address and try again."

            val result = repo.getLocations(address, lat, lng)

            // Any result other than Success leaves response null and falls through to the
            // HTTP-code branch.
            val response = (result as? NetworkResult.Success)?.response as DalveNiaLocations?
            if (response != null) {
                if (response.entities.isNotEmpty()) {
                    // Writing this key updates _locations, which refilters through the mediator;
                    // the list is stored before onSuccess runs its camera helper.
                    state[LOCATIONS_KEY] = response.entities
                    onSuccess()
                } else {
                    _errorState.postValue(Event(defaultError))
                }
            } else {
                // A 400 is treated as the input matching nothing; every other failure gets the
                // generic network message.
                _errorState.postValue(Event(if (result.httpCode != 400) ERROR_DEFAULT else defaultError))
            }
            // This clears the flag on every path that does not throw; the exception handler clears
            // it otherwise.
            _requestActive.postValue(false)
        }
    }

    private fun filterLocations() {
        val locationList = _locations.value ?: return
        val filterMap = _filters.value ?: return

        // Entries whose type is null or absent from the map are dropped, e.g. with ATM=false only
        // BRANCH and PARTNER_ATM entries remain.
        locations.value = locationList.filter { filterMap[it.type] == true }
    }

    private fun panToLocation(location: Location) {
        _cameraUpdate.value = CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
    }

    private fun panToUserLocationAndEncapsulateNLocations(userLocation: Location, nLocations: Int) {
        val locationList = locations.value?.takeIf { it.isNotEmpty() } ?: return

        // Uses the nLocations-th entry, or the last one when the list is shorter or n < 1; n=5
        // with 3 entries uses index 2.
        val farthestLocation = if (nLocations - 1 >= 0 && nLocations - 1 < locationList.size) {
            locationList[nLocations - 1]
        } else {
            locationList.last()
        }

        // The box is mirrored around the user so they sit at its centre: user (10,20) and entry
        // (11,18) give deltas 1 and 2, bounds (9,18) to (11,22).
        val latDelta = abs(userLocation.latitude - farthestLocation.displayCoordinate.latitude)
        val longDelta = abs(userLocation.longitude - farthestLocation.displayCoordinate.longitude)
        _cameraUpdate.value =
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds(
                    LatLng(userLocation.latitude - latDelta, userLocation.longitude - longDelta),
                    LatLng(userLocation.latitude + latDelta, userLocation.longitude + longDelta)
                ),
                LAT_LONG_BOUNDS_PADDING
            )
    }

    /**
     * Returns the count, or null; distinctUntilChanged on the public LiveData suppresses repeated
     * equal values.
     */
    private fun setButtonSearchAreaVisibility() =
        _cameraActionCount.value?.also { _buttonSearchAreaVisible.value = it >= SHOW_SEARCH_AREA_LIMIT }

    private fun setUserLocation(location: Location) {
        userRepository.setUserLocation(location)
    }

    @SuppressLint("MissingPermission")
    private fun updateUserLocation() {
        // This is asynchronous and ignores a null last location, so callers go on fetching without
        // waiting for it.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            location?.let { setUserLocation(it) }
        }
    }

    private fun zoomToFitAllLocations() {
        // This local list shadows the property; the bounds span the min and max coordinates of
        // every filtered entry.
        val locations = locations.value?.takeIf { it.isNotEmpty() } ?: return

        val minLat = locations.minOf { it.displayCoordinate.latitude }
        val minLong = locations.minOf { it.displayCoordinate.longitude }
        val maxLat = locations.maxOf { it.displayCoordinate.latitude }
        val maxLong = locations.maxOf { it.displayCoordinate.longitude }
        _cameraUpdate.value = CameraUpdateFactory.newLatLngBounds(
            LatLngBounds(
                LatLng(minLat, minLong),
                LatLng(maxLat, maxLong)
            ),
            LAT_LONG_BOUNDS_PADDING
        )
    }

    /**
     * Matches by exact double equality against the unfiltered list, so the given position must
     * equal displayCoordinate exactly.
     */
    fun findLocationByLatLng(latLng: LatLng): DalveNiaEntity? {
        val locationList = _locations.value ?: return null
        return locationList.find {
            it.displayCoordinate.latitude == latLng.latitude
                    && it.displayCoordinate.longitude == latLng.longitude
        }
    }

    fun getLocationsByAddress(address: String) {
        updateUserLocation()
        // Only address searches zoom to fit the results; area searches leave the camera where the
        // user put it.
        fetchLocations(address, null, null, onSuccess = {zoomToFitAllLocations()})
    }

    fun getLocationsByArea(latLng: LatLng) {
        updateUserLocation()
        fetchLocations(null, latLng.latitude, latLng.longitude)
    }

    @SuppressLint("MissingPermission")
    fun getLocationsByUserLocation() {
        // When no last location is available nothing happens: no fetch, no error.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            location?.let {
                setUserLocation(it)
                panToLocation(it)
                fetchLocations(null, it.latitude, it.longitude)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getLocationsByUserLocationAndZoomToNearest() {
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            location?.let {
                setUserLocation(it)
                // The it inside onSuccess is the Location from the enclosing let, since onSuccess
                // takes no parameter.
                fetchLocations(null, it.latitude, it.longitude, onSuccess = {panToUserLocationAndEncapsulateNLocations(it, ENCAPSULATE_LOCATIONS_NEAR_USER_LIMIT)})
            }
        }
    }

    /**
     * Read through to the shared repository; listLocations reads its value when mapping.
     */
    val userLocation get() = userRepository.userLocation

    /**
     * The setter posts, so a read right after a write can still return the old value until the
     * main thread applies it.
     */
    var useExistingMapPosition
        get() = _useExistingMapPosition.value == true
        set(value) {
            _useExistingMapPosition.postValue(value)
        }

    fun incrementCameraActionCount() {
        // A missing value counts as 0.
        _cameraActionCount.value = (_cameraActionCount.value ?: 0) + 1
        setButtonSearchAreaVisibility()
    }

    fun resetCamera() {
        useExistingMapPosition = false
        resetCameraActionCount()
    }

   fun resetCameraActionCount() {
        _cameraActionCount.value = 0
        setButtonSearchAreaVisibility()
    }

    fun resetErrorState() {
        // Observers receive null here and must accept it.
        _errorState.value = null
    }

    fun setFilter(filter: LocationTypeEnum, isChecked: Boolean) {
            // Does nothing if filters have no value; otherwise the copied map is written back to
            // state, which updates _filters and refilters.
            _filters.value?.toMutableMap()?.also { map ->
                map[filter] = isChecked
                state[FILTERS_KEY] = map.toMap()
            }
    }
}
