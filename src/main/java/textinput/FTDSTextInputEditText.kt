/*
 * Extends a Material text field so a layout attribute chooses one of several text formatters, and
 * keeps a format watcher on the field only while it is attached to a window. Both constructors
 * read the attribute once into textFormatter. onAttachedToWindow adds a new watcher and
 * onDetachedFromWindow removes it, so the two calls must stay paired. getExtractedValue strips
 * formatting from the current text, and only when the FormatterDefault instance is the active
 * formatter.
 */
package textinput

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference
import app.resources.ResourceIdGroups
import textformatter.DateFormatter
import textformatter.FTDSTextFormatter
import textformatter.FormatterDefault
import textformatter.FormatterModeTwo
import textformatter.FormatterModeZero
import textformatter.PhoneNumberFormatter
import textformatter.SsnFormatter
import textformatter.ZipCodeFormatter
import stringutils.stripFormatting
import watchers.FormatWatcher

public class FTDSTextInputEditText : TextInputEditText {

    /**
     * Set from the format attribute and null when the attribute is absent; it is public, so
     * callers may replace it after construction.
     */
    public var textFormatter: FTDSTextFormatter? = null

    /**
     * Kept only between attach and detach, so that the same instance can later be removed.
     */
    private var textWatcher: FormatWatcher? = null

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs, null)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(attrs, defStyle)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int?) {
        // When no defStyle is given, 0 is passed instead.
        val ta = getContext().obtainStyledAttributes(attrs, ResourceIdGroups.textInputEditTextAttrs, defStyle ?: 0, 0)
        try {
        // When the attribute is unset, -1 is returned, which maps to no formatter; any value above
        // 6 throws.
        val formatValue: Int = ta.getInteger(0, -1)
        textFormatter = when(formatValue) {
            -1 -> null
            0 -> PhoneNumberFormatter
            1 -> SsnFormatter
            2 -> ZipCodeFormatter
            3 -> DateFormatter
            4 -> FormatterModeTwo.INSTANCE
            5 -> FormatterDefault.INSTANCE
            6 -> FormatterModeZero.INSTANCE
            else -> throw Error("Invalid value $formatValue for FTDSTextInputEditText format attribute")
        }
        } finally {
            // Runs even when an invalid value throws, so the styled attributes are always
            // recycled.
            ta.recycle()
        }
    }

    // Only the FormatterDefault formatter supports extracting the raw value
    public fun getExtractedValue(): String {
        // The check compares against the shared instance, so format value 5 passes while 0 or -1
        // throws.
        if (textFormatter != FormatterDefault.INSTANCE) {
            throw Error("Failed to extract value for the text using text formatter: $textFormatter")
        }
        return text.toString().stripFormatting(FormatterDefault.INSTANCE.symbol, FormatterDefault.INSTANCE.groupSeparator.toString())
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a fresh watcher with no pending change and an empty last text; the
        // weak reference keeps the watcher from holding the view alive.
        val watcher = FormatWatcher().apply {
            view = WeakReference<FTDSTextInputEditText>(this@FTDSTextInputEditText)
            change = FTDSTextFormatter.Change.NONE
            lastText = ""
        }
        textWatcher = watcher
        addTextChangedListener(watcher)
    }

    override fun onDetachedFromWindow() {
        // Clearing the field makes a second detach without an attach do nothing.
        textWatcher?.let {
            removeTextChangedListener(it)
            textWatcher = null
        }
        super.onDetachedFromWindow()
    }
}
