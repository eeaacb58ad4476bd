package popover

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes

/**
 * One action of an [FTDSPopover]: shown as a card with [icon] and [text]; a tap closes the popover
 * and then runs [onClickListener].
 */
class FTDSPopoverAction(
    val icon: Drawable?,
    val text: String,
    val onClickListener: (View) -> Unit,
) {
    /** Tint of the icon; null leaves the icon as drawn. */
    @ColorRes
    var iconTint: Int? = R.color.sds_color_icon_default

    /** Colour of the text; null keeps the card's own. */
    @ColorRes
    var textColor: Int? = null
}
