package feature.callout2

import android.content.DialogInterface
import android.view.KeyEvent
import com.brarario.feature.newfeaturecallouts.databinding.BottomSheetCalloutBinding

/**
 * KeyHandler that handles the back key while the callout dialog is shown: it moves the pager back
 * one page, or dismisses the dialog when the first page is shown.
 */
class CalloutDialogKeyListener(
    private val binding: BottomSheetCalloutBinding
) : DialogInterface.OnKeyListener {

    /**
     * Only the back key's down event acts, so one press moves back exactly one page or closes the
     * dialog on the first page.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val currentPage = binding.exploreFeaturesViewPager.currentItem
            if (currentPage > 0) {
                binding.exploreFeaturesViewPager.setCurrentItem(currentPage - 1)
            } else {
                dialog.dismiss()
            }
        }
        // Returns true for every back key action, so the dialog does not also handle back itself.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
