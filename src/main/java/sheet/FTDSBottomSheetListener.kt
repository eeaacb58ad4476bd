/*
 * Callbacks a bottom sheet sends about its header icons, inflated content and closing. Each method
 * has an empty default body, so implementers override only what they need.
 */
package sheet

import android.view.View

interface FTDSBottomSheetListener {

    fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    }

    fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    }

    fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
    }

    fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
    }

    fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
    }
}
