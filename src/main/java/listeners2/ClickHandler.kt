/*
 * Routes one click listener three ways by type: 0 posts message 3 to a feedback fragment's f, 1
 * runs steps on the fragment behind an attachment menu's listener, and any other value passes a
 * holder's adapter position to its callback. target is cast to the type each branch expects, so a
 * mismatch throws ClassCastException.
 */
package listeners2

import adapter.ItemViewHolder

import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.f_2

import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment
import com.evdedex.infra.messaging_ui.fragment.i_2
import com.evdedex.infra.messaging_ui.fragment.p_2
import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu
import com.evdedex.infra.utils.w_2

import logging.Logger

class ClickHandler(val type: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = (target as p_2) as FeedbackFragment
                Logger.debug(
                    "FeedbackFragment",
                    "CSAT_FLOW: closeFeedBackScreen, sendEmptyMessage SLIDE_OUT_FRAGMENT"
                )
                fragment.f.sendEmptyMessage(3)
            }
            1 -> {
                val menu = target as AttachmentMenu
                val listener = menu.i
                // With no listener set, the click does nothing.
                if (listener != null) {
                    val fragment = (listener as i_2.b).`this$0`
                    fragment.P.a()
                    w_2.a(fragment.requireActivity())
                    val launcher: ActivityResultLauncher<f_2>? = fragment.g0
                    // The request is launched only when the fragment holds a launcher, after P.a()
                    // and w_2.a have already run.
                    if (launcher != null) {
                        val request = f_2()
                        request.a = androidx.activity.result.contract.a_2.c_2.a
                        launcher.launch(request)
                    }
                }
            }
            else -> {
                val holder = target as ItemViewHolder
                // Nothing happens when onItemClick is null.
                holder.onItemClick?.invoke(holder.adapterPosition)
            }
        }
    }
}
