/*
 * Sends each check change to the radio button's own listener, then to its group listener, skipping
 * either when null; isChecked is not passed on.
 */
package ui.radiobutton

import android.widget.CompoundButton
import radiobutton.FTDSRadioButton

internal class RadioButtonCheckListener(val radioButton: FTDSRadioButton) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        radioButton.onCheckedChangedListener?.onCheckedChanged(radioButton)
        radioButton.onCheckedChangedGroupListener?.onCheckedChanged(radioButton)
    }
}
