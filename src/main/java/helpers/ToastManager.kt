package helpers

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import toast.FTDSToast
import java.lang.ref.WeakReference

/** Shows one [FTDSToast] at a time at the bottom of a screen and takes it away after its duration. */
object ToastManager {
    private var current: WeakReference<FTDSToast>? = null

    fun show(toast: FTDSToast, contentView: ViewGroup) {
        // A toast still on screen makes room for the new one.
        current?.get()?.dismiss()
        current = WeakReference(toast)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM,
        )
        contentView.addView(toast, params)
        toast.postDelayed({ toast.dismiss() }, toast.duration)
    }
}
