/*
 * A compound view that inflates a recent-recipient layout into itself and shows an embedded
 * contact circle above a name label and an info label. The constructor reads two styleable sets
 * from XML. The first fills the name and info through the property setters, so both labels update.
 * The second is forwarded to the embedded contact circle for initials, image and the small
 * business flag. When that flag is on, the badge inside the circle is resized to a dimension
 * resource. Both properties can also be set later from code.
 */
package com.brarario.feature.zelle.components

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.databinding.RecentRecipientCircleBinding
import com.brarario.feature.zelle.utils.Formatters

class RecentRecipientCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true attaches the inflated layout to this FrameLayout, and this initializer runs
     * before the init block that reads from binding.
     */
    private val binding = RecentRecipientCircleBinding.inflate(LayoutInflater.from(context), this, true)
    val contactCircle = binding.contactCircle

    var contactName: String? = null
        set(value) {
            // A null value clears the stored field but leaves the previous text showing.
            field = value
            value?.let {
                binding.tokenName.text = it
            }
        }

    var contactInfo: String? = null
        set(value) {
            field = value
            value?.let {
                // The label shows Formatters.formatToken output, while the property keeps the raw
                // string.
                binding.tokenInfo.text = Formatters.formatToken(it)
            }
        }

    init {
        // The typed array is recycled in finally, so it is released even if a getter throws.
        context.theme.obtainStyledAttributes(attrs, ZelleResources.styleable.RecentRecipientCircle, 0, 0).run {
            try {
                getString(ZelleResources.styleable.RecentRecipientCircle_contactName)?.let {
                    contactName = it
                }
                getString(ZelleResources.styleable.RecentRecipientCircle_contactInfo)?.let {
                    contactInfo = it
                }
            } finally {
                recycle()
            }
        }
        context.theme.obtainStyledAttributes(attrs, ZelleResources.styleable.ContactCircle, 0, 0).run {
            try {
                getString(ZelleResources.styleable.ContactCircle_initials)?.let {
                    binding.contactCircle.initials = it
                }
                // A result of 0 means the attribute was absent, which the check below skips.
                val imageRes = getResourceId(ZelleResources.styleable.ContactCircle_image, 0)
                if (imageRes > 0) {
                    val bmp = BitmapFactory.decodeResource(resources, imageRes)
                    binding.contactCircle.imageResource = bmp
                }
                val isSmallBusiness = getBoolean(ZelleResources.styleable.ContactCircle_isSmallBusiness, false)
                // The flag is assigned even when false.
                binding.contactCircle.isSmallBusiness = isSmallBusiness
                if (isSmallBusiness) {
                    // Shrink the small business badge to fit the recent recipient circle
                    val iconSize = resources.getDimension(ZelleResources.dimen.recent_recipient_circle_business_icon_size).toInt()
                    // The layout params are changed in place during construction, before the view
                    // is first laid out.
                    contactCircle.findViewById<ImageView>(ZelleResources.id.smallBusiness).run {
                        layoutParams.width = iconSize
                        layoutParams.height = iconSize
                    }
                }
            } finally {
                recycle()
            }
        }
    }
}
