package com.brarario.feature.common.views

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import card.FTDSCardViewSmall
import com.brarario.feature.profile.databinding.CardButtonSmallBinding

/**
 * Factory class responsible for generating a Small [FTDSCardViewSmall] complete with provided
 * [iconRes] for the image and [textRes] for the text.
 */
class SmallCardButton {
    companion object {
        /**
         * Returns the root of a fresh binding that has no parent, so the caller must add it to a
         * container.
         */
        fun create(context: Context, iconRes: Int, textRes: Int): FTDSCardViewSmall {
            val binding = CardButtonSmallBinding.inflate(LayoutInflater.from(context))
            val icon = binding.smallCardButtonIcon.apply {
                setImageDrawable(ContextCompat.getDrawable(context, iconRes))
            }

            // getString throws Resources.NotFoundException if textRes is not a string resource.
            binding.smallCardButtonTextView.text = context.resources.getString(textRes)

            return binding.root
        }
    }
}
