package androidx.camera.camera2.internal

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import compat.ColorResources
import kotlin.jvm.internal.Intrinsics

/**
 * Small shared helpers for hashing, string building and fragment/view access.
 */
object CommonHelpers {

    @JvmStatic
    fun hashWithSeed(value: Float, seed: Int, multiplier: Int): Int {
        // Integer overflow wraps silently. For example, 0.0f hashes to 0, so seed 7 and multiplier
        // 31 give 217.
        return (value.hashCode() + seed) * multiplier
    }

    /** Returns the hosting activity's view model creation extras, failing with [expression] when absent. */
    @JvmStatic
    fun requireActivityCreationExtras(fragment: Fragment, expression: String?): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, expression)
        return defaultViewModelCreationExtras
    }

    @JvmStatic
    fun concat(first: String, second: String?, third: String?, fourth: String?): String {
        // Null parts are appended as the text "null".
        return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    /** Checks [value] against null, reporting [expression], and returns a new empty builder. */
    @JvmStatic
    fun checkNotNullAndNewBuilder(value: String?, expression: String?): StringBuilder {
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return StringBuilder()
    }

    @JvmStatic
    fun setTextColorRes(view: View, colorRes: Int, textView: TextView) {
        // The color resource is resolved with the view's context.
        textView.setTextColor(ColorResources.getColor(view.context, colorRes))
    }
}
