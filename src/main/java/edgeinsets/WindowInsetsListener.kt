/*
 * Applies static window insets to a view's margins on behalf of EdgeToEdgeController, does nothing
 * while the controller reports an animation, and returns the insets unconsumed.
 */
package edgeinsets

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class WindowInsetsListener(val owner: EdgeToEdgeController) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        owner.run {
            if (!animating) {
                // The first insets received become the resting margins of the content view
                if (insets == Insets.NONE) {
                    bottomMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    // The combined mask takes the larger inset on each side; for example, a bar
                    // bottom of 48 and a keyboard of 800 give 800.
                    insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                }
                // With the keyboard shown, the left, top and right margins follow the current bars
                // plus keyboard; otherwise the stored first insets are reused.
                val newInsets = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()) else insets

                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The bottom margin always stays at the first system bar bottom, so a shown
                    // keyboard changes only the sides and top here.
                    setMargins(newInsets.left, newInsets.top, newInsets.right, owner.bottomMargin)
                }
            }
        }
        return windowInsets
    }
}
