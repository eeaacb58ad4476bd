/*
 * Holds the arguments of one TitleSection call so that the call can be replayed later as a
 * (Composer, Int) function, with the composer supplied at that time.
 */
package com.brarario.core.compose.style

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2

class TitledSectionLambda(
    @JvmField val modifier: Modifier?,
    @JvmField val title: String,
    @JvmField val enabled: Boolean,
    @JvmField val onTitleSectionClick: () -> Unit,
    @JvmField val content: (Composer, Int) -> Unit,
    @JvmField val changed: Int,
    @JvmField val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Uses the stored changed value with its lowest bit set, ignoring the changed argument,
        // and passes defaultFlags on unchanged.
        TitleSection(modifier, title, enabled, onTitleSectionClick, content, composer, H7_2.p(this.changed or 1), defaultFlags)
    }
}
