/*
 * Sends a button click inside a bottom sheet dialog to one of five static handlers, picked by an
 * integer fixed when the listener is built, so one listener class can serve sheets owned by
 * different screens. Each handler gets the clicked view and the dialog, and any code outside 0 to
 * 4 just dismisses the dialog.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.view.View
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment
import com.brarario.feature.profile.fragments.greeting.EditGreetingNameFragment
import com.brarario.feature.zelle.fragments.BaseFragment
import sheet.FTDSBottomSheetDialogFragment

// Routes a click to the bottom sheet handler selected by clickAction.
class BottomSheetClickListener(
  @JvmField val dialog: FTDSBottomSheetDialogFragment,
  @JvmField val clickAction: Int,
) : View.OnClickListener {
  /**
   * Both fields are fixed at construction, so every click on the same listener reaches the same
   * handler. For example, clickAction 2 always passes the view and this dialog to the edit-sheet
   * handler.
   */
  override fun onClick(targetView: View) {
    when (clickAction) {
      0 -> {

        SmartShieldFragment.onBottomSheetButtonClick(
          targetView,
          dialog
        )
      }
      1 -> {

        ExternalAccountDeleteFragment.onDeleteSheetButtonClick(
          targetView,
          dialog
        )
      }
      2 -> {

        ExternalAccountEditFragment.onEditSheetButtonClick(
          targetView,
          dialog
        )
      }
      3 -> {

        EditGreetingNameFragment.onGreetingSheetButtonClick(
          targetView,
          dialog
        )
      }
      4 -> {

        BaseFragment.onSheetButtonClick(
          targetView,
          dialog
        )
      }
      else -> dialog.dismiss()
    }
  }
}
