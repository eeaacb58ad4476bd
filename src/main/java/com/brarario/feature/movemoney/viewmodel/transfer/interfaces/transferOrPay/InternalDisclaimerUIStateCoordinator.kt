/*
 * Coordinator that adds nothing to the internal disclaimer provider.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface InternalDisclaimerUIStateCoordinator : InternalDisclaimerDataProvider
