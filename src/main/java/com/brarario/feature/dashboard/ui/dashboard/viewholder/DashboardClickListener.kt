/*
 * Sends a view click to one of three handlers chosen by id, casting the stored owner and two
 * arguments to the types that handler needs. Id 0 calls onAccess360Click on an AccountsViewHolder,
 * id 1 calls onSixMonthsSelected on a GoalValuesFragment, and any other id dismisses a bottom
 * sheet before forwarding the click to a popover action's listener.
 */
package com.brarario.feature.dashboard.ui.dashboard.viewholder

import android.content.Context
import android.view.View
import app.overwrite.FragmentManagerProvider
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment
import java.time.LocalDate
import action.PopoverAction
import popover.FTDSPopoverActionCard
import radiobutton.FTDSRadioButton
import sheet.FTDSBottomSheetDialogFragment

// Shared click listener; `id` selects which handler receives the captured values.
class DashboardClickListener(
  val owner: Any,
  val firstArg: Any,
  val secondArg: Any,
  val id: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // The stored values must match the types expected for this id, or the cast throws
    // ClassCastException when the view is clicked.
    when(id) {
      0 -> (owner as AccountsViewHolder).onAccess360Click(
        firstArg as Context, secondArg as FragmentManagerProvider, view)
      1 -> (owner as GoalValuesFragment).onSixMonthsSelected(firstArg as LocalDate, secondArg as FTDSRadioButton,
        view)
      else -> {
        (owner as FTDSBottomSheetDialogFragment).dismiss()
        (firstArg as PopoverAction).clickListener.onClick(secondArg as FTDSPopoverActionCard)
      }
    }
  }
}
