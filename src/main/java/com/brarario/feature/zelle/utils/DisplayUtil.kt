package com.brarario.feature.zelle.utils

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.view.hideKeyboard
import com.brarario.feature.zelle.R
import com.google.android.material.textfield.TextInputEditText

class DisplayUtil {

    companion object {
        /**
         * This function is supposed to clear the keyboard input from filtering
         * @param activity The activity in which filter keyboard input should be cleared
         */
        fun clearFilterInputTextFocus(activity: Activity) {
            val view = activity.findViewById<TextInputEditText?>(R.id.filterInputText)
            view?.apply {
                clearFocus()
                hideKeyboard(this)
            }
        }
        /**
         * The keyboard is shown only if the view accepts focus. The cursor is then placed at the
         * end of the text.
         */
        fun EditText.showKeyboard(activity: Activity) {
            if (this.requestFocus()) {
                val imm =
                    activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                this.setSelection(text.length)
            }
        }
    }
}
