package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio
import helpers.UiHelpers

@Suppress("unused", "unused_parameter", "unused_variable")
internal object MaintenanceDialogButton : (Button, TorreVio) -> Unit {

    /**
     * The string arguments are the parameter names. They are matched by position to button and
     * dialog.
     */
    override fun invoke(button: Button, dialog: TorreVio) {
        UiHelpers.dismissDialog(button, "button", dialog, "dialog")
    }
}
