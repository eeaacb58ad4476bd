/*
 * Exposes the sharedworkflow module's generated resource class under the short name R.
 */
package com.brarario.feature.sharedworkflow.util

typealias R = com.brarario.feature.sharedworkflow.R
