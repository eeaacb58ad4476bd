/*
 * Holds the text, icons and payload for one row or section header, where each text may come from a
 * string resource or a literal string; the getters resolve the resource through a Context first
 * and fall back to the literal.
 */
package com.brarario.feature.common.adapters

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 *      UI model for list item
 *      Used for [ListItemRecyclerViewAdapter]
 */
data class ListDataItem<T>(
    val type: Int,
    @StringRes val titleRes: Int? = null,
    val title: String? = null,
    @StringRes val subtitleRes: Int? = null,
    val subtitle: String? = null,
    @StringRes val statusRes: Int? = null,
    val status: String? = null,
    val statusArgs: Array<String>? = null,
    @DrawableRes val leftIcon: Int? = null,
    @DrawableRes val rightIcon: Int? = null,
    val data: T? = null,
) {
    /**
     * With statusRes set, statusArgs are formatted into it only when the array has at least one
     * element, otherwise the bare resource is used; status is returned only when statusRes is
     * null.
     */
    fun getStatus(context: Context): String? = statusRes?.let { statusResId ->
        if (!statusArgs.isNullOrEmpty()) {
            context.getString(statusResId, *statusArgs)
        } else {
            context.getString(statusResId)
        }
    } ?: status

    fun getSubtitle(context: Context): String? = subtitleRes?.let(context::getString) ?: subtitle

    /**
     * Unlike the other getters this never returns null: with neither titleRes nor title set it
     * yields an empty string.
     */
    fun getTitle(context: Context): String = titleRes?.let(context::getString) ?: title ?: ""

    /**
     * These are the values type holds, and the list adapter returns them directly as view types.
     */
    companion object Type {
        const val SECTION_HEADER = 0
        const val LIST_ITEM = 1
    }
}
