package com.brarario.feature.locationservices.util

import com.brarario.feature.locationservices.R

/* Alias for this module's generated R class. */

internal typealias AppResourceIds = R
