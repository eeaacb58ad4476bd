/*
 * Exposes a cold flow that loads the check-deposit profile from the repository and maps it to the
 * domain model, emitting Loading first and then either Success or Error. A network error is
 * rethrown as an exception so that it shares the catch path with mapping failures, which logs the
 * cause and emits a fixed message.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import logging.Logger

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import com.brarario.feature.checkdeposit.domain.model.RCDProfileDto
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.model.toRCDProfile
import com.brarario.feature.checkdeposit.domain.repository.RCDProfileRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RCDGetAccountsUseCase(private val rcdProfileRepository: RCDProfileRepository) {

    operator fun invoke(): Flow<Resource<RCDProfile>> =
        flow<Resource<RCDProfile>> {
            emit(Resource.Loading())
            try {
                when (val response = rcdProfileRepository.getProfile()) {
                    is NetworkResult.Success -> {
                        // The cast assumes the success payload is an RCDProfileDto; a payload of
                        // any other type throws ClassCastException, which is caught below and
                        // becomes the Error emission.
                        emit(Resource.Success((response.response as RCDProfileDto).toRCDProfile()))
                    }
                    is NetworkResult.Error -> {
                        throw Exception("Unsuccessful profile response")
                    }
                }
            } catch (e: Exception) {
                Logger.d(e)
                emit(Resource.Error(message = "Check Deposit Accounts Error"))
            }
        }
}
