/*
 * Shared helpers for the profile screens: a back-key hook for views, a date-string comparison,
 * three builders for one-button cancelable dialogs, an error toast builder, address formatting for
 * a delete popup and locale-aware capitalization. Each helper stands alone and none shares state
 * with another. The dialog builders differ only in title, message and button text, and each wires
 * its button to the handler the caller passes.
 */
package com.brarario.feature.profile.util

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import app.torrevio.TorreVio
import com.brarario.feature.profile.ProfileResources
import com.brarario.feature.profile.network.model.Address
import android.content.Context
import java.util.TreeMap
import toast.FTDSToast
import util.LocaleHelper

@Suppress("UNUSED_PARAMETER")
private fun onBackKey(action: (() -> Unit)?, view: View, keyCode: Int, event: KeyEvent): Boolean =
    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
        action?.invoke()
        // The result is false in either branch, so this listener leaves the key event unconsumed.
        false
    } else {
        false
    }

fun View.addBackAction(additionalOnBackPressAction: (() -> Unit)? = null) {
    // Key events go to the focused view, so the view is made focusable in touch mode and given
    // focus before the listener can see the back key.
    isFocusableInTouchMode = true
    requestFocus()
    setOnKeyListener { view, keyCode, event ->
        onBackKey(additionalOnBackPressAction, view, keyCode, event)
    }
}

/**
 * Compares two dates written as month/day/year or year-month-day, part by part as strings; for
 * example "03/04/2021" and "2021-03-04" both parse to month 03, day 04, year 2021 and compare
 * equal, while "3/4/2021" does not match them.
 */
fun String.dateStringsAreEqual(date2: String): Boolean {
    // Returns null for an empty date string
    fun parse(date: String): Map<String, String>? {
        return when {
            date.contains("/") -> {
                // A string that contains the separator but splits into fewer than three parts
                // makes the index lookup throw.
                date.split("/").let {
                    mapOf(
                        "month" to it[0],
                        "day" to it[1],
                        "year" to it[2]
                    )
                }
            }
            date.contains("-") -> {
                date.split("-").let {
                    mapOf(
                        "year" to it[0],
                        "month" to it[1],
                        "day" to it[2]
                    )
                }
            }
            // Only a non-empty string with neither separator throws; a blank string such as a
            // single space lands here too.
            date != "" -> {
                throw IllegalArgumentException("unrecognized date string format")
            }
            else -> {
                null
            }
        }
    }

    // The return inside the inline map lambda exits the whole function, so an empty string on
    // either side yields false.
    val dates = listOf(this, date2).map { parse(it) ?: return false }
    return TreeMap(dates[0]) == TreeMap(dates[1])
}

fun exitConfirmationDialog(context: Context, onExitHandler: (Button, TorreVio) -> Unit): TorreVio {
    return TorreVio.Builder(context).apply {
        setTitle(ProfileResources.string.exit_confirmation_title)
        setMessage(ProfileResources.string.exit_confirmation_message)
        isCancelable = true
        addButton(ProfileResources.string.button_exit_workflow, onExitHandler)
    }.build()
}

internal fun Address.formatForDeletePopup(): String {
    val delimiter = "\n"
    return "$streetLine1$delimiter".let {
        when (streetLine2 == null || streetLine2.isEmpty()) {
            false -> it + "$streetLine2$delimiter"
            else -> it
        }
    } + "${city}, ${stateOrProvince} ${postalCode}"
}

internal fun getErrorToast(context: Context, errorText: String): FTDSToast {
    return FTDSToast.Builder(context).apply {
        setType(FTDSToast.Type.ERROR)
        labelText = errorText
        showCloseButton = true
    }.build()
}

internal fun networkErrorDialog(context: Context, tryAgainHandler: (Button, TorreVio) -> Unit): TorreVio {
    return TorreVio.Builder(context).apply {
        setTitle(ProfileResources.string.error_dialog_oh_no_title)
        setMessage(ProfileResources.string.error_dialog_message)
        isCancelable = true
        addButton(ProfileResources.string.error_dialog_try_again, tryAgainHandler)
    }.build()
}

/**
 * Null stays null and empty stays empty; otherwise only the first character is uppercased and all
 * the rest lowercased in the current locale, so "nEW yORK" becomes "New york".
 */
internal fun String?.titleCaseLocal(): String? =
    this?.let { if (it.isEmpty()) it else it.substring(0, 1).uppercase(LocaleHelper.currentLocale()) +
        it.substring(1, it.length).lowercase(LocaleHelper.currentLocale()) }

internal fun updateFailedDialog(context: Context, tryAgainHandler: (Button, TorreVio) -> Unit): TorreVio {
    return TorreVio.Builder(context).apply {
        setTitle(ProfileResources.string.error_dialog_oh_no_title)
        setMessage(ProfileResources.string.error_dialog_message_failed_update)
        isCancelable = true
        addButton(ProfileResources.string.error_dialog_try_again, tryAgainHandler)
    }.build()
}
