/*
 * Short module-internal names for this feature's resource class and its string, drawable and color
 * groups.
 */
package com.brarario.feature.gbs.util

internal typealias R = com.brarario.feature.gbs.R
internal typealias string = com.brarario.feature.gbs.R.string
internal typealias drawable = com.brarario.feature.gbs.R.drawable
internal typealias color = com.brarario.feature.gbs.R.color
