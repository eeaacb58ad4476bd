/*
 * Bundles the five deposit use cases that RCDDepositViewModel calls for image previews, upload,
 * verification and cancel, so they arrive as one constructor argument.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.viewmodel

import com.brarario.feature.checkdeposit.domain.usecases.RCDBackImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDCancelTransactionUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDFrontImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDUploadCheckImagesUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDVerifyDepositStateUseCase

/**
 * The ViewModel invokes each property directly; uploadCheckImagesUseCase supplies separate front
 * and back upload flows.
 */
data class DepositScreenUseCases(
    val frontImageCapturedUseCase: RCDFrontImageCapturedUseCase,
    val backImageCapturedUseCase: RCDBackImageCapturedUseCase,
    val uploadCheckImagesUseCase: RCDUploadCheckImagesUseCase,
    val verifyDepositUseCase: RCDVerifyDepositStateUseCase,
    val cancelTransactionUseCase: RCDCancelTransactionUseCase
)
