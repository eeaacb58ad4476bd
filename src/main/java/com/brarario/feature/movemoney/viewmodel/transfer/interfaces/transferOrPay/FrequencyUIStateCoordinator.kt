/*
 * Joins the frequency read and write contracts into one type.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface FrequencyUIStateCoordinator: FrequencyDataProvider, FrequencyDataTransformer
