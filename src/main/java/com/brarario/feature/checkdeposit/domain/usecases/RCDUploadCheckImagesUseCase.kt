/*
 * Uploads the front and back check images, each through a cold Flow that reports progress as
 * Resource values. Each method emits Loading, reads the stored image bytes, has the factory wrap
 * them in a request tagged FRONT or BACK, and sends it through the repository. A successful
 * network result ends with Success(true); a missing image, an error result or any exception is
 * logged and ends with Error.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import logging.Logger
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.domain.factory.RCDUploadImageRequestFactory
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.repository.RCDDepositVerifyRepository
import com.brarario.feature.checkdeposit.presentation.deposit.util.ImageFileUtil
import com.brarario.feature.checkdeposit.presentation.deposit.util.RCDDUploadImageType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

class RCDUploadCheckImagesUseCase(
    private val imageFileUtil: ImageFileUtil,
    private val imageVerificationRepository: RCDDepositVerifyRepository,
    private val uploadImageRequestFactory: RCDUploadImageRequestFactory,
) {

    /**
     * Nothing runs until the flow is collected, and every collection repeats both the read and the
     * upload.
     */
    fun uploadFrontCheckImage(): Flow<Resource<Boolean>> =
        flow {
            emit(Resource.Loading())
            try {
                // A null read is reported as an Error through the catch below.
                val imageBytes = imageFileUtil.readFrontImageFromFile()
                    ?: throw IOException("Error reading front image")
                val verifyFrontImageRequest = uploadImageRequestFactory.createRCDUploadImageRequest(
                    RCDDUploadImageType.FRONT,
                    imageBytes
                )
                val result = imageVerificationRepository.uploadFrontImage(verifyFrontImageRequest)
                when (result) {
                    is NetworkResult.Success -> {
                        emit(Resource.Success(true))
                    }

                    is NetworkResult.Error -> {
                        // Rethrowing sends a network error down the same catch path as a failed
                        // read.
                        throw IOException("Error uploading front image")
                    }
                }
            } catch (e: Exception) {
                Logger.e(e, e.message)
                // The message is fixed, so a collector cannot tell a read failure from an upload
                // failure; only the log keeps the cause.
                emit(Resource.Error("Front Image Upload Error"))
            }
        }

    /**
     * Mirrors the front upload, with the BACK type and the repository's back-image call.
     */
    fun uploadBackCheckImage(): Flow<Resource<Boolean>> =
        flow {
            emit(Resource.Loading())
            try {
                // Same as the front image: a null read is reported as an Error.
                val imageBytes = imageFileUtil.readBackImageFromFile()
                    ?: throw IOException("Error reading back image")
                val verifyBackImageRequest = uploadImageRequestFactory.createRCDUploadImageRequest(
                    RCDDUploadImageType.BACK,
                    imageBytes
                )
                val result = imageVerificationRepository.uploadBackImage(verifyBackImageRequest)
                when (result) {
                    is NetworkResult.Success -> {
                        emit(Resource.Success(true))
                    }

                    is NetworkResult.Error -> {
                        throw IOException("Error uploading back image")
                    }
                }
            } catch (e: Exception) {
                Logger.e(e, e.message)
                emit(Resource.Error("Back Image Upload Error"))
            }
        }
}
