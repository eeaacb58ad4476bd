/*
 * Builds the upload request for one side of a check by pairing a fixed file name for that side
 * with the raw image bytes encoded as single-line Base64.
 */
package com.brarario.feature.checkdeposit.domain.factory

import android.util.Base64

import com.brarario.feature.checkdeposit.domain.model.RCDUploadImageRequest
import com.brarario.feature.checkdeposit.presentation.deposit.util.RCDDUploadImageType

class RCDUploadImageRequestFactoryImpl : RCDUploadImageRequestFactory {
    private val frontFileName = "front.jpg"
    private val backFileName = "back.jpg"

    /**
     * The when is an expression, so it must cover every enum value, and a new side would need its
     * own branch here. NO_WRAP keeps line breaks out of the Base64 text.
     */
    override fun createRCDUploadImageRequest(
        uploadImageType: RCDDUploadImageType,
        fileData: ByteArray
    ) = when (uploadImageType) {
        RCDDUploadImageType.FRONT -> RCDUploadImageRequest(
            fileName = frontFileName,
            fileData = Base64.encodeToString(
                fileData,
                Base64.NO_WRAP
            )
        )

        RCDDUploadImageType.BACK -> RCDUploadImageRequest(
            fileName = backFileName,
            fileData = Base64.encodeToString(
                fileData,
                Base64.NO_WRAP
            )
        )
    }
}
