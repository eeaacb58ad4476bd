/*
 * Disclaimer coordinator that adds nothing to the read-only disclaimer provider.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface DisclaimerUIStateCoordinator : DisclaimerDataProvider
