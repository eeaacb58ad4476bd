/*
 * A FrameLayout that inflates SimpleFrameBinding into itself on construction and exposes the
 * binding. Passing true attaches the inflated layout as its child, and the class adds no other
 * behaviour.
 */
package divider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.binding.SimpleFrameBinding

class FTDSDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: SimpleFrameBinding = SimpleFrameBinding.inflate(LayoutInflater.from(context), this, true)

}
