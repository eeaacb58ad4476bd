/*
 * Combines a linear progress indicator, a label and a primary button, styled by one of two modes.
 * In STANDARD_LINEAR the indicator color only marks whether progress has reached max. In
 * STRENGTH_METER, progress falls into one of four Strength buckets that choose the label text and
 * indicator color. Setting progress picks the bucket, while setting strength moves progress to
 * that bucket's threshold, and the strengthFromProgress flag keeps the two setters from overriding
 * each other. The constructor reads the mode, texts and content descriptions from XML attributes.
 */
package progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import compat.ColorResources
import ui.binding.LinearProgressBinding

class FTDSLinearProgressIndicator : LinearLayout {

    val binding: LinearProgressBinding
    /**
     * Each threshold is the upper bound of its bucket: 60 is above 25 and 50 but not 75, so it
     * maps to MEDIUM, and assigning MEDIUM moves progress to 75. A missing entry is read as 0.
     */
    val strengthThresholds = mutableMapOf(
        Strength.VERY_LOW to 25,
        Strength.LOW to 50,
        Strength.MEDIUM to 75,
        Strength.HIGH to 100,
    )
    /**
     * Shown only in STRENGTH_METER mode; a null entry hides the label.
     */
    val strengthLabels = mutableMapOf<Strength, String?>(
        Strength.VERY_LOW to context.getString(R.string.very_weak),
        Strength.LOW to context.getString(R.string.weak),
        Strength.MEDIUM to context.getString(R.string.medium),
        Strength.HIGH to context.getString(R.string.strong),
    )
    /**
     * True only while the progress setter assigns strength, so the strength setter keeps the
     * progress just set.
     */
    private var strengthFromProgress: Boolean = false

    /**
     * Sets text and track colors for the mode, then refreshes indicator color and button layout;
     * the label text is left as is until strength changes.
     */
    var mode: Mode = Mode.STANDARD_LINEAR
        set(value) {
            field = value
            when (field) {
                Mode.STANDARD_LINEAR -> {
                    binding.primaryButton.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.sds_color_text_link_default,
                        )
                    )
                    binding.label.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.sds_color_text_helper_default,
                        )
                    )
                    // The track takes the default color of the state list and is left unchanged
                    // when the lookup returns null.
                    ColorResources.getColorStateList(
                        context,
                        R.color.sds_color_background_brand_secondary_default,
                    )?.defaultColor?.let {
                        binding.indicator.trackColor = it
                    }
                }
                Mode.STRENGTH_METER -> {
                    binding.primaryButton.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.sds_color_text_strong_reversed,
                        )
                    )
                    binding.label.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.sds_color_text_default,
                        )
                    )
                    ColorResources.getColorStateList(
                        context,
                        R.color.sds_color_border_neutral_interactive_default,
                    )?.defaultColor?.let {
                        binding.indicator.trackColor = it
                    }
                }
            }

            updateIndicatorColor()
            updatePrimaryButtonLayout()
        }
    /**
     * Assigned directly, strength animates progress to its threshold, with null giving 0, and
     * recolors the indicator. Either way the label is reset, which in STANDARD_LINEAR mode means
     * null, hiding it.
     */
    var strength: Strength? = null
        set(value) {
            field = value

            if (!strengthFromProgress) {
                val progressValue = value?.let(strengthThresholds::get) ?: 0
                binding.indicator.setProgressCompat(progressValue, true)
                updateIndicatorColor()
            }

            labelText = labelTextForCurrentStrength
        }
    var labelText: String? = null
        set(value) {
            field = value
            binding.label.text = value
            // Null or blank text hides the label.
            binding.label.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
        }
    var primaryButtonText: String? = null
        set(value) {
            field = value
            binding.primaryButton.text = value
            updatePrimaryButtonLayout()
        }
    var onPrimaryButtonClicked: OnClickListener? = null
        set(value) {
            field = value
            binding.primaryButton.setOnClickListener(value)
        }
    /**
     * In STRENGTH_METER mode progress also picks the strength, each bound being exclusive below:
     * 25 gives VERY_LOW, 26 gives LOW, 100 gives HIGH. That assignment rewrites the label,
     * replacing any text set before.
     */
    var progress: Int
        get() = binding.indicator.progress
        set(value) {
            binding.indicator.setProgressCompat(value, true)
            if (mode == Mode.STRENGTH_METER) {
                strengthFromProgress = true
                strength = when {
                    value > (strengthThresholds[Strength.VERY_LOW] ?: 0) -> when {
                        value > (strengthThresholds[Strength.LOW] ?: 0) -> when {
                            value > (strengthThresholds[Strength.MEDIUM] ?: 0) -> Strength.HIGH
                            else -> Strength.MEDIUM
                        }
                        else -> Strength.LOW
                    }
                    else -> Strength.VERY_LOW
                }
                strengthFromProgress = false
            }
            // Runs in every mode after progress changes; in STRENGTH_METER it follows the new
            // strength, since the strength setter skipped recoloring while the flag was on.
            updateIndicatorColor()
        }
    var labelTextContentDescription: String
        get() = binding.label.contentDescription.toString()
        set(value) {
            binding.label.contentDescription = value
        }
    var primaryButtonContentDescription: String
        get() = binding.primaryButton.contentDescription.toString()
        set(value) {
            binding.primaryButton.contentDescription = value
        }
    var progressBarContentDescription: String
        get() = binding.indicator.contentDescription.toString()
        set(value) {
            binding.indicator.contentDescription = value
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.ftds_linear_progress, this, false)
        addView(layout)
        this.binding = LinearProgressBinding.bind(layout)

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ftds_linear_progress,
            0, 0
        )

        try {
            // The attribute is read as a Mode ordinal, 0 for STANDARD_LINEAR and 1 for
            // STRENGTH_METER; any other integer falls outside values() and throws.
            val mode = a.getInt(R.styleable.ftds_linear_progress_progress_ftds_mode, 0)
            this.mode = Mode.values()[mode]
            // Set after mode; in STRENGTH_METER mode this text stays only until progress or
            // strength is assigned.
            this.labelText = a.getString(R.styleable.ftds_linear_progress_progress_ftds_text)
            this.primaryButtonText =
                a.getString(R.styleable.ftds_linear_progress_progress_ftds_button_text)
            a.getString(R.styleable.ftds_linear_progress_progress_ftds_bar_content_description)
                ?.let { description ->
                    this.progressBarContentDescription = description
                }
            a.getString(R.styleable.ftds_linear_progress_progress_ftds_label_content_description)
                ?.let { description ->
                    this.labelTextContentDescription = description
                }
            a.getString(R.styleable.ftds_linear_progress_progress_ftds_button_content_description)
                ?.let { description ->
                    this.primaryButtonContentDescription = description
                }
        } finally {
            a.recycle()
        }
    }

    /**
     * Label text for the current strength in STRENGTH_METER mode, null in any other mode.
     */
    private val labelTextForCurrentStrength: String?
        get() = when (mode) {
            Mode.STRENGTH_METER -> strengthLabels[strength]
            else -> null
        }

    /**
     * In STRENGTH_METER mode, or when the button has no text, the button gets the fixed width
     * value below and no start margin; otherwise it wraps its text with a spacing margin.
     * Reassigning layoutParams makes the change take effect.
     */
    fun updatePrimaryButtonLayout() {
        val layoutParams = binding.primaryButton.layoutParams as MarginLayoutParams
        val text = primaryButtonText
        if (mode == Mode.STRENGTH_METER || text.isNullOrBlank()) {
            layoutParams.width = -3
            layoutParams.marginStart = 0
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.marginStart =
                resources.getDimensionPixelSize(R.dimen.sds_size_space_drz_300)
        }
        binding.primaryButton.layoutParams = layoutParams
    }

    /**
     * STANDARD_LINEAR shows the default interactive color once progress reaches max, for example
     * 100 of 100, and the pressed color below that. STRENGTH_METER maps HIGH, MEDIUM and LOW to
     * success, warning and severe, and VERY_LOW or null to critical.
     */
    fun updateIndicatorColor() {
        when (mode) {
            Mode.STANDARD_LINEAR -> {
                if (progress >= binding.indicator.max) {
                    ColorResources.getColorStateList(
                        context,
                        R.color.sds_color_background_interactive_default,
                    )?.defaultColor?.let {
                        binding.indicator.setIndicatorColor(it)
                    }
                } else {
                    ColorResources.getColorStateList(
                        context,
                        R.color.sds_color_background_interactive_pressed,
                    )?.defaultColor?.let {
                        binding.indicator.setIndicatorColor(it)
                    }
                }
            }
            Mode.STRENGTH_METER -> {
                val color = when (strength) {
                    Strength.HIGH -> R.color.sds_color_background_success_default
                    Strength.MEDIUM -> R.color.sds_color_background_warning_default
                    Strength.LOW -> R.color.sds_color_background_severe_default
                    else -> R.color.sds_color_background_critical_default
                }
                ColorResources.getColorStateList(
                    context,
                    color,
                )?.defaultColor?.let {
                    binding.indicator.setIndicatorColor(it)
                }
            }
        }
    }

    /**
     * Order matters: the mode attribute is mapped by ordinal.
     */
    enum class Mode {
        STANDARD_LINEAR, STRENGTH_METER
    }

    /**
     * Listed from weakest to strongest, matching the ascending thresholds.
     */
    enum class Strength {
        VERY_LOW, LOW, MEDIUM, HIGH
    }
}
