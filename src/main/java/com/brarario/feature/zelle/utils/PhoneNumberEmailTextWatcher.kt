/*
 * Lets one field hold a phone number or an email. Input made only of phone characters is formatted
 * by the parent. The first non-phone character strips phone formatting once, and after that the
 * text is written back unchanged until it is all phone characters again.
 */
package com.brarario.feature.zelle.utils

import android.text.Editable
import android.widget.EditText

/**
 * TextWatcher that formats phone numbers unless user input contains a character that is not a phone number character.
 */
class PhoneNumberEmailTextWatcher constructor(
    editText: EditText,
    callback: (view: EditText?, newString: String) -> Unit,
) : PhoneNumberTextWatcher(editText, callback) {
    var userEnteredNonPhoneNumberChar = false

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        if (Formatters.isAllPhoneNumberCharacters(text)) {
            userEnteredNonPhoneNumberChar = false
            super.afterTextChanged(s)
        } else {
            if (!userEnteredNonPhoneNumberChar) {
                userEnteredNonPhoneNumberChar = true
                // The flag makes this stripping happen only on the switch, so later edits keep the
                // text as typed.
                updateFieldWithFormattedText(Formatters.removePhoneNumberFormatting(text))
                updateCursorPosition()
            } else {
                updateFieldWithFormattedText(text)
                updateCursorPosition()
            }
        }
    }
}
