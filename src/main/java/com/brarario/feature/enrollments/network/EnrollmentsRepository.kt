/*
 * Declares the suspend calls that read and update overdraft coverage and paperless settings, so
 * callers must run them inside a coroutine; every result arrives wrapped in NetworkResult.
 */
package com.brarario.feature.enrollments.network

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.enrollments.network.model.GenericEnrollmentSuccessResponse
import com.brarario.feature.enrollments.network.model.OverdraftCoverageSettings
import com.brarario.feature.enrollments.network.model.PaperlessSettings
import com.brarario.feature.enrollments.network.model.UpdateOverdraftSettingsRequest
import com.brarario.feature.enrollments.network.model.UpdatePaperlessDocumentRequest

internal interface EnrollmentsRepository {
    suspend fun getOverdraftCoverageSettings(): NetworkResult<OverdraftCoverageSettings>
    /**
     * Both updates reply only with a status, not the new settings; reload them with the matching
     * get call.
     */
    suspend fun updateOverdraftCoverage(body: UpdateOverdraftSettingsRequest) : NetworkResult<GenericEnrollmentSuccessResponse>
    suspend fun getPaperlessSettings(): NetworkResult<PaperlessSettings>
    suspend fun updatePaperlessSettings(body: UpdatePaperlessDocumentRequest) : NetworkResult<GenericEnrollmentSuccessResponse>
}
