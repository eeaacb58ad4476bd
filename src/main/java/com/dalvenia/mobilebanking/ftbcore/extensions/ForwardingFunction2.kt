/*
 * A two-argument function that dispatches on the constructor selector. Selector 0 shows a dialog
 * fragment under the tag that startActivitySafely uses. Selectors 1–3 pass a Button and a second
 * argument to functions on fragment classes. Any other selector calls a top-level function.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.torrevio.TorreVio
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment
import com.brarario.feature.preconditionsui.fragment.BaseFragment
import com.brarario.feature.widget.ui.enrollment.showNoAccountsSelectedDismiss

class ForwardingFunction2(private val selector: Int) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        // Arguments are cast per branch without checks, so a wrong type for the chosen selector
        // throws ClassCastException.
        return when (selector) {
            0 -> {
                val dialog = p1 as DialogFragment
                val activity = p2 as AppCompatActivity
                // The result is Unit, which satisfies the Any return type.
                dialog.show(activity.supportFragmentManager, "PLAY_STORE_DIALOG")
            }
            1 -> AccountSummaryFragment.onFeatureFlagDialogShown(p1 as Button, p2 as TorreVio)
            2 -> TransactionDetailFragment.onDownloadErrorDialogDismissed(p1 as Button, p2 as TorreVio)
            3 -> BaseFragment.onExitDialogButtonClicked(p1 as Button, p2 as TorreVio)
            else -> showNoAccountsSelectedDismiss(p1 as Button, p2 as TorreVio)
        }
    }
}
