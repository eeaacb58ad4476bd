package com.brarario.feature.checkdeposit.presentation.deposit.viewmodel

import event.Event2

import android.graphics.Bitmap

import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.usecases.RCDVerifiedDTO

import java.math.BigDecimal

/**
 * Every field defaults to null or a fresh Event2, so DepositUIState() is a valid starting state.
 * Change it with copy so untouched fields keep their values.
 */
data class DepositUIState(
    val account: RCDEligibleAccount? = null,
    val isLoading: Event2<Boolean> = Event2(false),
    val error: Event2<String> = Event2(""),
    val frontImagePreview: Bitmap? = null,
    val backImagePreview: Bitmap? = null,
    val rcdVerifyResponse: RCDVerifiedDTO? = null,
    val checkAmountEntered: BigDecimal? = null
)
