/*
 * Holds the namespace prefix that both Zelle analytics enums prepend to their values.
 */
package com.brarario.feature.zelle.analytics

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal const val PREFIX = "zelle"
