/*
 * Reformats an EditText's text as a whole-dollar amount with US digit grouping and a leading "$",
 * then reports the bare digits to a callback. The watcher removes itself while writing the
 * formatted text back, so that write does not re-enter it, and then adds itself again.
 * currentString holds the last formatted value, so an edit that already matches it is skipped. The
 * EditText is held only weakly.
 */
package com.brarario.feature.profile.listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.text.NumberFormat
import java.util.Locale

class EditTextWholeDollarFormattingTextWatcher(editTextWeakReference: EditText, callback: WholeDollarEditTextChangedCallback) : TextWatcher {
    private val editTextWeakReference = WeakReference(editTextWeakReference)
    private val callBack = callback
    private var currentString = ""
    private var oldString: String = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            oldString = s.toString()
            val editText = editTextWeakReference.get()
            // Text equal to the last formatted value is skipped, so the watcher's own output is
            // not reformatted.
            if (oldString != currentString) {
                val cleanString = oldString.replace("[$,.\\s]+".toRegex(), "")
                // Empty text is left as is, and the callback is given an empty string.
                if (s.isNotEmpty()) {
                    editText?.removeTextChangedListener(this)

                    // For example, "$1,2345" cleans to "12345" and becomes "$12,345". Text that
                    // cleans to nothing, such as "$", becomes "$0".
                    val parsed = if (cleanString.isEmpty()) BigInteger.ZERO else BigInteger(cleanString)
                    currentString = "$" + NumberFormat.getInstance(Locale.US).format(parsed)
                    editText?.setText(currentString)
                    editText?.setSelection(editText.text.length)
                    editText?.addTextChangedListener(this)
                    // Drops the "$" and the commas, so "$12,345" is reported as "12345".
                    callBack.textHasChanged(editText, currentString.substring(1).replace(",", ""))
                } else {
                    callBack.textHasChanged(editText, "")
                }
            }
        }
    }

    interface WholeDollarEditTextChangedCallback {
        fun textHasChanged(editText: EditText?, rawString: String)
    }
}
