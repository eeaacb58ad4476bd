package watchers

import android.text.Editable
import android.text.TextWatcher
import textformatter.FTDSTextFormatter
import textinput.FTDSTextInputEditText
import java.lang.ref.WeakReference

/**
 * Reformats the field after every edit with its text formatter and restores the selection. The
 * field is held weakly, so the watcher does not keep it alive.
 */
class FormatWatcher : TextWatcher {
    var view: WeakReference<FTDSTextInputEditText>? = null
    var change: FTDSTextFormatter.Change = FTDSTextFormatter.Change.NONE
    var lastText: String = ""
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        lastText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        change = when {
            count > before -> FTDSTextFormatter.Change.INSERTION
            count < before -> FTDSTextFormatter.Change.BACKSPACE
            else -> FTDSTextFormatter.Change.NONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val editText = view?.get() ?: return
        val formatter = editText.textFormatter ?: return
        if (isFormatting) return
        isFormatting = true
        val start = editText.selectionStart
        val end = editText.selectionEnd
        var selection: IntRange? = if (start >= 0 && end >= 0) start until end else null
        if (s != null) {
            val (formattedText, newSelection) =
                formatter.format(s.toString(), FTDSTextFormatter.Options(selection, lastText, change))
            s.clear()
            s.append(formattedText)
            selection = newSelection
        }
        if (selection != null) {
            editText.setSelection(selection.first, selection.last + 1)
        } else {
            editText.clearFocus()
        }
        isFormatting = false
    }
}
