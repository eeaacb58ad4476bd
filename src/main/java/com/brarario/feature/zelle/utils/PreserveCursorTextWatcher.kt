/*
 * Keeps the cursor at the same distance from the end of the text across edits. beforeTextChanged
 * records how many characters lie right of the edit. updateCursorPosition then places the cursor
 * that far from the new end.
 */
package com.brarario.feature.zelle.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * TextWatcher that preserves the cursor location relative to the end of the text
 */
open class PreserveCursorTextWatcher constructor(
    editText: EditText,
    val callback: (view: EditText?, newString: String) -> Unit,
) : TextWatcher {
    val editTextWeakReference =
        WeakReference<EditText>(editText)

    private var cursorPosition = 0
    private var rightOfCursor = 0

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            updateCursorPosition()
            callback.invoke(editTextWeakReference.get(), it.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        s?.let {
            // Skipped when the edit spans the whole text. For example, typing at index 3 of
            // "55512" stores 2.
            if (count != s.length) {
                cursorPosition = start + count
                rightOfCursor = s.length - cursorPosition
            }
        }
    }

    internal fun updateCursorPosition() {
        editTextWeakReference.get()?.let { inputField ->
            val cursorPosition = inputField.text.length - rightOfCursor
            // Clamped to zero when the text became shorter than the stored offset.
            inputField.setSelection(if (cursorPosition < 0) 0 else cursorPosition)
        }
    }
}
