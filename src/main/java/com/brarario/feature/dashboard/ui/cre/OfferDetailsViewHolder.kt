/*
 * Renders one offer description as a header, a styled subheader and a list of styled rows inside
 * the inflated header layout. bind calls three setters in order. The row setter adds one child
 * view per item to the binding root and records each in itemRows, so a later bind on a recycled
 * holder can remove the old rows first. All styling goes through createSpannableText, which
 * applies bold, italics and underline to the whole string and then to named substrings.
 */
package com.brarario.feature.dashboard.ui.cre

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.marketing.cre.model.offers.CREOfferDescription
import com.brarario.core.marketing.utils.model.StyledTextItem
import com.brarario.core.marketing.utils.model.TextStyleConfig
import com.brarario.feature.dashboard.databinding.OfferDetailsHeaderSubheaderBinding
import com.brarario.feature.dashboard.databinding.OfferDetailsListItemBinding

class OfferDetailsViewHolder(
    private val parent: ViewGroup,
    private val binding: OfferDetailsHeaderSubheaderBinding =
        OfferDetailsHeaderSubheaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the rows this holder added to binding.root; only these are removed on rebind, so the
     * header and subheader views stay in place.
     */
    private val itemRows = mutableListOf<View>()
    /**
     * Each flag counts only when it is exactly true, so a null flag adds no span; several flags
     * stack as separate spans over the same range.
     */
    private fun applyStyle(spannableText: SpannableStringBuilder, start: Int, end: Int, style: TextStyle) {
        if (style.bold == true) {
            spannableText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (style.italics == true) {
            spannableText.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (style.underline == true) {
            spannableText.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createSpannableText(
        text: String,
        style: TextStyle,
        partialStyles: List<TextStyleConfig>?
    ): SpannableStringBuilder {
        val spannableText = SpannableStringBuilder(text)

        // Apply the main text style
        applyStyle(spannableText, 0, text.length, style)

        // Apply the partial styles
        partialStyles?.forEach { partialStyle ->
            val start = text.indexOf(partialStyle.substring)
            if (start < 0) return@forEach
            applyStyle(
                spannableText, start, start + partialStyle.substring.length,
                TextStyle(partialStyle.bold, partialStyle.italics, partialStyle.underline)
            )
        }

        return spannableText
    }
    private fun setHeader(header: String?) {
        // A null, empty or whitespace-only header removes the header view from the root instead of
        // leaving a blank line.
        if (header != null && header.isNotBlank()) {
            with(binding.header) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                text = header
            }
        } else {
            binding.root.removeView(binding.header)
        }
    }

    private fun setSectionItems(sectionItems: List<StyledTextItem>?, isNumbered: Boolean?) {
        itemRows.forEach { binding.root.removeView(it) }
        itemRows.clear()
        sectionItems?.forEach { item ->
            val sectionItemBinding = OfferDetailsListItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                parent,
                false
            )

            if (isNumbered == true) {
                sectionItemBinding.listBullet.apply {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    // The label is indexOf(item) plus one, so the first item shows "1."; bullets
                    // are left untouched when isNumbered is false or null.
                    text = String.format(sectionItems.indexOf(item).plus(1).toString().plus("."))
                }
            }

            sectionItemBinding.itemText.apply {
                val spannableText = createSpannableText(
                    text = item.text,
                    style = TextStyle(item.bold, item.italics, item.underline),
                    partialStyles = item.partialStyles
                )
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                text = spannableText
            }

            // addView appends, so rows follow the views the root already holds, in list order.
            binding.root.addView(sectionItemBinding.root)
            itemRows.add(sectionItemBinding.root)
        }
    }
    private fun setSubHeader(subHeader: StyledTextItem?) {
        // A null subheader skips the update entirely.
        subHeader?.let { item ->
            val spannableText = createSpannableText(
                text = item.text,
                style = TextStyle(item.bold, item.italics, item.underline),
                partialStyles = item.partialStyles
            )
            binding.subheader.apply {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                text = spannableText
            }


        }
    }

    fun bind(description: CREOfferDescription) {
        setHeader(description.header)
        setSubHeader(description.subheader)
        setSectionItems(description.items, description.isNumbered)
    }

    companion object {
        const val ITEM_TYPE = 2
    }
}
