/*
 * Does the same work as the back-image use case for the front image. Collecting the flow emits
 * Loading, saves the raw capture through ImageFileUtil, then emits Success with a downscaled
 * preview bitmap. If either step throws, it emits Error.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import logging.Logger
import android.graphics.Bitmap
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.presentation.deposit.util.ImageFileUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RCDFrontImageCapturedUseCase(
    private val imageFileUtil: ImageFileUtil
) {
    operator fun invoke(rawImage: ByteArray, previewWidth: Int, previewHeight: Int): Flow<Resource<Bitmap>> {
        return flow {
            emit(Resource.Loading())

            try{
                // A failed write stops the flow before decoding, so no bitmap is produced and only
                // Error follows Loading.
                imageFileUtil.writeFrontImageToFile(rawImage)
                // With requestedDimensionsAreMax set, the preview size caps the bitmap's
                // dimensions instead of setting them exactly.
                val bitmap = imageFileUtil.smallBitmapFromByteArray(
                    biteArrayIn = rawImage,
                    width = previewWidth,
                    height = previewHeight,
                    requestedDimensionsAreMax = true
                )
                emit(Resource.Success(bitmap))
            } catch (e: Exception){
                Logger.e(e, "Error writing front image to file")
                emit(Resource.Error("Front Image Retrieval Error"))
            }
        }
    }
}
