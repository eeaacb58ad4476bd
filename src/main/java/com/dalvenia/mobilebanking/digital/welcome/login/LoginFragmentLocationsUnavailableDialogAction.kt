/*
 * Click handler taking a button and its TorreVio dialog that does nothing when invoked.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio

object LoginFragmentLocationsUnavailableDialogAction : Function2<Button, TorreVio, Unit> {
    override fun invoke(button: Button, dialog: TorreVio) {
        // Nothing to do
    }
}
