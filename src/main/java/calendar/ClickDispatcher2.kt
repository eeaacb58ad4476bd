/*
 * Routes clicks from several screens through one listener class: the integer kind picks the
 * handler, and target and argument are cast to the types that handler needs. Kinds 0 to 4 each
 * have their own branch, and any other value goes to the photo picker's remove handler. The casts
 * are unchecked, so a kind paired with the wrong target or argument throws ClassCastException only
 * when the view is clicked.
 */
package calendar

import android.view.View
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailsRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.transactions.UnifiedTransactionProperties
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.model.MyAdvanceViewData
import com.brarario.feature.zelle.adapters.BaseTransactionRecyclerViewAdapter
import com.brarario.feature.zelle.model.ZelleTransaction
import photo.FTDSPhotoPickerFragment
import sheet.FTDSBottomSheetDialogFragment

// Shared click listener; kind selects which screen's handler runs.
class ClickDispatcher2(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch reads target and argument only inside the click, so the listener can be
        // built before those objects are fully set up, as long as the types match by click time.
        when (kind) {
            0 -> FTDSCalendarPickerBottomSheet.onConfirmClicked(
                target as FTDSCalendarPickerBottomSheet,
                argument as FTDSBottomSheetDialogFragment,
                view
            )
            1 -> {
                val fragment = target as LoginFragment
                val dialog = (argument) as FTDSBottomSheetDialogFragment
                // The flag is set before the dialog is dismissed and the request launched, so it
                // is already true when the permission result comes back.
                fragment.locationPermissionRequested = true
                dialog.dismiss()
                // Fine and coarse location are requested together, so the user can grant either
                // one.
                fragment.locationPermissionLauncher.launch(
                    arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                )
            }
            2 -> TransactionDetailsRecyclerViewAdapter.dispatchContactItemClick(
                target as TransactionDetailsRecyclerViewAdapter,
                argument as UnifiedTransactionProperties,
                view
            )
            3 -> TransactionSettingsBaseFragment.dispatchMyAdvanceClick(
                target as TransactionSettingsBaseFragment,
                argument as MyAdvanceViewData,
                view
            )
            4 -> BaseTransactionRecyclerViewAdapter.dispatchCancelRequestClick(
                target as BaseTransactionRecyclerViewAdapter,
                argument as ZelleTransaction,
                view
            )
            else -> FTDSPhotoPickerFragment.onRemoveClick(
                target as FTDSPhotoPickerFragment,
                argument as FTDSBottomSheetDialogFragment,
                view
            )
        }
    }
}
