package com.brarario.feature.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event

/**
 * Exposes [cleanupActiveViewModels], a one-time event that tells observers to clean up
 * their active view models once the user is unauthenticated.
 */
class DashboardModuleCleanupViewModel : ViewModel() {

    private val _cleanupActiveViewModels = MutableLiveData<Event<Boolean>>()
    val cleanupActiveViewModels: LiveData<Event<Boolean>> get() = _cleanupActiveViewModels

    fun userUnauthenticated() {
        // Must run on the main thread because it sets value. The payload is always true, so
        // observers react to the event arriving.
        _cleanupActiveViewModels.value = Event(true)
    }
}
