/*
 * A button whose two constructors each build the base button, then apply the given attributes
 * through applyLayoutAttrs with LayoutStyleAttrs._attrs.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.appointments.LayoutStyleAttrs
import styling.applyLayoutAttrs

class CustomButton : AppCompatButton {

    /**
     * No Context-only constructor exists; callers must pass attrs, though it may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyLayoutAttrs(context, attrs, LayoutStyleAttrs._attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyLayoutAttrs(context, attrs, LayoutStyleAttrs._attrs)
    }
}
