package com.brarario.core.compose.style

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2

class StyledButtonLambdaC(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val text: String,
    val changed: Int,
    val flags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Re-invokes the button with the force bit set in its changed flags
        val defaultFlags12 = H7_2.p(changed or 1)
        // Argument order differs from the other buttons here: the recomputed changed value comes
        // before the captured flags.
        ButtonStyles.NormalButton(modifier, onClick, text, composer, defaultFlags12, flags)
    }
}
