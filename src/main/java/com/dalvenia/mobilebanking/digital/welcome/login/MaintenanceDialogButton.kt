/*
 * A stateless object, so this one instance can serve as the handler for any number of dialogs. It
 * uses only the dialog argument.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio

@Suppress("unused", "unused_parameter", "unused_variable")
internal object MaintenanceDialogButton : (Button, TorreVio) -> Unit {

    /**
     * The tap closes the dialog.
     */
    override fun invoke(button: Button, dialog: TorreVio) {
        dialog.dismiss()
    }
}
