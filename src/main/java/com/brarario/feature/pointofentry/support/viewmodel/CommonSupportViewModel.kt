/*
 * Holds one-shot UI requests shared across the support screens: permission requests, permission
 * updates, navigation, exit and going back to the main support screen. Each public method wraps
 * its argument in an Event and posts it to its own LiveData. Clearing this view model also tears
 * down the support service locator.
 */
package com.brarario.feature.pointofentry.support.viewmodel

import logging.Logger
import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.feature.pointofentry.support.SupportServiceLocator
import com.brarario.feature.pointofentry.support.navigation.SupportNavigationState

internal class CommonSupportViewModel : ViewModel() {
    private val _permissionRequested = MutableLiveData<Event<String>>()
    val permissionRequested = _permissionRequested as LiveData<Event<String>>

    private val _permissionsUpdated = MutableLiveData<Event<Unit>>()
    val permissionsUpdated = _permissionsUpdated as LiveData<Event<Unit>>

    private val _navigationState = MutableLiveData<Event<SupportNavigationState>>()
    internal val navigationState = _navigationState as LiveData<Event<SupportNavigationState>>

    private val _exitRequested = MutableLiveData<Event<Unit>>()
    val exitRequested = _exitRequested as LiveData<Event<Unit>>

    private val _goBackToMainRequested = MutableLiveData<Event<Unit>>()
    val goBackToMainRequested = _goBackToMainRequested as LiveData<Event<Unit>>

    /**
     * Widened to public and tied to the locator, so clearing this view model ends the support
     * feature's shared services.
     */
    public override fun onCleared() {
        super.onCleared()
        Logger.log("onCleared()")
        SupportServiceLocator.destroy()
    }

    fun permissionsUpdated() {
        // setValue must be called on the main thread, as with every other request method here.
        _permissionsUpdated.setValue(Event(Unit))
    }

    fun requestPermission(permission: String) {
        _permissionRequested.setValue(Event(permission))
    }

    fun goBackToMainSupport() {
        _goBackToMainRequested.setValue(Event(Unit))
    }

    fun requestExit() {
        _exitRequested.setValue(Event(Unit))
    }

    internal fun navigateTo(state: SupportNavigationState) {
        _navigationState.setValue(Event(state))
    }
}
