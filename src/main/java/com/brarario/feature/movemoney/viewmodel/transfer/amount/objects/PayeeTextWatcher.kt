/*
 * Passes the payee EditText's full text to the supplied callback after each change, but only while
 * the field has focus.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.objects

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PayeeTextWatcher(
    private val editText: EditText,
    private val setValueOnViewModel: (text: String) -> Unit
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Changes made while the field is unfocused reach no callback.
        if (editText.hasFocus()) {
            setValueOnViewModel(editText.text.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
