/*
 * Forwards edits of the amount EditText to TAmountViewModel.setAmount as BigDecimal values, and
 * records the field's prior text, through toNumberOnly, before each change.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.objects

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.brarario.feature.movemoney.toCaughtBigDecimal
import com.brarario.feature.movemoney.toNumberOnly
import com.brarario.feature.movemoney.viewmodel.transfer.amount.TAmountViewModel

class AmountFieldTextWatcher(
    private val textInputAmountEditText: EditText,
    private val viewModel: TAmountViewModel,
) : TextWatcher {

    var previousValue: String = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousValue = textInputAmountEditText.text.toString().toNumberOnly()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Changes made while the field is unfocused, blank text or a lone "$" are not forwarded,
        // which leaves the view model's amount unchanged.
        if (textInputAmountEditText.hasFocus() && !s.isNullOrBlank() && s.toString() != "$") {
            viewModel.setAmount(s.toCaughtBigDecimal())
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
