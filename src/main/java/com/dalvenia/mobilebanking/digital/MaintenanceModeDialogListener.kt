/*
 * A dialog button callback that logs the user out through the activity's authentication object,
 * whichever button and dialog it is given.
 */
package com.dalvenia.mobilebanking.digital

import android.widget.Button
import app.torrevio.TorreVio as AppDialog

internal class MaintenanceModeDialogListener(
    private val activity: MainActivity,
) : Function2<@ParameterName(name = "button") Button, @ParameterName(name = "dialog") AppDialog, Unit> {

    override fun invoke(button: Button, dialog: AppDialog) {
        activity.authentication.logout()
    }
}
