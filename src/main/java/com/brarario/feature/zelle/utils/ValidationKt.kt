/*
 * Helpers for recipient names and contact tokens. Tokens are normalized for comparison, names are
 * checked for length, emoji and letter content, and control or emoji characters are stripped.
 */
package com.brarario.feature.zelle.utils

import android.content.Context
import com.dalvenia.mobilebanking.ftbcore.extensions.digitsOnly
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneNumber
import com.dalvenia.mobilebanking.ftbcore.extensions.isValidEmail
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.Recipient
import java.nio.charset.StandardCharsets

val String.normalizedToken: String
    get() = when {
        this.isPhoneNumber() -> {
            val numbers = this.digitsOnly
            when {
                // Only ten digits not starting with 1 get a leading 1, e.g. "5551234567" becomes
                // "15551234567"; other digit strings are returned as they are.
                numbers.length == 10 && numbers.first() != '1' -> "1$numbers"
                else -> numbers
            }
        }
        else -> trim().lowercase()
    }

fun isEmojiOnly(string: String): Boolean = string.matches(emojiRegex)

/**
 * Empty names give false; otherwise true when no ASCII letter remains, e.g. "123 !".
 */
fun isNameOnlyNonAlphaCharacters(string: String): Boolean =
    if (string.isEmpty()) false else removeNonAlphaCharacters(string).trim().isBlank()

/**
 * True when any character can't be encoded as US-ASCII, such as "é"; ASCII control characters
 * alone give false.
 */
fun isOnlyControlCharacters(string: String): Boolean = !StandardCharsets.US_ASCII.newEncoder().canEncode(string)

fun isOnlyWhiteSpaceOrBlank(string: String): Boolean = string.isBlank()

/**
 * Checks run in order, so an empty name reports the empty error first; isErrorDialogMessage picks
 * the dialog wording, and an empty string means the name passed.
 */
fun isValidName(context: Context, name: String, isErrorDialogMessage: Boolean): String = when {
    name.isEmpty() -> if (!isErrorDialogMessage) context.resources.getString(R.string.error_empty_name) else context.resources.getString(
        R.string.error_empty_name_dialog
    )
    name.length > 40 -> if (!isErrorDialogMessage) context.resources.getString(R.string.error_invalid_name) else context.resources.getString(
        R.string.error_invalid_name_dialog
    )
    isEmojiOnly(name) -> if (!isErrorDialogMessage) context.resources.getString(R.string.error_invalid_name_emoji) else context.resources.getString(
        R.string.error_invalid_name_emoji_dialog
    )
    else -> ""
}

val String.firstName: String?
    get() {
        // A name without spaces is returned whole, e.g. "Ann".
        val text = this.substringBefore(" ", this)
        return if (text == "") null else text
    }
val String.lastName: String?
    get() {
        // Everything after the first space, so "Ann Marie Lee" gives "Marie Lee".
        val text = this.substringAfter(" ", "")
        return if (text == "") null else text
    }

// Since equals(String) checks content equivalency we need to also check that they are not both empty strings
fun matchesNotNull(string1: String?, string2: String?): Boolean {
    // A null or empty first string never matches, even when the second is also empty.
    if (string1 == null || string1.isEmpty()) return false
    return string1 == string2
}

val String.nullIfEmpty: String?
    get() = if (this.trim().isEmpty()) null else this

/**
 * Builds a new string one char at a time, dropping ISO control characters such as tab or newline.
 */
fun removeControlChars(string: String): String = string.fold("") { builder, char ->
    when (Character.isISOControl(char)) {
        false -> builder + char
        true -> builder
    }
}

fun removeEmojiControlCharacters(string: String): String {
    // Emoji matches are removed before control characters.
    return removeControlChars(emojiRegex.replace(string, ""))
}

/**
 * Only ASCII letters A–Z and a–z survive.
 */
fun removeNonAlphaCharacters(string: String): String = removeControlChars(Regex("[^A-Za-z]").replace(string, ""))

/**
 * E.g. "12345678" becomes "x5678"; shorter strings keep all their characters.
 */
val String.last4: String
    get() = "x" + takeLast(4)

/**
 * Checks if user inputted Recipient needs to be handled, which is the case when its token is missing or shorter
 * than 10 characters.
 */
fun shouldHandleInvalidNumberEmail(recipient: Recipient): Boolean {
    val recipientToken = recipient.recipientToken
    // One length limit covers short phone numbers and short emails alike.
    return recipientToken == null || recipientToken.length < 10
}

/**
 * Check if we should Add a Recipient or not.
 */
fun shouldPushAddRecipient(name: String) = name.isEmpty() || name.length > 40 || isNameOnlyNonAlphaCharacters(name) || name == "Name Not Found" || name.isValidEmail

/**
 * Matches runs of characters that are not letters, digits, punctuation, separators, format
 * characters or whitespace. With matches() the whole string must consist of them, so an empty
 * string also counts as emoji-only.
 */
private val emojiRegex = "[^\\p{L}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\s]*".toRegex()
