/*
 * Keeps the cursor at the same distance from the end of the text across edits, so subclasses that
 * rewrite the text keep the cursor in place. The distance is recorded before each change and
 * applied after it.
 */
package com.brarario.feature.profile.listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

open class PreserveCursorTextWatcher(editText: EditText, val callback : ((editText: EditText?, text: String) -> Unit)) : TextWatcher {

    val editTextWeakReference = WeakReference(editText)
    private var rightOfCursor: Int = 0
    private var cursorPosition: Int = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        s?.let {
            // When the change replaces the whole text, the previously saved offsets are kept.
            if (count != s.length) {
                // For example, deleting one character at index 2 of "abcdef" saves 3 characters to
                // the right of the cursor. The cursor then lands at 5 - 3 = 2.
                this.cursorPosition = start + count
                this.rightOfCursor = s.length - this.cursorPosition
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Nothing to do
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            this.updateCursorPosition()
            callback(editTextWeakReference.get(), it.toString())
        }
    }

    internal fun updateCursorPosition(){
        editTextWeakReference.get()?.let {
            it.setSelection(
                maxOf(it.text.length - this.rightOfCursor, 0)
            )
        }
    }
}
