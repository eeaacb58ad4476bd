package com.brarario.core.designsystem

import android.app.Application
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import textinput.FTDSTextInputLayout
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType
import textinput.R

/**
 * The design system's text input: an error shows its message row in the error colour and colours the
 * typed text, clearing it hides the row again, and the password toggle shows and hides the text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class TextInputFeedbackTest {

    @Test
    fun errorFeedbackShowsAndClears() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val layout = FTDSTextInputLayout(activity, null)
        val input = EditText(activity)
        layout.addView(input)
        activity.setContentView(layout)

        FTDSTextInputLayout.setFeedback(layout, FTDSTextInputLayoutFeedbackType.ERROR, "Enter an amount", null)
        val message = find(layout) { it is TextView && it.text == "Enter an amount" } as TextView?
        assertNotNull("no message row", message)
        val row = message!!.parent as View
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(activity.getColor(R.color.ftds__textinput_feedback_error_color), message.currentTextColor)
        assertEquals(activity.getColor(R.color.ftds__textinput_input_field_text_color_feedback_error), input.currentTextColor)

        FTDSTextInputLayout.clearFeedback(layout)
        assertEquals(View.GONE, row.visibility)
        assertEquals(activity.getColor(R.color.ftds__textinput_input_field_text_color), input.currentTextColor)

        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        FTDSTextInputLayout.togglePasswordVisibility(layout)
        assertEquals(InputType.TYPE_CLASS_TEXT, input.inputType)
        FTDSTextInputLayout.togglePasswordVisibility(layout)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, input.inputType)

        // A layout's input format (5: amount) reaches textfield's edit text through its styleable.
        val format = Robolectric.buildAttributeSet().addAttribute(R.attr.attr_7f040263, "5").build()
        assertEquals(textformatter.FormatterDefault.INSTANCE, textfield.FTDSTextInputEditText(activity, format).textFormatter)
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        }
        return null
    }
}
