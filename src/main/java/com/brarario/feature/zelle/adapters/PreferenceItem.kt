/*
 * Describes one row of a preferences list: a view-type code, a title given as plain text or a
 * string resource, optional icons, and an optional payload of type T.
 */
package com.brarario.feature.zelle.adapters

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PreferenceItem<T>(
    val type: Int,
    var title: String? = null,
    @StringRes val titleRes: Int? = null,
    @DrawableRes val rightIconTitle: Int? = null,
    @DrawableRes val leftIcon: Int? = null,
    @DrawableRes val rightIcon: Int? = null,
    val data: T? = null,
) {
    /**
     * The string resource wins over the plain title, and an empty string is returned when both are
     * null.
     */
    fun getTitle(context: Context) = titleRes?.let(context::getString) ?: title ?: ""

    internal companion object Type {
        internal const val SECTION_HEADER = 0
        internal const val SECTION_SUBHEADER = 1
        internal const val LIST_ITEM = 10
        internal const val CUSTOMER_TOKEN = 11
        internal const val ACCOUNT = 12
    }

}
