/*
 * Exposes the action that closes the move-money navigation by forwarding to
 * MmRootNavigationDirections.
 */
package com.brarario.feature.movemoney.fragments

import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MmRootNavigationDirections

class MMHostFragmentDirections private constructor() {
  companion object {
    fun closeMmNavigation(): NavDirections = MmRootNavigationDirections.closeMmNavigation()
  }
}
