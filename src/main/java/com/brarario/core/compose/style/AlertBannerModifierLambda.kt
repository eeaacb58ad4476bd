/*
 * Holds every argument of AlertBannerModifier, including the already resolved modifier, so a later
 * invoke repeats the same call.
 */
package com.brarario.core.compose.style

import androidx.compose.runtime.e_2
import androidx.compose.ui.g_2
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2

class AlertBannerModifierLambda(
    @JvmField val modifier: g_2,
    @JvmField val featureName: String,
    @JvmField val type: Alert,
    @JvmField val onClick: Function0<Unit>?,
    @JvmField val changed: Int,
    @JvmField val defaultFlags: Int
) : Function2<e_2, Int, Unit> {
    /**
     * The Int argument is ignored, and changed gets bit 0 set before it passes through H7_2.p.
     */
    override fun invoke(composer: e_2, unused: Int) {
        AlertBannerModifier(modifier, featureName, type, onClick, composer, H7_2.p(changed or 1), defaultFlags)
    }
}
