/*
 * Binds Urgent content into an alert view, setting the title, message and alert icon, and always
 * showing the close button. RED content gets the WARNING type and any other colour gets
 * INFORMATIONAL. Content that is not Urgent returns before any view changes.
 */
package com.brarario.feature.dashboard.ui.cre

import alert.FTDSAlertView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.marketing.cre.model.CREBannerColor
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAttributes
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.ItemViewCreUrgentBinding
import compat.ColorResources

class CREBannerUrgentViewHolder(
    rootView: View,
    val binding: ItemViewCreUrgentBinding = ItemViewCreUrgentBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView) {

    fun bindAttributes(content: CREContent) {
        val attributes = content.attributes as? CREContentAttributes.Urgent ?: return
        binding.alertView.apply {
            title = attributes.title
            message = attributes.subtitle
            leftIcon = ColorResources.DrawableResources.getDrawable(
                itemView.context,
                R.drawable.ic_alert_circle
            )

            type = when(attributes.color) {
                CREBannerColor.RED -> FTDSAlertView.Type.WARNING
                else -> FTDSAlertView.Type.INFORMATIONAL
            }

            showCloseButton = true

            // Inside apply, this.binding is the alert view's own binding. Its action icon is
            // tinted white only when an action exists; without an action the tint is left
            // unchanged.
            if (attributes.action != null) {
                this.binding.actionIcon.setColorFilter(
                    itemView.rootView.context.getColor(R.color.core_white)
                )
            }

        }
    }
}
