package ui.radiobutton

import radiobutton.FTDSRadioButton

/** Told when an [FTDSRadioButton] is checked or unchecked. */
fun interface CheckedChangedListener {
    fun onCheckedChanged(button: FTDSRadioButton)
}
