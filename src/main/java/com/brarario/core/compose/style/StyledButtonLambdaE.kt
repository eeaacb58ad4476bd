/*
 * Captures the arguments of one ButtonStyles.GhostButton call so that button can be run again
 * given only a Composer.
 */
package com.brarario.core.compose.style

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brarario.core.compose.style.models.ButtonTypes
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2

class StyledButtonLambdaE(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val text: String,
    val type: ButtonTypes,
    val enabled: Boolean,
    val changed: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The captured changed value gains its low bit before H7_2.p sees it, e.g. 2 becomes 3 and 9
     * stays 9.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Re-invokes the button with the force bit set in its changed flags
        val flags = H7_2.p(changed or 1)
        ButtonStyles.GhostButton(modifier, onClick, text, type, enabled, composer, flags, defaultFlags)
    }
}
