package app.torrevio

import android.widget.Button

/** One button of a [TorreVio]: its text, what a tap does, and whether it is shown as destructive. */
class DialogButtonAction(
    val text: CharSequence,
    val action: (Button, TorreVio) -> Unit,
    val destructive: Boolean = false,
)
