/*
 * Holds the shared Zelle state objects, plus flow-wide flags for the entry fragment and the
 * suspected-fraud sheet.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.domain.state.ZelleStateData

class ZelleStateViewModel(
    zelleStateData: ZelleStateData = ZelleStateData(),
    zrcState: ZelleReadyState = ZelleReadyState()
) : ViewModel() {
    val zelleStateData = zelleStateData
    val zrcState = zrcState
    var entryFragmentId: Int? = null
        set(value) {
            // Once a non-null id is stored, later assignments are ignored; assigning null leaves
            // it open.
            if (field == null) {
                field = value
            }
        }
    var hasShownSuspectedFraudSheet: Boolean = false
}
