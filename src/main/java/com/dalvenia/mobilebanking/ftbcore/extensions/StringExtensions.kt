/*
 * Holds string and number helpers for account display, styled text, parsing, validation, encoding
 * and hashing. formatMaskedAccount relies on toTitleCase, boldSubstrings gets its spans from
 * findBoldRanges, and makeClickableSpan delegates to applyClickableSpan. isPhoneOrEmail combines
 * isPhoneNumber, which counts digitsOnly, with isValidEmail. The parsers return null on failure
 * instead of throwing, while base64Decode and formatAmount let errors escape.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.graphics.Typeface
import android.os.Build
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Base64
import androidx.annotation.RequiresApi
import com.brarario.core.formatting.AmountFormat
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Formats a masked account string (e.g. "SAVINGSX5705") into a user-friendly display format
 * (e.g. "Savings x5705").  Returns null if the string does not match the expected pattern.
 */
fun String.formatMaskedAccount(): String? {
    // (.*) is greedy, so the split falls at the last X that is followed by exactly four digits at
    // the end. IGNORE_CASE also accepts a lowercase x. For "SAVINGSX5705" the groups are "SAVINGS"
    // and "5705".
    val accountMaskRegex = Regex("(.*)X(\\d{4}$)", RegexOption.IGNORE_CASE)
    val trimmed = this.trim()
    // When there is no full match both parts become null and the function returns null.
    val groups = accountMaskRegex.matchEntire(trimmed)?.groups
    val description = groups?.get(1)?.value?.toTitleCase()?.trim()
    val mask = groups?.get(2)?.value?.trim()
    // An empty description, as in "X1234", also yields null.
    return if (description.isNullOrEmpty() || mask.isNullOrEmpty())
        null
    else
        "$description x$mask"
}

/**
 * Bolds only the first occurrence of each given string; any exception from setSpan is swallowed
 * and the text comes back with whatever spans were set.
 */
fun String.boldSubstrings(vararg toBold: String): SpannableString{
    val spannableString = SpannableString(this)
    try {
        val boldRanges = findBoldRanges(text = this, toBold = toBold.toList())
        for (boldRange in boldRanges) {
            // For "Pay Bob" with "Bob", the range is 4..7 and the span covers indices 4 to 6.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                boldRange.first,
                boldRange.last,
                0
            )
        }
    } catch (e: Exception) {
        // no-op
    }
    return spannableString
}

/**
 * Lowercases the whole string, then capitalizes the first character of each space-separated word.
 * Repeated spaces are kept because their empty words map to empty strings, and "SAVINGS ACCOUNT"
 * becomes "Savings Account".
 */
fun String.toTitleCase(): String =
    lowercase().split(" ").map { it.replaceFirstChar { it.titlecase().toCharArray().first() } }.joinToString(" ")

fun Int.toOrdinal(): String {
    // Only 1 to 31 get a suffix; 0 or 32 come back as plain digits.
    if (this in 1..31) {
        val suffix = when {
            (this in 11..13) -> "th"
            // The 11..13 branch runs before the remainder checks, so 11 gives "11th" while 21
            // gives "21st".
            this % 10 == 1 -> "st"
            this % 10 == 2 -> "nd"
            this % 10 == 3 -> "rd"
            else -> "th"
        }
        return "$this$suffix"
    } else {
        return this.toString()
    }
}

/**
 * The flags match base64EncodeUrlSafe, making this its inverse; malformed input makes
 * Base64.decode throw IllegalArgumentException.
 */
fun String.base64Decode() =
    String(Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))

/**
 * Char.isDigit also accepts non-ASCII Unicode digits.
 */
val String.digitsOnly get() = filter { it.isDigit() }

fun String.parseLocalDate(): LocalDate? {
    val dateFormat = "yyyy-MM-dd"
    val formatter = DateTimeFormatter.ofPattern(dateFormat)
    return try {
        LocalDate.parse(this, formatter)
    } catch (err: Exception) {
        null
    }
}

// The stored range ends at the exclusive end index of the match, as expected by setSpan
fun findBoldRanges(text: String, toBold: List<String>): ArrayList<IntRange> {
    val boldRanges = ArrayList<IntRange>()
    toBold.forEach {
        // Only the first occurrence counts, and an empty search string matches at 0, which gives
        // the range 0..0.
        val msgIndex = text.indexOf(it)
        if (msgIndex >= 0) {
            boldRanges.add(msgIndex..msgIndex + it.length)
        }
    }
    return boldRanges
}

val String.isValidEmail: Boolean
    get() {
        // matches() requires the whole string to fit the pattern, and the domain must end in 2 to
        // 64 letters.
        val pattern = Pattern
            .compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")
        return pattern.matcher(this).matches()
    }

fun isPhoneOrEmail(numberOrEmail: String): Boolean {
    return numberOrEmail.isNotEmpty() && (numberOrEmail.isPhoneNumber() || numberOrEmail.isValidEmail)
}

fun String.isPhoneNumber(): Boolean {
    // Any text with ten or more digits qualifies whatever else it holds, so "abc1234567890"
    // passes.
    return digitsOnly.length >= 10
}

fun String.parseDate() : Date? {
    // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing,
    // and trailing text after the date is ignored.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
        this.timeZone = TimeZone.getDefault()
    }
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * The regex is not anchored, so the first run of ten digits anywhere is reformatted, and null
 * becomes "". "5551234567" becomes "(555) 123-4567".
 */
fun String?.formatPhoneNumber() =
    "(\\d{3})(\\d{3})(\\d{4})".toRegex().replaceFirst(this ?: "", "($1) $2-$3")

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun CharSequence?.speakablePhoneNumber(spacer:String? = null) : CharSequence? {
    if (this == null) return null
    var result : CharSequence? = this
    // Matches "(" followed by any three characters, then one to four digits, then ")".
    val parensNumberSegment = """\(...[0-9]{1,4}\)""".toRegex()
    val matchResult = parensNumberSegment.find(this)
    if (matchResult != null) {
        // Strips parentheses and dots and passes the rest to createTtsSpannable, with the optional
        // spacer placed before it.
        val areaCode = matchResult.value.replace("[().]*".toRegex(), "")
        val speakableNumber =
            if (spacer == null)
                PhoneNumberUtils.createTtsSpannable(areaCode).toString()
            else
                spacer + " " + PhoneNumberUtils.createTtsSpannable(areaCode).toString()
        result = this.replaceFirst(parensNumberSegment,speakableNumber)
    }
    return result
}

/**
 * Uses the standard alphabet with padding and no line breaks.
 */
fun String.base64Encode() : String=
    Base64.encodeToString(this.toByteArray(), Base64.NO_WRAP)

fun String.base64EncodeUrlSafe() : String=
    Base64.encodeToString(this.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

fun String.makeClickableSpan(
    target: String,
    onClick: () -> Unit
): SpannableString {
    val spanned = SpannableString(this)
    spanned.applyClickableSpan(target,onClick)
    return spanned
}

fun SpannableString.applyClickableSpan(
    target: String,
    onClick: () -> Unit
) {
    // Missing targets leave the text unchanged; otherwise only the first occurrence becomes
    // clickable.
    if (!contains(target)) {
        return
    }
    val targetStart = indexOf(target)
    val targetEnd = targetStart + target.length
    val clickableSpan = CallbackClickableSpan(onClick)
    // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the span.
    this.setSpan(clickableSpan, targetStart, targetEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun String?.parseDateWithPattern(pattern: String): Date? {
    // Locale.US keeps month and day names fixed. A null receiver parses "", which fails and
    // returns null.
    val dateFormat = SimpleDateFormat(pattern, Locale.US)
    return try {
        dateFormat.parse(this.orEmpty())
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

fun String.extractDecimal(): String {
    val allowedCharacters = "1234567890."
    var result = this.filter { it in allowedCharacters }
    var firstIndex = result.indexOf('.')
    var lastIndex = result.lastIndexOf('.')
    // Drop extra decimal points (a trailing one first) until at most one remains
    while (firstIndex != -1 && lastIndex != -1 && firstIndex != lastIndex) {
        if (lastIndex == result.length - 1) {
            result = result.removeRange(lastIndex, lastIndex + 1)
        } else {
            result = result.removeRange(firstIndex, firstIndex + 1)
        }
        firstIndex = result.indexOf('.')
        lastIndex = result.lastIndexOf('.')
    }
    return result
}

/**
 * Returns the raw 32-byte digest of the string's default-charset bytes.
 */
fun String.sha256(): ByteArray =
    MessageDigest.getInstance("SHA-256").digest(this.toByteArray())

fun String.toSnakeCase() : String =
    this.replace("(?<=[a-zA-Z])[A-Z]".toRegex()) { "_" + it.value }.lowercase(Locale.getDefault())

fun String?.formatAmount(): String =
    if (!this.isNullOrEmpty()) AmountFormat.formatAmount(BigDecimal(this)) else "--"

fun String.parseUtcDateTime(): Date? = try {
    // The text is read as UTC, and any text after the seconds is ignored by parse.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    sdf.parse(this)
} catch (e: Exception) {
    null
}

@Suppress("unused")
fun String.extractYear(): String? = take(4).takeIf { it.all { c -> c.isDigit() } && it.length == 4 }
