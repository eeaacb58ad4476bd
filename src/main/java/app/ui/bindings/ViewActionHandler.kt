/*
 * A two-argument function object that picks one of four view actions by kind. Kinds 0 to 2 cast
 * owner to a screen class, the first argument to a Button and the second to TorreVio, then pass
 * all three to a function on that class. Any other kind treats owner as a text input layout and
 * resizes an ImageView end icon using an Int padding. Each branch casts without checking, so a
 * mismatched owner or argument throws ClassCastException.
 */
package app.ui.bindings

import android.widget.Button
import android.widget.ImageView
import app.torrevio.TorreVio
import com.brarario.domain.digitalmessaging.DigitalMessagingTransparentAlertActivity
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment
import com.brarario.feature.movemoney.fragments.manage.payees.ConfirmAddressFragment
import textinput.FTDSTextInputLayout

class ViewActionHandler(
    private val kind: Int,
    private val owner: Any,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The when value is the result, so kinds 0 to 2 return what their handler returns and the
        // last branch returns Unit.
        return when (kind) {
            0 -> {
                val activity = owner as DigitalMessagingTransparentAlertActivity
                val cta = p1 as Button
                val dialog = p2 as TorreVio
                DigitalMessagingTransparentAlertActivity.dismissAndFinish(activity, cta, dialog)
            }
            1 -> {
                val fragment = owner as SmartSavingsHostFragment
                val cta = p1 as Button
                val dialog = p2 as TorreVio
                SmartSavingsHostFragment.onExitConfirmed(fragment, cta, dialog)
            }
            2 -> {
                val fragment = owner as ConfirmAddressFragment
                val cta = p1 as Button
                val dialog = p2 as TorreVio
                ConfirmAddressFragment.onCancelDialogConfirmed(fragment, cta, dialog)
            }
            else -> {
                val layout = owner as FTDSTextInputLayout
                val iconView = p1 as ImageView
                val padding = p2 as Int
                val mode = FTDSTextInputLayout.DEFAULT_END_ICON_MODE
                // The icon grows by the padding on each side so its content keeps the base size.
                val lp = iconView.layoutParams
                // If the icon size dimension is 24 px and padding is 4, height and width each
                // become 24 + 8 = 32 px.
                lp.height = layout.resources.getDimensionPixelSize(
                    R.dimen.ftds_textinput_password_icon_size
                ) + (padding * 2)
                lp.width = layout.resources.getDimensionPixelSize(
                    R.dimen.ftds_textinput_password_icon_size
                ) + (padding * 2)
                // Reassigning the params applies the new size; the padding then keeps the drawable
                // inside the original 24 px area.
                iconView.layoutParams = lp
                iconView.setPadding(padding, padding, padding, padding)
                iconView.requestLayout()
            }
        }
    }
}
