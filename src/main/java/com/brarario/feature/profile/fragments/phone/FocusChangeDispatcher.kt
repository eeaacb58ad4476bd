/*
 * Routes focus changes by selector: 0 forwards them to
 * PhoneNumberFormFragment.onExtensionFocusChange, and any other value sets an FTDSTextInputLayout
 * target's upFocusBackground to the focus state.
 */
package com.brarario.feature.profile.fragments.phone

import android.view.View
import textfield.FTDSTextInputLayout

// Shared focus listener; the selector decides which target handles the focus change.
class FocusChangeDispatcher (
    val selector: Int,
    val target: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) =
        when (selector) {
            // The target must match its selector's type, or the cast throws ClassCastException on
            // the first focus change.
            0 ->
                PhoneNumberFormFragment.`onExtensionFocusChange`(
                    this.`target` as PhoneNumberFormFragment,
                    view,
                    hasFocus
                )
            else -> {
                (this.`target` as FTDSTextInputLayout).upFocusBackground = hasFocus
            }
        }
}
