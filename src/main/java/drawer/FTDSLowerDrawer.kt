/*
 * A LinearLayout that inflates a drawer layout with a button container and a content container,
 * and manages one right-hand button in it. Text and content description live only on the button
 * itself, while the click listener is also kept in a field. Changing rightButtonType builds a new
 * styled Button, carries those values over, and swaps it in. XML attributes are applied once in
 * init.
 */
package drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import button.FTDSButtonType
import databinding.LowerDrawerBinding
import designsystem.R

/**
 * A lower-drawer component consisting of an action button container and a content container.
 */
class FTDSLowerDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LowerDrawerBinding = LowerDrawerBinding.inflate(LayoutInflater.from(context), this, true)
    val contentContainer: View
        get() = binding.ftdsLowerDrawerContentContainer

    /**
     * Looked up by id on each access, so it refers to whichever button is currently in the
     * container, or null if there is none.
     */
    val rightButton: Button?
        get() = binding.buttonContainer.findViewById(R.id.lower_drawer_right_button)

    var rightButtonType: FTDSButtonType = FTDSButtonType.PRIMARY
        set(value) {
            // The new type is compared with the old one, so assigning the current type does
            // nothing. With the default PRIMARY, assigning PRIMARY in init keeps the inflated
            // button as it is.
            val oldType = rightButtonType
            field = value
            if (value != oldType) {
                // Each type maps to a fixed style resource id, which is passed as defStyleRes to
                // the Button constructor.
                val buttonStyle = when (value) {
                    FTDSButtonType.DESTRUCTIVE_PRIMARY -> 2132017472
                    FTDSButtonType.PRIMARY -> 2132017471
                    FTDSButtonType.DESTRUCTIVE_SECONDARY -> 2132017485
                    FTDSButtonType.SECONDARY -> 2132017484
                    FTDSButtonType.DESTRUCTIVE_TERTIARY -> 2132017492
                    FTDSButtonType.TERTIARY -> 2132017491
                }

                val newRightButton = Button(context, null, 0, buttonStyle).apply {
                    id = R.id.lower_drawer_right_button
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        marginStart = this@FTDSLowerDrawer.resources.getDimensionPixelSize(2131165899)
                    }

                    // These reads run while the old button is still in the container, so its text,
                    // visibility and description carry over. With no old button, text and
                    // description are null and visibility is VISIBLE.
                    text = rightButtonText
                    visibility = rightButton?.visibility ?: View.VISIBLE
                    contentDescription = rightButtonContentDescription

                    setOnClickListener(rightButtonOnClickListener)
                }

                // The old button is removed only after the new one has copied its values. The new
                // button, with the same id, is then appended at the end of the container.
                binding.buttonContainer.apply {
                    removeView(rightButton)
                    addView(newRightButton)
                }
            }
        }
    /**
     * Setting null hides the button with GONE, and any other value shows it. With no button
     * present, the setter does nothing.
     */
    var rightButtonText: String?
        get() = rightButton?.text?.toString()
        set(value) {
            rightButton?.text = value
            rightButton?.visibility = if (value == null) View.GONE else View.VISIBLE
        }
    var rightButtonContentDescription: String?
        get() = rightButton?.contentDescription?.toString()
        set(value) {
            rightButton?.contentDescription = value
        }

    /**
     * Kept in a field, not only on the button, so a rebuilt button can be given the same listener.
     */
    var rightButtonOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            rightButton?.setOnClickListener(value)
        }

    init {
        // Text and description are applied to the inflated button before the type, so a type
        // change copies them to the new button.
        context.theme.obtainStyledAttributes(attrs, R.styleable.FTDSLowerDrawer, 0, 0).apply {
            try {
                // Always assigned, so with no text attribute getString returns null and the button
                // starts hidden.
                rightButtonText = getString(2)
                getString(1)?.let {
                    rightButtonContentDescription = it
                }
                // The attribute value indexes FTDSButtonType.values(), so 0 or a missing value
                // gives the first constant, and a value outside the enum's range throws.
                rightButtonType = FTDSButtonType.values()[getInt(3, 0)]
                // -1 means no content layout was given. Otherwise the layout is inflated without a
                // parent and placed through setContent.
                getResourceId(0, -1)
                    .takeUnless { it == -1 }?.let { contentLayout ->
                        setContent(LayoutInflater.from(context).inflate(contentLayout, null))
                    }
            } finally {
                // recycle runs in finally, so the TypedArray is released even if reading an
                // attribute throws.
                recycle()
            }
        }
    }

    /**
     * Removes all existing children first, so each call leaves only the passed view in the content
     * container.
     */
    fun setContent(view: View?) {
        binding.ftdsLowerDrawerContentContainer.removeAllViews()
        binding.ftdsLowerDrawerContentContainer.addView(view)
    }

}
