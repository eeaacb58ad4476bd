package com.brarario.feature.pointofentry.support.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import com.brarario.feature.pointofentry.support.model.Variable
import com.brarario.feature.pointofentry.support.model.Variable.PhoneNumberVariable
import com.brarario.feature.pointofentry.support.model.Variable.StringVariable
import com.brarario.feature.pointofentry.support.model.Variable.UnknownVariable
import com.brarario.feature.pointofentry.support.model.Variable.UrlVariable

/**
 * Helper class that encapsulates the String formatting, HTML string building, and URL span replacement logic
 */
internal class ContentHelper(
	private val linkColor: Int,
) {
	/**
	 * Replaces variables in HTML text and creates a Spanned object
	 */
	fun formatStringWithVariables(text: String, variables: Map<String, Variable>): CharSequence {
		// Placeholders take the form ${key}. For example, key "phone" replaces every "${phone}".
		// An UnknownVariable leaves its placeholder in the text.
		var result: String = text

		variables.forEach { (key: String, variable: Variable) ->
			val placeholder = "\${$key}"
			when (variable) {
				is StringVariable -> result = result.replace(placeholder, variable.value)
				is PhoneNumberVariable -> result = result.replace(placeholder, phoneNumberReplacement(variable))
				is UrlVariable -> result = result.replace(placeholder, urlReplacement(variable))
				is UnknownVariable -> Unit // Can't usefully handle this
			}
		}

		// Parse HTML
		val spanned: Spanned = Html.fromHtml(result, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV.or(Html.FROM_HTML_MODE_COMPACT))

		// Strip underline from URLSpans and apply custom color
		return spanned.stripUnderlines()
	}

	/** Replace the variable representation with an HTML representation of the number as a tel: link */
	private fun phoneNumberReplacement(variable: PhoneNumberVariable): String =
		"<strong><a href='tel:${variable.value}'>${variable.value}</a></strong>"

	/** Replace the variable representation with an HTML representation of the url as a link */
	private fun urlReplacement(variable: UrlVariable): String =
		"<strong><a href='${variable.url}'>${variable.value}</a></strong>"

	/**
	 * Replaces URLSpans with spans that have no underline and use the custom color
	 */
	private fun CharSequence.stripUnderlines(): CharSequence {
		// Html.fromHtml returns a Spanned, so it is copied into a SpannableString to allow spans
		// to be swapped.
		val spannable: Spannable = SpannableString(this)
		// The spans are collected before the loop, so removing and adding spans does not disturb
		// iteration.
		val urlSpans: Array<URLSpan> = spannable.getSpans(0, spannable.length, URLSpan::class.java)
		for (span: URLSpan in urlSpans) {
			val start = spannable.getSpanStart(span)
			val end = spannable.getSpanEnd(span)

			spannable.removeSpan(span)
			// The replacement covers the same range, so the same text stays clickable with the
			// same URL.
			spannable.setSpan(URLSpanNoUnderline(span.url, linkColor), start, end, 0)
		}
		return spannable
	}

	/**
	 * URLSpan that removes underline and applies custom color
	 */
	class URLSpanNoUnderline(url: String, val linkColor: Int) : URLSpan(url) {
		override fun updateDrawState(textPaint: TextPaint) {
			// super applies the default link color and underline. Setting both afterwards makes
			// these values win.
			super.updateDrawState(textPaint)
			textPaint.isUnderlineText = false
			textPaint.color = linkColor
		}
	}
}
