package com.brarario.feature.preconditionsui.utils

import com.brarario.feature.preconditionsui.R

// Short aliases for this module's resource classes

typealias string = R.string
/**
 * Lets dialog definitions write id.x instead of R.id.x.
 */
typealias id = R.id
