package com.brarario.feature.preconditionsui.adapters

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Wrapper class for list items.
 *
 * This wrapper provides a common interface for both section headers ([SECTION_HEADER]) and
 * list items ([LIST_ITEM]) within a [ListItemRecyclerViewAdapter].
 *
 * Example usages:
 * ```
 * // create a section header
 * ListDataItem(type = ListDataItem.SECTION_HEADER, titleRes = R.string.lorem_ipsum)
 *
 * // create a list item
 * ListDataItem(
 *    type = ListDataItem.LIST_ITEM,
 *    title = "My list item title",
 *    subtitle = "some subtitle content"
 *)
 *```
**/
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
     * SECTION_HEADER must stay 0, because the adapter checks viewType == 0 for headers and treats
     * every other value as a list item.
     */
    companion object Type {
        const val LIST_ITEM = 1
        const val SECTION_HEADER = 0
    }

    /**
     * A status resource wins over the plain status string. Format args are applied only when
     * non-empty; otherwise the resource text is used as is.
     */
    fun getStatus(context: Context): String? {
        return statusRes?.run {
            statusArgs?.takeIf { it.isNotEmpty() }?.let { args ->
                context.getString(statusRes, *args)
            } ?: context.getString(statusRes)
        } ?: status
    }

    fun getSubtitle(context: Context): String? {
        return subtitleRes?.run { context.getString(this) } ?: subtitle
    }

    /**
     * Never null: falls back to title, then to an empty string.
     */
    fun getTitle(context: Context): String {
        return titleRes?.run {
            context.getString(this)
        } ?: title ?: ""
    }
}
