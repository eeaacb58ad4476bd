/*
 * Base for disclaimer screens: it sets a fixed app bar with the pay-off-loan page title, a back
 * button and no exit button, and shares two regexes.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.annotation.LayoutRes
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.StringResource
import kotlin.text.Regex

abstract class DisclaimerFragment(@LayoutRes contentLayoutId: Int) :
    MoveMoneyBaseFragment(contentLayoutId) {
    override fun setObserveForAppBarInfo() {
        setupAppBar(
            MMAppBarInfo(
                title = StringResource(R.string.page_title_pay_off_loan),
                hasBackButton = true,
                hasExitButton = false
            )
        )
    }

    companion object {
        val easternTimeRegex: Regex = Regex("ET")
        /**
         * The asterisk is escaped because a bare * is a regex quantifier; this matches a literal
         * asterisk.
         */
        val notationRegex: Regex = Regex("\\*")
    }
}
