/*
 * When Enter is released, drops the EditText's focus and hides the soft keyboard through
 * InputMethodManager, using the window token of the event's view.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.objects

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Keyboard close on Enter key press
 */
class CloseOnEnterKeyListener(private val editText: EditText) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        var consumedKey = false
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null) {
            // Only the Enter key-up is consumed; the key-down and every other key return false and
            // pass on to the view.
            if (event.action == KeyEvent.ACTION_UP) {
                editText.clearFocus()
                val imm = v?.context?.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                consumedKey = true
            }
        }
        return consumedKey
    }
}
