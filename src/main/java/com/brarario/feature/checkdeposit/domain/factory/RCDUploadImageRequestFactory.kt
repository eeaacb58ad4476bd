/*
 * Defines how the raw image bytes for one side of a check become an upload request.
 */
package com.brarario.feature.checkdeposit.domain.factory

import com.brarario.feature.checkdeposit.domain.model.RCDUploadImageRequest
import com.brarario.feature.checkdeposit.presentation.deposit.util.RCDDUploadImageType

interface RCDUploadImageRequestFactory {
    fun createRCDUploadImageRequest(
        uploadImageType: RCDDUploadImageType,
        fileData: ByteArray
    ): RCDUploadImageRequest
}
