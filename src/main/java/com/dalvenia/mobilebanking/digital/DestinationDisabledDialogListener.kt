/*
 * A dialog button callback that takes the pressed button and the dialog; invoking it has no
 * effect.
 */
package com.dalvenia.mobilebanking.digital

import android.widget.Button
import app.torrevio.TorreVio as AppDialog

object DestinationDisabledDialogListener : Function2<@ParameterName(name = "button") Button, @ParameterName(name = "dialog") AppDialog, Unit> {

    override fun invoke(button: Button, dialog: AppDialog) {}
}
