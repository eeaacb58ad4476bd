package com.brarario.feature.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event2

/**
 * Exposes [cleanupActiveViewModels], a one-time event that tells observers to clean up
 * their active view models once the user is unauthenticated.
 */
class DashboardModuleCleanupViewModel : ViewModel() {

    private val _cleanupActiveViewModels = MutableLiveData<Event2<Boolean>>()
    val cleanupActiveViewModels: LiveData<Event2<Boolean>> get() = _cleanupActiveViewModels

    fun userUnauthenticated() {
        // Must run on the main thread because it sets value. The payload is always true, so
        // observers react to the event arriving.
        _cleanupActiveViewModels.value = Event2(true)
    }
}
