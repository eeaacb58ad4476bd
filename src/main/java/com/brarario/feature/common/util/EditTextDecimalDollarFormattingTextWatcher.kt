package com.brarario.feature.common.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * A custom [TextWatcher] that prefixes the entered amount with '$' and limits it to two decimal places.
 *
 * @param editTextWeakReference the EditText to operate on
 * @param callback the [DecimalDollarEditTextChangedCallback] notified with the amount without the '$'
 */
class EditTextDecimalDollarFormattingTextWatcher(
    editTextWeakReference: EditText,
    private val callback: DecimalDollarEditTextChangedCallback
) : TextWatcher {

    /**
     * A weak reference so the watcher does not keep the view alive. Every edit below is skipped
     * once the view is gone.
     */
    private val editTextWeakReference = WeakReference(editTextWeakReference)

    override fun afterTextChanged(s: Editable?) { /* no op */ }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no op */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val editTextWeakReferenceUnwrapped = editTextWeakReference.get()
        s?.let { charSequence ->
            editTextWeakReferenceUnwrapped?.removeTextChangedListener(this)
            var charString = charSequence.toString()

            // if there is no '$' yet, add '$'
            if (!charString.contains("$") && charString.length > 0) {
                // Typing "5" into an empty field gives "$5".
                charString = "$$charString"
                editTextWeakReferenceUnwrapped?.let {
                    // if the amount is not $0, then save new entry
                    if (charString != "$0") {
                        it.setText(charString)
                        it.setSelection(it.text.length)
                    } else {
                        it.setText("")
                    }
                }
            } else if (charString.length == 1) {
                editTextWeakReferenceUnwrapped?.let {
                    it.text.clear()
                    it.setSelection(0)
                }
            }
            // if there is a '.'
            if (charString.contains(".")) {
                // Takes the text after the first '.', so "$1.234" gives "234".
                val decimalString: String = charString.substring(charString.indexOf(".") + 1)
                // if there are numbers after the '.' restrict to 2 digits
                if (decimalString.length > 2) {
                    // Drops the last character, so "$1.234" becomes "$1.23".
                    charString = charString.substring(0, charString.length - 1)
                    editTextWeakReferenceUnwrapped?.let {
                        it.setText(charString)
                        it.setSelection(it.text.length)
                    }
                }
            }
            editTextWeakReferenceUnwrapped?.addTextChangedListener(this)

            callback.textHasChanged(
                editText = editTextWeakReferenceUnwrapped,
                rawString = if (charString.isEmpty()) {
                    ""
                } else {
                    // Drops the leading '$', so "$12.5" is reported as "12.5".
                    charString.substring(1)
                }
            )
        }
    }

    interface DecimalDollarEditTextChangedCallback {
        fun textHasChanged(editText: EditText?, rawString: String)
    }
}
