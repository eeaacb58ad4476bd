/*
 * Captures the arguments of one ButtonStyles.TypedButton call, including its colors as Long values
 * and its content lambda, so that button can be run again given only a Composer.
 */
package com.brarario.core.compose.style

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brarario.core.compose.style.models.ButtonTypes
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2

class StyledButtonLambdaF(
    val modifier: Modifier,
    val backgroundColor: Long,
    val contentColor: Long,
    val type: ButtonTypes,
    val onClick: () -> Unit,
    val content: Function2<Composer, Int, Unit>,
    val changed: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * With a captured changed value of 8, H7_2.p receives 9, because the low bit is always OR'd
     * in.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Re-invokes the button with the force bit set in its changed flags
        val flags = H7_2.p(changed or 1)
        ButtonStyles.TypedButton(modifier, backgroundColor, contentColor, type, onClick, content, composer, flags, defaultFlags)
    }
}
