package com.evdedex.infra.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Look of one quick-reply button, from the "action.style" of a welcome-message option. */
@Parcelize
data class QuickReplyStyle(
    val bold: Boolean,
    val italic: Boolean,
    val color: String?,
    val borderColor: String?,
    val borderRadius: Int?,
    val backgroundColor: String?
) : Parcelable
