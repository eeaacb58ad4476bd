/*
 * Binds a General marketing content item into a banner row. It fills in the title, subtitle and
 * action label, sizes the image by whether that label is non-blank, and loads the image with Glide
 * only from listed hosts.
 */
package com.brarario.feature.dashboard.ui.cre

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAttributes
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.ItemViewCreGeneralBinding
import kotlin.math.roundToInt

class CREBannerGeneralViewHolder(
    rootView: View,
    val binding: ItemViewCreGeneralBinding = ItemViewCreGeneralBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Scales by screen density and rounds, for example 90 dp at density 2.625 gives 236.25, which
     * becomes 236 px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * itemView.rootView.context.resources.displayMetrics.density).roundToInt()

    private fun updateCTALabels(hasCTA: Boolean) {
        // Only show the action container if an actual label exists.
        binding.actionLinearLayout.setVisibility(if (hasCTA) View.VISIBLE else View.GONE)
    }

    /**
     * Loads only when the host equals a listed domain or ends with a dot followed by one.
     * "img.cdn.example" passes, but "otherbank.example" does not match "bank.example". A URL with
     * no host never matches.
     */
    private fun updateImage(imageUrl: String) {
        val uri = Uri.parse(imageUrl)
        val host = uri?.host
        val urlList = listOf(
            "bank.example",
            "cdn.example",
        )
        urlList.forEach { domain ->
            if (host.equals(domain) || host?.endsWith(".$domain") == true){
                Glide
                    .with(itemView.rootView.context)
                    .asDrawable()
                    .load(imageUrl)
                    .placeholder(R.drawable.mobile_banner)
                    .into(binding.creContentImageView)
                // Returns after the first match, so at most one load starts.
                return
            }
        }
    }

    /**
     * The image is 90 dp with a label and 72 dp without one. requestLayout is needed so the
     * changed width in layoutParams takes effect.
     */
    private fun updateImageSize(hasCTA: Boolean) {
        val imageSize = dpToPx(if (hasCTA) IMAGE_SIZE_CTA else IMAGE_SIZE_NONCTA)
        binding.creContentImageView.apply {
            minimumHeight = imageSize
            layoutParams.width = imageSize
        }.also {
            it.requestLayout()
        }
    }

    fun bindAttributes(content: CREContent) {
        // Returns before setting any view when the content is not General. A missing action or
        // label is treated as an empty label.
        val attributes = content.attributes as? CREContentAttributes.General ?: return
        val action = attributes.action
        val ctaText = action?.label ?: ""
        binding.crePrimaryTextView.text = attributes.title
        binding.creSecondaryTextView.text = attributes.subtitle
        binding.creActionTextView.text = ctaText
        // A label that is only whitespace counts as having no call to action.
        val hasCTA = ctaText.isNotBlank()

        updateImageSize(hasCTA)
        updateCTALabels(hasCTA)
        updateImage(imageUrl = attributes.imageSource)
    }

    companion object {
        /**
         * Image size in DP for Call To Action (CTA)
         */
        const val IMAGE_SIZE_CTA = 90

        /**
         * Image size in DP for non-CTA
         */
        const val IMAGE_SIZE_NONCTA = 72
    }

}
