/*
 * On each feature-flag update, reads the "digital-zelle-status" string flag, maps it through
 * ZelleEnabledStatus to a ZelleStatus and publishes it with replay 1. currentStatus suppresses
 * re-emitting an unchanged status.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.feature.zelle.enums.ZelleEnabledStatus
import com.brarario.feature.zelle.model.ZelleStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class ZelleStatusViewModel : ViewModel() {
    private var currentStatus: ZelleStatus? = null

    private val _zelleStatusMessage = MutableSharedFlow<ZelleStatus>(replay = 1)
    val zelleStatusMessage: SharedFlow<ZelleStatus> get() = _zelleStatusMessage

    init {
        viewModelScope.launch {
            FFLDManager.notificationFlow.collect() {
                if (it == LDEvent.FEATURE_FLAGS_UPDATED) {
                    emitMessageFlag()
                }
            }
        }
    }

    private suspend fun emitMessageFlag() {
        // The ENABLED name is the default when the flag has no value.
        val status = FFLDManager.stringVariation(FFLD_KEY, ZelleEnabledStatus.ENABLED.toString())
        try {
            val zelleStatus = ZelleEnabledStatus.valueOf(status).zelleStatus
            // A repeat of the last stored status is dropped.
            if (currentStatus != null && zelleStatus == currentStatus) return
            currentStatus = zelleStatus
            _zelleStatusMessage.emit(zelleStatus)
        } catch (e: Exception) {
            // An unrecognised name makes valueOf throw, so ENABLED's status is emitted without
            // updating currentStatus.
            _zelleStatusMessage.emit(ZelleEnabledStatus.ENABLED.zelleStatus)
        }
    }

    /**
     * Lets a caller trigger a read without waiting for a flag update; an unchanged status still
     * emits nothing.
     */
    suspend fun emitCurrentStatusFlag() {
        emitMessageFlag()
    }

    companion object {
        private const val FFLD_KEY = "digital-zelle-status"
    }
}
