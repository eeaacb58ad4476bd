/*
 * Gives this module's plural resources class the short alias rpp for shorter references.
 */
package com.brarario.feature.movemoney.utils

import com.brarario.feature.movemoney.R

typealias  rpp = R.plurals
