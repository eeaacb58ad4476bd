/*
 * Base for disclaimer screens that join an array of text entries into one styled block, one entry
 * per line, and style each entry by its position.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.annotation.LayoutRes
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.extension.boldPartialText
import com.brarario.feature.movemoney.extension.getPhoneHyperLink

abstract class ALSDisclaimerFragment(@LayoutRes contentLayoutId: Int) :
    DisclaimerFragment(contentLayoutId) {

    /**
     * Index 1 passes the entry through boldPartialText with the other_amount_title string and then
     * through getPhoneHyperLink. Indices 0, 3, 5 and 7 go through boldPartialText with the whole
     * entry. Every other index goes only through getPhoneHyperLink. Four entries therefore give:
     * whole bold, title bold plus link, link, whole bold. Each entry is followed by "\n", so the
     * result ends with a newline, and an empty array gives an empty builder.
     */
    fun getFormattedDisclaimerText(arrText: Array<String>): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        for (index in arrText.indices) {
            when (index) {
                index_one -> {
                    val newText = arrText[index].boldPartialText(resources.getString(R.string.other_amount_title))
                    spannableStringBuilder.append(newText.getPhoneHyperLink(phoneNo))
                        .append("\n")
                }

                index_zero, index_three, index_five, index_seven -> {
                    spannableStringBuilder.append(arrText[index].boldPartialText(arrText[index]))
                        .append("\n")
                }

                else -> {
                    spannableStringBuilder.append(SpannableString(arrText[index]).getPhoneHyperLink(phoneNo))
                        .append("\n")
                }
            }
        }
        return spannableStringBuilder
    }

    companion object {
        const val phoneNo = "800-555-0100"
        const val index_zero = 0
        const val index_one = 1
        const val index_three = 3
        const val index_five = 5
        const val index_seven = 7
    }

}
