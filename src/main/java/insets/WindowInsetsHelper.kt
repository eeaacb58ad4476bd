/*
 * Reads the current window's insets from WindowManager metrics and wraps them as
 * WindowInsetsCompat.
 */
package insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {

    fun computeWindowInsets(context: Context): WindowInsetsCompat {
        val windowManager = context.getSystemService(WindowManager::class.java)
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets
        // With a null view, the compat wrapper is built from these insets alone.
        return WindowInsetsCompat.toWindowInsetsCompat(insets, null)
    }
}
