/*
 * Holds view helpers. One turns a phone number inside a TextView's text into a recoloured,
 * tappable link that opens the dialer. The other switches a text input between masked and plain
 * text and swaps its end icon to match.
 */
package com.brarario.feature.cardmanagement.utils

import compat.ColorResources
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.brarario.feature.cardmanagement.R
import logging.Logger
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod
import textinput.FTDSTextInputLayout

/**
 * Does nothing on a null view or when the number isn't in the text. Only the first match, found
 * ignoring case, becomes a link.
 */
internal fun TextView?.createSpannablePhoneNumberInText(context: Context, phoneNumber: String) {

    if (this == null) return

    val spannableString = SpannableString(this.text)
    val clickspan = object : ColorStateClickableSpan(this) {
        override fun onClick(widget: View) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing a
                // call. A failure, such as no app handling the intent, is logged instead of
                // crashing.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                context.startActivity(intent)
            } catch (ex: Exception) {
                Logger.error(ex.message)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after super so this colour replaces the one the base span applies.
            ds.color = context.getColor(R.color.primary100)
        }
    }
    val phoneNumberStartIndex = this.text.indexOf(phoneNumber, 0, true)
    if (phoneNumberStartIndex != -1) {
        // The span covers exactly the number, with an exclusive end: in "Call 555 1234" it runs
        // from index 5 to 13.
        spannableString.setSpan(
            clickspan,
            phoneNumberStartIndex,
            phoneNumberStartIndex + phoneNumber.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = spannableString
        // A movement method is needed for taps to reach the span's onClick.
        this.movementMethod = SpanLinkMovementMethod()
    }
}

internal fun FTDSTextInputLayout?.handlePasswordVisibility(context: Context) {
    if (this == null) return
    // Returns without changes when the layout has no EditText.
    val editText = this.editText ?: return

    // True when the text is currently masked. In that case masking is removed and ic_eye is shown;
    // otherwise the text is masked and ic_eye_off is shown.
    val isPasswordVisible = editText.transformationMethod is PasswordTransformationMethod
    editText.transformationMethod =
        if (isPasswordVisible) null else PasswordTransformationMethod.getInstance()

    this.endIconDrawable =
        if (isPasswordVisible) ColorResources.getDrawable(context, R.drawable.ic_eye)
        else ColorResources.getDrawable(context, R.drawable.ic_eye_off)
}
