/*
 * Formats typed digits as a US phone number, growing from "(555" to "(555) 123-4567" as digits
 * arrive. It reuses the base watcher's saved distance from the end to put the cursor back after
 * the text is replaced.
 */
package com.brarario.feature.profile.listener

import android.text.Editable
import android.widget.EditText

class PhoneNumberTextWatcher(editText: EditText, callback: (EditText?, String) -> Unit) : PreserveCursorTextWatcher(editText, callback) {
    override fun afterTextChanged(s: Editable?) {
        val textToParse = s.toString()
        // A leading run of 0s and 1s is removed, so "1 555" becomes "555".
        val cleanPhone = textToParse.replace("[^\\d]".toRegex(), "")
            .replace("^[01]+".toRegex(), "")
        val formattedPhone = if (cleanPhone.isNotEmpty()) {
            // Groups of three digits: area code, exchange, then the line number
            val chunks = cleanPhone.chunked(3)
            // Ten digits make the chunks "555", "123", "456" and "7", giving "(555) 123-4567".
            // Only the first digit of the fourth chunk is used, so any digits past the tenth are
            // dropped.
            when (chunks.size) {
                in 1..1 -> String.format("(%s", chunks[0])
                in 2..2 -> {
                    String.format(
                        "(%s) %s", chunks[0], chunks[1]
                    )
                }
                in 3..3 -> {
                    String.format(
                        "(%s) %s-%s",
                        chunks[0],
                        chunks[1],
                        chunks[2])
                }
                in 4..Int.MAX_VALUE -> String.format(
                    "(%s) %s-%s%s",
                    chunks[0],
                    chunks[1],
                    chunks[2],
                    chunks[3].first())
                else -> ""
            }
        } else {
            ""
        }
        val editText = editTextWeakReference.get()
        // The watcher is detached around setText so the write does not re-enter afterTextChanged.
        // The callback receives the formatted text.
        editText?.let {
            it.removeTextChangedListener(this)
            it.setText(formattedPhone)
            callback(it, formattedPhone)
            it.addTextChangedListener(this)
        }
        this.updateCursorPosition()
    }
}
