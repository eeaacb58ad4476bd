/*
 * Handles a click according to clickType: 0 treats the target as a ConversationActivity, hides the
 * soft keyboard and goes back, and any other value treats it as an FTDSToast and dismisses it.
 */
package conversation.listeners

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.evdedex.infra.messaging_ui.ConversationActivity
import toast.FTDSToast

class ActionClickListener(private val target: KeyEvent.Callback, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The target must be of the type that clickType implies, or the cast throws.
        when(clickType) {
            // Hide the keyboard and leave the conversation screen
            0 -> (target as ConversationActivity).run {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view!!.windowToken, 0)
                onBackPressed()
            }
            else -> (target as FTDSToast).dismiss()
        }
    }
}
