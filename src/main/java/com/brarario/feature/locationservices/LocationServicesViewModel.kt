/*
 * Holds the UI state of the location services screens as LiveData: the current destination, map or
 * list view, and search focus, each changed through its own setter. A MediatorLiveData combines
 * these with the repository's user location to decide whether the user-location button is visible.
 * The app bar title is mapped from the destination id. The setters write value, so they must be
 * called on the main thread.
 */
package com.brarario.feature.locationservices

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.brarario.feature.locationservices.enum_.SearchViewEnum
import com.brarario.feature.locationservices.repository.UserRepository

class LocationServicesViewModel @JvmOverloads constructor(
    private val userRepository: UserRepository = UserRepository.getInstance()
) : ViewModel() {

    private val _currentDestinationId: MutableLiveData<Int> =
        MutableLiveData(R.id.mmlsLocationServicesFragment)
    val currentDestinationId: LiveData<Int> = _currentDestinationId

    private val _view: MutableLiveData<SearchViewEnum> = MutableLiveData(SearchViewEnum.MAP)
    val currentView: LiveData<SearchViewEnum> = _view

    private val _searchHasFocus: MutableLiveData<Boolean> = MutableLiveData(false)
    val searchHasFocus: LiveData<Boolean> = _searchHasFocus


    /**
     * A getter is needed because the backing mediator is declared below; a plain initializer here
     * would copy the field before it is set.
     */
    val userLocationButtonVisible: LiveData<Boolean> get() = userLocationButtonVisibleLiveData
    private val userLocationButtonVisibleLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Runs after the mediator and the state fields exist, which addSource needs. The mediator only
     * receives source updates while it is observed.
     */
    init {
        // One shared callback recomputes the visibility whenever any source changes
        val onSourceChanged: (Any?) -> Unit = { changedValue ->
            updateUserLocationButtonVisible(userLocationButtonVisibleLiveData, this, changedValue)
        }
        userLocationButtonVisibleLiveData.addSource(
            currentDestinationId, onSourceChanged
        )
        userLocationButtonVisibleLiveData.addSource(
            searchHasFocus,
            onSourceChanged
        )
        userLocationButtonVisibleLiveData.addSource(
            currentView,
            onSourceChanged
        )
        userLocationButtonVisibleLiveData.addSource(
            userRepository.userLocation,
            onSourceChanged
        )
    }


    /**
     * For example, the details destination maps to "Details", and any unlisted destination maps to
     * null.
     */
    val appBarTitle: LiveData<String?> =
        currentDestinationId.map { integer: Int? -> titleForDestination(integer) }


    fun setDestinationId(@IdRes destinationId: Int) {
        _currentDestinationId.value = destinationId
    }

    fun setSearchHasFocus(hasFocus: Boolean) {
        _searchHasFocus.value = hasFocus
    }

    /**
     * A null value resets the view to MAP.
     */
    fun toggleView() {
        when (_view.value) {
            SearchViewEnum.MAP -> _view.value = SearchViewEnum.LIST
            SearchViewEnum.LIST -> _view.value = SearchViewEnum.MAP
            else -> _view.value = SearchViewEnum.MAP
        }
    }

    /**
     * Reads the current value of every source instead of the changed value, so the result is the
     * same whichever source fired. Example: on the main destination with a known location, the
     * list view without search focus gives false.
     */
    private fun updateUserLocationButtonVisible(
        mediator: MediatorLiveData<Boolean>, model: LocationServicesViewModel, changedValue: Any?
    ) {
        @IdRes val currentDestinationId: Int? = model.currentDestinationId.value
        mediator.value = (
                currentDestinationId != null
                        && currentDestinationId == R.id.mmlsLocationServicesFragment)
                && ((model.searchHasFocus.value == true) || (model.currentView.value == SearchViewEnum.MAP))
                && model.userRepository.userLocation.value != null
    }

    companion object {
        /** The app bar title of a destination of the location screens; others have none. */
        @JvmStatic
        fun titleForDestination(destinationId: Int?): String? = when (destinationId) {
            R.id.mmlsLocationServicesFragment -> "Find a Location"
            R.id.mmlsLocationDetailsFragment -> "Details"
            R.id.mmlsFAQFragment -> "ATM FAQs"
            R.id.mmlsSchedulerWebViewFragment -> "Schedule Appointment"
            else -> null
        }
    }
}
