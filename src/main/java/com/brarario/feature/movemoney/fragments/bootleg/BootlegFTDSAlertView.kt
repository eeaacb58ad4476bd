/*
 * Extends the alert view so that, each time it is made visible, it announces its title and message
 * together for accessibility services.
 */
package com.brarario.feature.movemoney.fragments.bootleg

import alert.FTDSAlertView
import android.content.Context
import android.util.AttributeSet

class BootlegFTDSAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FTDSAlertView(context, attrs, defStyleAttr) {

  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    if (visibility == VISIBLE) {
      announceForAccessibility("$title $message");
    }
  }
}
