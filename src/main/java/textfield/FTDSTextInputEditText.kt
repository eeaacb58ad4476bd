/*
 * Hosts a text field that takes its formatter from an XML integer attribute at construction and
 * keeps a FormattingTextWatcher, built on the view itself, registered only while the view is
 * attached to a window. The constructors call applyAttributes, which maps the attribute to one
 * formatter object or to null. The attach and detach callbacks add and remove the watcher as a
 * pair. extractedValue turns the shown text back into a bare value, but only for one formatter.
 */
package textfield

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import designsystem.R
import stringutils.stripFormatting
import textformatter.DateFormatter
import textformatter.FTDSTextFormatter
import textformatter.FormatterDefault
import textformatter.FormatterModeTwo
import textformatter.FormatterModeZero
import textformatter.PhoneNumberFormatter
import textformatter.SsnFormatter
import textformatter.ZipCodeFormatter
import app.textwatcher.FormattingTextWatcher

class FTDSTextInputEditText
    : TextInputEditText {

    var textFormatter: FTDSTextFormatter? = null

    private var textWatcher: FormattingTextWatcher? = null

    private fun applyAttributes(attrs: AttributeSet, defStyleAttrs: Int?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FTDSTextInputEditText,
            defStyleAttrs ?: 0,
            0
        )
        // Index 0 is the first attribute declared in the FTDSTextInputEditText styleable; -1 is
        // returned when the XML does not set it.
        val formatEnum = typedArray.getInteger(0, -1)
        typedArray.recycle()
        // Values 0 to 6 each select one formatter, and -1 leaves no formatter; any other value
        // throws during inflation.
        textFormatter = when (formatEnum) {
            -1 -> null
            0 -> PhoneNumberFormatter
            1 -> SsnFormatter
            2 -> ZipCodeFormatter
            3 -> DateFormatter
            4 -> FormatterModeTwo.INSTANCE
            5 -> FormatterDefault.INSTANCE
            6 -> FormatterModeZero.INSTANCE
            else -> throw Error("Invalid value $formatEnum for FTDSTextInputEditText format attribute")
        }
    }

    // Works only while the formatter is FormatterDefault.INSTANCE, removing that formatter's
    // symbol and group separator from the text; any other formatter, including none, throws.
    val extractedValue: String
        get() = when (textFormatter) {
            FormatterDefault.INSTANCE -> text.toString().stripFormatting(
                FormatterDefault.INSTANCE.symbol,
                FormatterDefault.INSTANCE.groupSeparator.toString()
            )
            else -> throw Error("Failed to extract value for the text using text formatter: $textFormatter")
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new watcher is made on each attach, and the field keeps it so that detach removes this
        // exact instance.
        val newTextWatcher = FormattingTextWatcher(this)
        this.textWatcher = newTextWatcher
        addTextChangedListener(newTextWatcher)
    }

    override fun onDetachedFromWindow() {
        // The null check turns a detach without a matching attach into a no-op; the watcher is
        // removed before the superclass detaches.
        this.textWatcher?.let {
            this.removeTextChangedListener(it)
            this.textWatcher = null
        }

        super.onDetachedFromWindow()
    }

    // Both constructors need an AttributeSet, so this view is built with attributes, as when it is
    // inflated from XML.
    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        applyAttributes(attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs, defStyleAttr)
    }
}
