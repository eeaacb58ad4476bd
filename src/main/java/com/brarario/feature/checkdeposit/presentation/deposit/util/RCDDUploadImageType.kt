package com.brarario.feature.checkdeposit.presentation.deposit.util

/**
 * enum front and back types for uploading rcdd.
 *
 */
enum class RCDDUploadImageType {
    /**
     * Front image of the check
     */
    FRONT,

    /**
     * Back image of the check
     */
    BACK
}
