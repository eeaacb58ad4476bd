/*
 * Saves a captured back image and turns it into a preview bitmap, exposed as a cold flow that
 * emits Loading, then either Success with the bitmap or Error.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import logging.Logger
import android.graphics.Bitmap
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.presentation.deposit.util.ImageFileUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RCDBackImageCapturedUseCase(
    private val imageFileUtil: ImageFileUtil
) {
    operator fun invoke(rawImage: ByteArray, previewWidth: Int, previewHeight: Int): Flow<Resource<Bitmap>> {
        return flow {
            emit(Resource.Loading())

            try{
                // The raw bytes are written before decoding, so a failed write skips decoding and
                // emits Error instead.
                imageFileUtil.writeBackImageToFile(rawImage)
                // Passing true makes previewWidth and previewHeight upper bounds for the
                // downscaled bitmap, not exact sizes; any exception thrown here also lands in the
                // catch.
                val bitmap = imageFileUtil.smallBitmapFromByteArray(rawImage, previewWidth, previewHeight, true)
                emit(Resource.Success(bitmap))
            } catch (e: Exception){
                Logger.e(e, "Error writing back image to file")
                emit(Resource.Error("Back Image Retrieval Error"))
            }
        }
    }
}
