/*
 * Request progress states; ResponseState stores and parcels them by name.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.data

enum class NetworkResponseState { LOADING, SUCCEEDED_FULLY, SUCCEEDED_PARTIALLY, FAILED }
