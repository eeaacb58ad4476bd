/*
 * Rewrites the whole field as a formatted phone number after every edit, then restores the cursor
 * relative to the end of the text.
 */
package com.brarario.feature.zelle.utils

import android.text.Editable
import android.widget.EditText

open class PhoneNumberTextWatcher constructor(editText: EditText, callback: (view: EditText?, newString: String) -> Unit) : PreserveCursorTextWatcher(editText, callback) {
    override fun afterTextChanged(s: Editable?) {
        updateFieldWithFormattedText(Formatters.formatPhoneNumber(s.toString()))
        updateCursorPosition()
    }

    fun updateFieldWithFormattedText(formatted: String) {
        editTextWeakReference.get()?.let { inputField ->
            inputField.removeTextChangedListener(this)
            inputField.text.clear()
            inputField.append(formatted)
            callback.invoke(inputField, formatted)
            inputField.addTextChangedListener(this)
        }
    }
}
