/*
 * Reformats an FTDSTextInputEditText's text as it changes. beforeTextChanged saves the old text,
 * and onTextChanged classifies the edit. Android calls the TextWatcher callbacks in that order, so
 * afterTextChanged can pass the new text, the current selection, the saved text and the
 * classification to the field's formatter. It then replaces the content with the result and
 * applies the selection that the formatter returned.
 */
package app.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import textfield.FTDSTextInputEditText;

import textformatter.FTDSTextFormatter;

public final class FormattingTextWatcher implements TextWatcher {
    /**
     * Weak, so the watcher does not hold the view; every use re-reads it and skips that step if it
     * has been cleared.
     */
    public WeakReference<FTDSTextInputEditText> editTextRef;
    public boolean isFormatting;
    public String previousText;
    public FTDSTextFormatter.Change changeType;

    public FormattingTextWatcher(FTDSTextInputEditText editText) {
        this.editTextRef = new WeakReference<>(editText);
        this.changeType = FTDSTextFormatter.Change.NONE;
        this.previousText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = String.valueOf(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A count above before means text grew: typing one character gives count 1, before 0,
        // INSERTION. Deleting one gives BACKSPACE, and replacing one character with one gives
        // NONE.
        if (count > before) {
            changeType = FTDSTextFormatter.Change.INSERTION;
        } else if(count < before) {
            changeType = FTDSTextFormatter.Change.BACKSPACE;
        } else {
            changeType = FTDSTextFormatter.Change.NONE;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        FTDSTextInputEditText editText = editTextRef.get();
        if (editText == null) {
            return;
        }
        FTDSTextFormatter formatter = editText.getTextFormatter();
        if (formatter == null) {
            return;
        }
        // guards against re-entry while the formatted text is written back
        if (isFormatting) {
            return;
        }
        // s.clear and s.append below fire the watcher again on this same object; the flag makes
        // those nested afterTextChanged calls return at the check above.
        isFormatting = true;
        int startRange = 0;
        int endRange = 0;
        IntRange selection = null;
        FTDSTextInputEditText startEditText = editTextRef.get();
        if (startEditText != null) {
            startRange = startEditText.getSelectionStart();
        }
        FTDSTextInputEditText endEditText = editTextRef.get();
        if (endEditText != null) {
            endRange = endEditText.getSelectionEnd();
        }
        // Android reports -1 when there is no selection, and then selection stays null.
        if (startRange >= 0 && endRange >= 0) {
            // until excludes its end, so selection start 2 and end 5 give the range 2..4.
            selection = RangesKt.until(startRange, endRange);
        }
        if (s != null) {
            String originalText = s.toString();
            if (originalText != null) {
                FTDSTextFormatter.Options options = new FTDSTextFormatter.Options(
                        selection,
                        previousText,
                        changeType
                );

                Pair<String, IntRange> result = formatter.format(originalText, options);
                String formattedText = result.component1();
                IntRange newSelection = result.component2();

                // The whole Editable is replaced rather than patched, so the formatter's output is
                // exactly what remains.
                s.clear();
                s.append(formattedText);

                // From here on, the formatter's range replaces the one read from the view.
                selection = newSelection;
            }
        }
        if (selection != null) {
            FTDSTextInputEditText newEditText = editTextRef.get();
            if (newEditText != null) {
                // Adds 1 to last to turn the inclusive range back into an exclusive end, e.g. 2..4
                // becomes setSelection(2, 5).
                newEditText.setSelection(selection.getFirst(), selection.getLast() + 1);
            }
        } else {
            // With no range to restore, focus is cleared instead.
            FTDSTextInputEditText newEditText = editTextRef.get();
            if (newEditText != null) {
                newEditText.clearFocus();
            }
        }
        // Reset after the write-back, so the next edit from the user is formatted again.
        isFormatting = false;
    }
}
