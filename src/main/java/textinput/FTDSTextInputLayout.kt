/*
 * Builds a vertical form field around one EditText: an optional hint row on top, a frame that
 * holds the EditText and an end icon, and a feedback row below. Every setter stores its value and
 * calls one of the update methods, which create views lazily and restyle them; refreshState runs
 * all four update methods together. XML attributes are read in init through those same setters.
 * Children inflated from XML pass through addView: an EditText is moved into the frame, a tooltip
 * goes into the hint row, and anything else is added normally. Companion helpers drive feedback,
 * password toggling and recursive enabling from outside.
 */
package textinput

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import compat.ColorResources
import tooltip.FTDSTooltip

/**
 * defStyleAttr is passed to LinearLayout; attribute reading in init uses 0 for the default style
 * and resource.
 */
class FTDSTextInputLayout(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int
) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Captured when the EditText is attached and applied again after each inputType change, since
     * assigning inputType may replace the typeface.
     */
    private var editTextTypeface: Typeface? = null

    /**
     * In the layout editor preview, fixed RGB values stand in for resource lookups; the same
     * pattern repeats for the other colors. init replaces this value with the XML attribute or a
     * fallback resource.
     */
    var hintTextColor: ColorStateList = if (!isInEditMode) {
        context.getColorStateList(R.color.ftds__textinput_feedback_text_color)
    } else {
        ColorStateList.valueOf(Color.rgb(13, 15, 33))
    }
        set(value) {
            field = value
            updateHintView()
        }

    /**
     * value holds the integer used by the editTextBackgroundType XML attribute; init maps it back
     * to an entry by hand.
     */
    enum class FTDSTextInputLayoutEditTextBackgroundType(val value: Int) {
        CUSTOM_BACKGROUND(1),
        DEFAULT_BACKGROUND(0)
    }

    /**
     * Redraws only on a real change, so setting the current type again does nothing.
     */
    var feedbackType: FTDSTextInputLayoutFeedbackType = FTDSTextInputLayoutFeedbackType.NORMAL
        set(value) {
            if (field != value) {
                field = value
                updateFeedbackView()
            }
        }

    /**
     * With CUSTOM_BACKGROUND, the NORMAL and no-feedback states keep whatever background the
     * EditText already has.
     */
    var editTextBackgroundType: FTDSTextInputLayoutEditTextBackgroundType =
        FTDSTextInputLayoutEditTextBackgroundType.DEFAULT_BACKGROUND
        set(value) {
            if (field != value) {
                field = value
                updateFeedbackView()
            }
        }

    /**
     * Only one EditText can be attached; attaching it triggers a full refresh of the hint,
     * placeholder, feedback and end icon.
     */
    var editText: EditText? = null
        set(value) {
            // A second assignment throws, even when the new value is null, so the field never
            // changes once set.
            field?.let {
                throw IllegalArgumentException(context.getString(R.string.ftds__text_input_layout_only_one_child_edit_text_is_allowed_error_code))
            }
            // Captured before refreshState, because refreshState may reassign inputType through
            // updateEndIcon.
            this.editTextTypeface = value?.typeface
            field = value
            refreshState()
        }

    var hint: CharSequence? = null
        set(value) {
            // TextUtils.equals treats two nulls as equal and compares content, so an equal string
            // does not rebuild the hint.
            if (!TextUtils.equals(field, value)) {
                field = value
                updateHintView()
            }
        }

    var hintTooltip: FTDSTooltip? = null
        set(value) {
            field = value
            updateHintView()
        }

    /**
     * Because of the getter, updatePlaceholderView sends null to the EditText until one is
     * attached; the stored value takes effect on the refresh that attaching triggers.
     */
    var placeholderText: CharSequence? = null
        // only exposed once an EditText is attached
        get() = if (editText != null) field else null
        set(value) {
            if (!TextUtils.equals(field, value)) {
                field = value
                updatePlaceholderView()
            }
        }

    var feedbackText: CharSequence? = null
        set(value) {
            if (!TextUtils.equals(field, value)) {
                field = value
                updateFeedbackView()
            }
        }

    /**
     * updateEndIcon reads 1 as the password toggle, 2 as clear text, 3 as a fixed icon and -1 as
     * endIconDrawable; any other value, including the default 0, hides the icon.
     */
    var endIconMode: Int = DEFAULT_END_ICON_MODE
        set(value) {
            field = value
            updateEndIcon()
        }

    /**
     * null means the icon keeps the bare affordance size; a value adds that many pixels on each
     * side.
     */
    var endIconPadding: Int? = null
        set(value) {
            field = value
            updateEndIcon()
        }

    var endIconDrawable: Drawable? = null
        set(value) {
            field = value
            updateEndIcon()
        }

    var endIconTint: ColorStateList = if (!isInEditMode) {
        context.getColorStateList(R.color.ftds__textinput_end_icon_tint_color)
    } else {
        ColorStateList.valueOf(Color.rgb(36, 102, 202))
    }
        set(value) {
            field = value
            updateEndIcon()
        }

    var endIconContentDescription: CharSequence? = null
        set(value) {
            field = value
            updateEndIcon()
        }

    /**
     * Used only in modes 3 and -1; the password and clear modes install their own click handlers.
     */
    var endIconOnClickListener: OnClickListener? = null
        set(value) {
            field = value
            updateEndIcon()
        }

    var feedbackTextDefaultColor: ColorStateList = if (!isInEditMode) {
        context.getColorStateList(R.color.ftds__textinput_feedback_text_color)
    } else {
        ColorStateList.valueOf(Color.rgb(13, 15, 33))
    }
        set(value) {
            field = value
            updateFeedbackView()
        }

    var feedbackTextErrorColor: ColorStateList = if (!isInEditMode) {
        context.getColorStateList(R.color.ftds__textinput_feedback_text_color_error)
    } else {
        ColorStateList.valueOf(Color.rgb(13, 15, 33))
    }
        set(value) {
            field = value
            updateFeedbackView()
        }

    var feedbackTextSuccessColor: ColorStateList = if (!isInEditMode) {
        context.getColorStateList(R.color.ftds__textinput_feedback_text_color_success)
    } else {
        ColorStateList.valueOf(Color.rgb(13, 15, 33))
    }
        set(value) {
            field = value
            updateFeedbackView()
        }

    var feedbackIconContentDescription: CharSequence? = null
        set(value) {
            field = value
            updateFeedbackView()
        }

    var feedbackTextContentDescription: CharSequence? = null
        set(value) {
            field = value
            updateFeedbackView()
        }

    /**
     * refreshState copies this to the EditText only when it is non-null, so setting null leaves
     * the previous description in place.
     */
    var editTextContentDescription: CharSequence? = null
        set(value) {
            field = value
            refreshState()
        }


    /**
     * Created on the first non-empty hint and inserted at index 0, above the input frame.
     */
    private var hintLayout: LinearLayout? = null
    private var hintView: TextView? = null

    /**
     * Created on the first non-empty feedback text and appended after the input frame, so it sits
     * below the field.
     */
    private var feedbackLayout: LinearLayout? = null
    private var feedbackIcon: ImageView? = null
    private var feedbackView: TextView? = null

    /**
     * Must be initialised before the init block, because setters called there reach updateEndIcon,
     * which adds the icon to this frame.
     */
    private val inputFrame: FrameLayout = FrameLayout(context)

    /**
     * Lives inside inputFrame, together with the EditText.
     */
    private var endIconView: ImageView? = null

    var hintContentDescription: CharSequence? = null
        set(value) {
            field = value
            updateHintView()
        }

    companion object {
        const val DEFAULT_END_ICON_MODE = 0

        /**
         * Passing null text takes the empty-text branch of updateFeedbackView, which hides the
         * feedback row and restores the default text color and, unless a custom background is set,
         * the default border.
         */
        fun clearFeedback(ftdsTextInputLayout: FTDSTextInputLayout) {
            val feedbackType = FTDSTextInputLayoutFeedbackType.NORMAL
            ftdsTextInputLayout.applyFeedback(
                feedbackType,
                null,
                null,
                null,
                false
            )
        }

        /**
         * Flips the attached EditText between the plain-text and password input types and swaps
         * the icon to match; the password bit being set means text is hidden now, so the off icon
         * is shown while it becomes visible.
         */
        fun togglePasswordVisibility(ftdsTextInputLayout: FTDSTextInputLayout) {
            ftdsTextInputLayout.editText?.let {
                // Read before inputType changes, since assigning inputType can move the cursor;
                // they are restored at the end.
                val selectionStart = it.selectionStart
                val selectionEnd = it.selectionEnd
                // Kotlin's infix and binds tighter than !=, so this is (inputType and PASSWORD) !=
                // 0.
                if (it.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0) {
                    ftdsTextInputLayout.endIconView?.setImageDrawable(
                        ColorResources.getDrawable(
                            ftdsTextInputLayout.context,
                            R.drawable.ftds__visibility_off
                        )
                    )
                    // Replaces the whole inputType, so any other flags on the field are dropped.
                    ftdsTextInputLayout.editText?.inputType = InputType.TYPE_CLASS_TEXT

                } else {
                    ftdsTextInputLayout.endIconView?.setImageDrawable(
                        ColorResources.getDrawable(
                            ftdsTextInputLayout.context,
                            R.drawable.ftds__visibility_on
                        )
                    )
                    ftdsTextInputLayout.editText?.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                }
                // The icon holds a newly loaded drawable, so the tint must be applied to it again.
                ftdsTextInputLayout.endIconView?.drawable?.setTintList(ftdsTextInputLayout.endIconTint)
                ftdsTextInputLayout.editText?.setTypeface(ftdsTextInputLayout.editTextTypeface)
                it.setSelection(selectionStart, selectionEnd)
            }
        }

        /**
         * Like applyFeedback with no icon description, and its text and content description are
         * typed as String.
         */
        fun setFeedback(
            ftdsTextInputLayout: FTDSTextInputLayout,
            type: FTDSTextInputLayoutFeedbackType,
            text: String?, contentDescription: String?
        ) {
            ftdsTextInputLayout.applyFeedback(type, text, contentDescription, null, true)
        }


        /**
         * Depth-first: each child is enabled or disabled and, if it is a ViewGroup, its own
         * children are walked too.
         */
        fun setChildrenEnabled(vg: ViewGroup, enabled: Boolean) {
            for (index in 0 until vg.childCount) {
                val c = vg.getChildAt(index)
                c.isEnabled = enabled
                if (c is ViewGroup) {
                    setChildrenEnabled(c, enabled)
                }

            }
        }
    }

    enum class FTDSTextInputLayoutFeedbackType {
        NORMAL, ERROR, SUCCESS
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Children are changed before the layout itself; an EditText attached later is disabled again
     * in refreshState.
     */
    override fun setEnabled(enabled: Boolean) {
        FTDSTextInputLayout.setChildrenEnabled(this, enabled)
        super.setEnabled(enabled)
    }

    /**
     * Each setter below triggers updateFeedbackView; because the type and text are assigned last,
     * the final redraw uses every new value.
     */
    fun applyFeedback(
        newFeedbackType: FTDSTextInputLayoutFeedbackType?, text: String?,
        feedbackTextContentDescription: String?,
        feedbackIconContentDescription: CharSequence?, replaceLastAccessibilityAnnouncement: Boolean
    ) {
        this.feedbackTextContentDescription = feedbackTextContentDescription
        this.feedbackIconContentDescription = feedbackIconContentDescription
        updateFeedback(newFeedbackType, text)
    }

    /**
     * A null type is read as NORMAL. Assigning the type before the text means a single redraw
     * covers both when only the text changes.
     */
    fun updateFeedback(
        newFeedbackType: FTDSTextInputLayoutFeedbackType?,
        text: CharSequence?
    ) {
        this.feedbackType = newFeedbackType ?: FTDSTextInputLayoutFeedbackType.NORMAL
        this.feedbackText = text
    }

    /**
     * Runs after every property initializer above. Each assignment goes through its setter, so the
     * views are built while attributes are read.
     */
    init {
        this.orientation = VERTICAL
        val defaultEditTextBackgroundTypeInt: Int =
            FTDSTextInputLayoutEditTextBackgroundType.DEFAULT_BACKGROUND.value
        // Attributes are read only from the given AttributeSet and theme, with no default style.
        val a = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.FTDSTextInputLayout, 0, 0
        )
        try {
            // The frame is added first so the hint row can later go above it at index 0. The
            // content-description assignment just below calls refreshState, which creates the end
            // icon in the frame before endIconPadding is read.
            addView(inputFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

            // Hint
            editTextContentDescription =
                a.getString(R.styleable.FTDSTextInputLayout_editTextContentDescription)
            hint = a.getString(R.styleable.FTDSTextInputLayout_hint)
            // The XML color wins; the resource is used only when the attribute is absent.
            hintTextColor = a.getColorStateList(R.styleable.FTDSTextInputLayout_hintTextColor)
                ?: ColorResources.getColorStateList(context,
                    R.color.ftds__textinput_input_field_text_color)
            hintContentDescription =
                a.getString(R.styleable.FTDSTextInputLayout_hintContentDescription)

            // Placeholder
            placeholderText = a.getString(R.styleable.FTDSTextInputLayout_placeholderText)

            // Feedback
            val feedbackTypeInt = a.getInteger(R.styleable.FTDSTextInputLayout_ftds__feedbackType, 0)
            // The attribute is an index into NORMAL, ERROR, SUCCESS: 1 gives ERROR; a value
            // outside 0–2 throws ArrayIndexOutOfBoundsException.
            feedbackType = FTDSTextInputLayoutFeedbackType.values()[feedbackTypeInt]
            val editTextBackgroundTypeInt: Int = a.getInteger(
                R.styleable.FTDSTextInputLayout_editTextBackgroundType,
                defaultEditTextBackgroundTypeInt
            )
            // Unknown integers fall back to DEFAULT_BACKGROUND, for example 5 gives
            // DEFAULT_BACKGROUND.
            editTextBackgroundType = when (editTextBackgroundTypeInt) {
                defaultEditTextBackgroundTypeInt -> FTDSTextInputLayoutEditTextBackgroundType.DEFAULT_BACKGROUND
                FTDSTextInputLayoutEditTextBackgroundType.CUSTOM_BACKGROUND.value -> FTDSTextInputLayoutEditTextBackgroundType.CUSTOM_BACKGROUND
                else -> FTDSTextInputLayoutEditTextBackgroundType.DEFAULT_BACKGROUND
            }
            feedbackText = a.getString(R.styleable.FTDSTextInputLayout_feedbackText)
            feedbackTextDefaultColor =
                a.getColorStateList(R.styleable.FTDSTextInputLayout_feedbackTextDefaultColor)
                    ?: ColorResources.getColorStateList(context,
                        R.color.ftds__textinput_feedback_text_color)

            feedbackTextErrorColor =
                a.getColorStateList(R.styleable.FTDSTextInputLayout_feedbackTextErrorColor)
                    ?: ColorResources.getColorStateList(context,
                        R.color.ftds__textinput_feedback_error_color)
            feedbackTextSuccessColor =
                a.getColorStateList(R.styleable.FTDSTextInputLayout_feedbackTextSuccessColor)
                    ?: ColorResources.getColorStateList(context,
                        R.color.ftds__textinput_input_field_text_color_feedback_success)
            feedbackTextContentDescription =
                a.getString(R.styleable.FTDSTextInputLayout_feedbackTextContentDescription)
            feedbackIconContentDescription =
                a.getString(R.styleable.FTDSTextInputLayout_feedbackIconContentDescription)

            // End Icon
            endIconMode =
                a.getInteger(R.styleable.FTDSTextInputLayout_endIconMode, DEFAULT_END_ICON_MODE)
            // The default 0 makes this non-null after init. The icon was first sized without
            // padding, so this assignment takes the resize branch of updateEndIcon: with padding 0
            // the size stays one affordance.
            endIconPadding =
                a.getDimensionPixelSize(R.styleable.FTDSTextInputLayout_endIconPadding, 0)
            endIconDrawable = a.getDrawable(R.styleable.FTDSTextInputLayout_endIconDrawable)
            val endIconTint = a.getColorStateList(R.styleable.FTDSTextInputLayout_endIconTint)
            // endIconTint is non-nullable, so the default tint is kept unless the attribute is
            // present.
            if (endIconTint != null) {
                this.endIconTint = endIconTint
            }
            endIconContentDescription =
                a.getString(R.styleable.FTDSTextInputLayout_endIconContentDescription)
        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter above throws.
            a.recycle()
        }
    }

    /**
     * Inflation routes XML children here, and so do the addView calls this class makes for
     * inputFrame, the feedback row and the hint row, which fall through to super.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            // Padding is fixed from dimensions, replacing any padding set in XML.
            child.setPadding(
                resources.getDimensionPixelSize(R.dimen.ftds__text_input_layout_edit_text_padding_left),
                resources.getDimensionPixelSize(R.dimen.ftds__text_input_layout_edit_text_padding_top),
                resources.getDimensionPixelSize(R.dimen.ftds__text_input_layout_edit_text_padding_right),
                resources.getDimensionPixelSize(R.dimen.ftds__text_input_layout_edit_text_padding_bottom)
            )
            // The index the layout received is reused inside the frame.
            inputFrame.addView(child, index, params)
            this.editText =
                child // refreshState is called in the setter
            // The watcher reads endIconMode on every change, so it follows later mode changes;
            // only mode 2 acts on it.
            this.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // clear text mode: the icon is only shown while there is text
                    if (endIconMode == 2) {
                        this@FTDSTextInputLayout.endIconView?.visibility =
                            if (this@FTDSTextInputLayout.editText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

        } else if (child is FTDSTooltip) {
            // The tooltip is not added here; updateHintView places it beside the hint text, and
            // only when the hint is non-empty.
            this.hintTooltip = child
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Runs whenever the EditText or its content description is set.
     */
    private fun refreshState() {
        this.editTextContentDescription?.let {
            this.editText?.contentDescription = it
        }
        // Only disables: a layout that is already disabled passes that to an EditText attached
        // after setEnabled ran; an enabled layout leaves the field as it is.
        if (!this.isEnabled()) {
            this.editText?.isEnabled = false
        }
        updateHintView()
        updatePlaceholderView()
        updateFeedbackView()
        updateEndIcon()
    }

    /**
     * Creates the icon once, then sets image, click handler, visibility, tint and description for
     * the current mode.
     */
    private fun updateEndIcon() {
        // The first call usually happens in init before endIconPadding is read, so the icon starts
        // at the bare affordance size.
        if (this.endIconView == null) {
            val imageView = ImageView(getContext())
            this.endIconPadding?.let {
                imageView.setPadding(it, it, it, it)
            }
            // The icon is square: one affordance plus the padding on both sides. With a 48 px
            // affordance and 8 px padding it is 64 × 64 px. Later padding changes resize the view
            // the same way.
            val layoutParams =
                endIconPadding?.let {
                    FrameLayout.LayoutParams(
                        resources.getDimensionPixelSize(R.dimen.ftds__affordance) + it * 2,
                        resources.getDimensionPixelSize(R.dimen.ftds__affordance) + it * 2
                    )
                } ?: FrameLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.ftds__affordance),
                    resources.getDimensionPixelSize(R.dimen.ftds__affordance)
                )
            // END with CENTER_VERTICAL pins the icon to the right edge of the frame, over the
            // EditText.
            layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.ftds__text_input_layout_end_icon_margin_right)
            layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            inputFrame.addView(imageView, layoutParams)
            this.endIconView = imageView
        } else {
            // A null padding leaves the current size and padding untouched.
            this.endIconPadding?.let {
                this.endIconView?.setPadding(it, it, it, it)
                this.endIconView?.layoutParams?.let { lp ->
                    lp.width = resources.getDimensionPixelSize(R.dimen.ftds__affordance) + it * 2
                    lp.height = lp.width
                }
                this.endIconView?.requestLayout()
            }
        }

        when (this.endIconMode) {
            // password toggle
            1 -> {
                this.editText?.let {
                    // Keeps the field's current visibility: a password type shows the on icon and
                    // is normalised to the plain password type.
                    if (it.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0) {
                        this.endIconView?.setImageDrawable(
                            ColorResources.getDrawable(
                                context,
                                R.drawable.ftds__visibility_on
                            )
                        )
                        // Infix or binds tighter than !=, so this compares against the combined
                        // password type; assigning only on a difference avoids extra inputType
                        // changes.
                        if (it.inputType != InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                            it.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        }
                    } else {
                        this.endIconView?.setImageDrawable(
                            ColorResources.getDrawable(
                                context,
                                R.drawable.ftds__visibility_off
                            )
                        )
                        if (it.inputType != InputType.TYPE_CLASS_TEXT) {
                            it.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    }
                    it.typeface = this.editTextTypeface
                    // The toggle works on the whole layout, not on the icon alone.
                    this.endIconView?.setOnClickListener { togglePasswordVisibility(this) }
                    this.endIconView?.visibility = View.VISIBLE
                } ?: run {
                    this.endIconView?.visibility = View.GONE
                }
            }

            // clear text
            2 -> {
                this.endIconView?.setImageDrawable(
                    ColorResources.getDrawable(
                        context,
                        R.drawable.ftds__clear
                    )
                )
                // Clearing the text fires the watcher, which then hides the icon.
                this.endIconView?.setOnClickListener { this.editText?.text?.clear() }
                this.endIconView?.visibility =
                    if (editText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

            // Uses a fixed drawable from resources, with endIconOnClickListener, which may be
            // null.
            3 -> {
                this.endIconView?.setImageDrawable(
                    ColorResources.getDrawable(
                        context,
                        R.drawable.ftds__text_input_layout_end_icon
                    )
                )
                this.endIconView?.setOnClickListener(this.endIconOnClickListener)
                this.endIconView?.visibility = View.VISIBLE
            }

            // custom drawable
            -1 -> {
                // If endIconDrawable is null the icon is shown with no image.
                this.endIconView?.setImageDrawable(this.endIconDrawable)
                this.endIconView?.setOnClickListener(this.endIconOnClickListener)
                this.endIconView?.visibility = View.VISIBLE
            }

            else -> {
                // The handler is cleared so a hidden icon keeps no stale action.
                this.endIconView?.setOnClickListener(null)
                this.endIconView?.visibility = View.GONE
            }
        }

        // apply tint
        this.endIconView?.drawable?.setTintList(this.endIconTint)

        // apply content description
        this.endIconView?.contentDescription = this.endIconContentDescription

        // The EditText is added to the frame after the icon, so without this the field would cover
        // the icon.
        this.endIconView?.bringToFront()
    }


    /**
     * A new two-layer drawable on each call: a tinted background shape with a white glyph on top.
     */
    fun getFeedbackErrorDrawable(): Drawable {
        val backIcon =
            ColorResources.getDrawable(context, R.drawable.ftds__cite_alert)?.apply {
                setTint(context.getColor(R.color.ftds__cherry))
            }
        val frontIcon = ColorResources.getDrawable(context, R.drawable.ftds__alert)?.apply {
            setTint(context.getColor(R.color.ftds__white))
        }
        return LayerDrawable(arrayOf(backIcon, frontIcon))
    }

    /**
     * Built the same way as the error drawable, using the tick shape and glyph.
     */
    fun getFeedbackSuccessDrawable(): Drawable {
        val backIcon =
            ColorResources.getDrawable(context, R.drawable.ftds__cite_tick)?.apply {
                setTint(context.getColor(R.color.ftds__cite_white))
            }
        val frontIcon = ColorResources.getDrawable(context, R.drawable.ftds__tick)?.apply {
            setTint(context.getColor(R.color.ftds__white))
        }
        return LayerDrawable(arrayOf(backIcon, frontIcon))
    }

    /**
     * With non-empty text, builds the row if needed and styles the icon, text and EditText for
     * feedbackType; with empty or null text, hides the row and resets the EditText.
     */
    private fun updateFeedbackView() {
        if (this.feedbackText?.isNotEmpty() == true) {
            // Built once; later calls only restyle the same icon and text views.
            if (this.feedbackLayout == null) {
                this.feedbackLayout = LinearLayout(context)
                this.feedbackLayout?.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                this.feedbackLayout?.orientation = HORIZONTAL
                this.addView(this.feedbackLayout)

                this.feedbackIcon = ImageView(context)
                val feedbackIconParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.ftds__icon),
                    resources.getDimensionPixelSize(R.dimen.ftds__icon)
                )
                // Integer division truncates, so an odd dimension such as 5 px gives a 2 px top
                // margin.
                feedbackIconParams.topMargin =
                    resources.getDimensionPixelSize(R.dimen.ftds__spacing_xxs) / 2
                feedbackIconParams.rightMargin =
                    resources.getDimensionPixelSize(R.dimen.ftds__spacing_xs)
                this.feedbackIcon?.layoutParams = feedbackIconParams
                this.feedbackLayout?.addView(feedbackIcon)

                this.feedbackView = TextView(context)
                val feedbackViewParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                this.feedbackView?.layoutParams = feedbackViewParams
                this.feedbackView?.setTextAppearance(R.style.TextAppearance_Ftds_BodyS)

                this.feedbackLayout?.addView(feedbackView)
            }
            // ERROR and SUCCESS always replace the EditText background, whatever
            // editTextBackgroundType is.
            when (this.feedbackType) {
                FTDSTextInputLayoutFeedbackType.ERROR -> {
                    this.feedbackIcon?.setImageDrawable(getFeedbackErrorDrawable())
                    this.feedbackIcon?.visibility = View.VISIBLE
                    this.feedbackView?.setTextColor(feedbackTextErrorColor)
                    this.editText?.setTextColor(
                        if (!isInEditMode) context.getColor(R.color.ftds__textinput_input_field_text_color_feedback_error)
                        else Color.rgb(13, 15, 33)
                    )

                    this.editText?.background =
                        ColorResources.getDrawable(
                            getContext(),
                            R.drawable.ftds__text_input_layout_edit_text_border_drawable_error
                        )
                }

                FTDSTextInputLayoutFeedbackType.SUCCESS -> {
                    this.feedbackIcon?.setImageDrawable(getFeedbackSuccessDrawable())
                    this.feedbackIcon?.visibility = View.VISIBLE
                    this.feedbackView?.setTextColor(feedbackTextSuccessColor)
                    this.editText?.setTextColor(
                        if (!isInEditMode) context.getColor(R.color.ftds__textinput_input_field_text_color_feedback_success)
                        else Color.rgb(13, 15, 33)
                    )
                    this.editText?.background =
                        ColorResources.getDrawable(
                            getContext(),
                            R.drawable.ftds__text_input_layout_edit_text_border_drawable_success
                        )
                }

                else -> {
                    this.feedbackIcon?.visibility = View.GONE
                    this.feedbackView?.setTextColor(feedbackTextDefaultColor)
                    this.editText?.setTextColor(
                        if (!isInEditMode) context.getColor(R.color.ftds__textinput_input_field_text_color)
                        else Color.rgb(13, 15, 33)
                    )
                    // A custom background is kept in the normal state.
                    if (this.editTextBackgroundType === FTDSTextInputLayoutEditTextBackgroundType.DEFAULT_BACKGROUND) {
                        this.editText?.background =
                            ColorResources.getDrawable(
                                getContext(),
                                R.drawable.ftds__text_input_layout_edit_text_border_drawable
                            )
                    }
                }
            }
            this.feedbackView?.text = feedbackText
            this.feedbackView?.contentDescription = feedbackTextContentDescription
            // The icon description is cleared while it is hidden, so it is not announced.
            this.feedbackIcon?.contentDescription =
                if (this.feedbackIcon?.visibility == View.VISIBLE) this.feedbackIconContentDescription else null
            this.feedbackLayout?.visibility = View.VISIBLE
        } else {
            // The row is hidden but kept, so later feedback reuses its views.
            this.feedbackLayout?.visibility = View.GONE
            this.editText?.setTextColor(
                if (!isInEditMode) context.getColor(R.color.ftds__textinput_input_field_text_color)
                else Color.rgb(13, 15, 33)
            )
            if (this.editTextBackgroundType === FTDSTextInputLayoutEditTextBackgroundType.DEFAULT_BACKGROUND) {
                this.editText?.background =
                    ColorResources.getDrawable(
                        getContext(),
                        R.drawable.ftds__text_input_layout_edit_text_border_drawable
                    )
            }
        }
    }

    /**
     * The hint view is hidden when the hint is empty, but the row and any tooltip already in it
     * stay in place.
     */
    private fun updateHintView() {
        // Covers both null (null != false) and empty (true != false).
        if (hint?.isEmpty() != false) {
            this.hintView?.visibility = View.GONE
            return
        }
        this.hintLayout?.let {
            // Index 0 is the hint text; later children are dropped, so re-adding the tooltip below
            // never adds a view that already has a parent, which would throw.
            while (it.childCount > 1) it.removeViewAt(1)
        } ?: run {
            this.hintLayout = LinearLayout(context)
            this.hintLayout?.layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Index 0 puts the hint row above inputFrame.
            this.addView(this.hintLayout, 0)
            this.hintView = TextView(context)
            val viewParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            viewParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Weight 1 lets the text take the free width and push the tooltip to the row's end.
            viewParams.weight = 1f
            this.hintView?.layoutParams = viewParams
            this.hintView?.setTextAppearance(R.style.TextAppearance_Ftds_BodyS)
            this.hintLayout?.addView(this.hintView)
        }
        // The tooltip's layout params are replaced each time before it is added next to the text.
        if (hintTooltip != null) {
            val tooltipParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            tooltipParams.leftMargin = resources.getDimensionPixelSize(R.dimen.ftds__spacing_xs)
            tooltipParams.gravity = Gravity.CENTER_VERTICAL
            this.hintTooltip?.layoutParams = tooltipParams
            this.hintLayout?.addView(this.hintTooltip)
        }
        this.hintView?.text = hint
        this.hintView?.setTextColor(hintTextColor)
        this.hintView?.contentDescription = hintContentDescription
        this.hintView?.visibility = View.VISIBLE
    }

    /**
     * The EditText's own hint acts as the placeholder, with a fixed placeholder color.
     */
    private fun updatePlaceholderView() {
        this.editText?.setHintTextColor(
            if (!isInEditMode) context.getColor(R.color.ftds__textinput_edit_text_placeholder_text_color)
            else Color.rgb(102, 102, 102)
        )
        // Reads the getter, so this is null while no EditText is attached.
        this.editText?.hint = placeholderText
    }

}
