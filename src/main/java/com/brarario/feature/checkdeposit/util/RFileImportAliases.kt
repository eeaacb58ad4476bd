/*
 * Shorter aliases for the check deposit module's generated string, animation, color, dimension and
 * drawable resource classes, usable without their full package path.
 */
package com.brarario.feature.checkdeposit.util

typealias CheckDepositResources = com.brarario.feature.checkdeposit.R.string
typealias CheckDepositAnimations = com.brarario.feature.checkdeposit.R.anim
typealias CheckDepositColors = com.brarario.feature.checkdeposit.R.color
typealias CheckDepositDimensions = com.brarario.feature.checkdeposit.R.dimen
typealias CheckDepositDrawables = com.brarario.feature.checkdeposit.R.drawable
