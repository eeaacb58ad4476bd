package com.brarario.feature.movemoney.fragments.activity

import android.view.View
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment
import sheet.FTDSBottomSheetDialogFragment

/**
 * Shared click listener for bottom sheets; [action] selects which handler runs.
 */
class SheetButtonClickListener(val sheet: FTDSBottomSheetDialogFragment, val action: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    // 0 and 1 route to static handlers on other fragments. Every other value, including negatives,
    // reaches the listener call, which does nothing when no listener is set.
    when (action) {
          0 -> {
            TransactionDetailsFragment.onCloseSheetClicked(view, sheet)
          }
          1 -> {
            PayeeModifyFragment.dismissOnContentViewLoaded(view, sheet)
          }
          else -> {
            // Notifies the sheet's listener that its left icon was clicked.
            sheet.listener?.onLeftIconClicked(sheet)
          }
        }
  }
}
