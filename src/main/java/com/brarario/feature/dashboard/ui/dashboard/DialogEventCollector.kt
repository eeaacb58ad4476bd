/*
 * Passes each emitted DialogEvent to the fragment's showDialog along with a fixed string tag, so
 * every dialog from this stream shares that tag.
 */
package com.brarario.feature.dashboard.ui.dashboard

import com.brarario.feature.dashboard.util.DialogEvent
import kotlinx.coroutines.flow.FlowCollector

internal class DialogEventCollector(private val fragment: DashboardFragment) : FlowCollector<DialogEvent> {
    override suspend fun emit(value: DialogEvent) {
        fragment.showDialog(
            value,
            "DASHBOARD_LAUNCH_DARKLY_DIALOG_MANAGE_CARDS"
        )
    }


}
