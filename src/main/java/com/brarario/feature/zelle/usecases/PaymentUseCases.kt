package com.brarario.feature.zelle.usecases

/**
 * Structure containing all the various use cases relating to P2P
 */
data class PaymentUseCases(
    val paymentRequestUseCase: PaymentRequestUseCase,
    val paymentUseCase: PaymentUseCase,
    val pendedPaymentUseCase: PendedPaymentUseCase
)
