package com.brarario.feature.checkdeposit.presentation.deposit.viewmodel

import event.Event

import android.graphics.Bitmap

import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.usecases.RCDVerifiedDTO

import java.math.BigDecimal

/**
 * Every field defaults to null or a fresh Event, so DepositUIState() is a valid starting state.
 * Change it with copy so untouched fields keep their values.
 */
data class DepositUIState(
    val account: RCDEligibleAccount? = null,
    val isLoading: Event<Boolean> = Event(false),
    val error: Event<String> = Event(""),
    val frontImagePreview: Bitmap? = null,
    val backImagePreview: Bitmap? = null,
    val rcdVerifyResponse: RCDVerifiedDTO? = null,
    val checkAmountEntered: BigDecimal? = null
)
