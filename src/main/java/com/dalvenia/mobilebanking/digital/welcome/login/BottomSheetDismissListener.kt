/*
 * Click listener for a bottom sheet: index 0 dismisses the dialog directly, and any other index
 * passes the clicked view and dialog to PayeeDetailsFragment's helper.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.View
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment
import sheet.FTDSBottomSheetDialogFragment

class BottomSheetDismissListener(
    private val dialog: FTDSBottomSheetDialogFragment,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> dialog.dismiss()
            else -> PayeeDetailsFragment.dismissBottomSheetOnContentLoaded(v, dialog)
        }
    }
}
