/*
 * Carries the title, styled message, optional icon and optional navigation callback that a
 * celebration dialog displays.
 */
package com.brarario.feature.gbs.model

import android.graphics.drawable.Drawable
import android.text.SpannableString

data class CelebrationDialogInfo(
    val title: String,
    val message: SpannableString,
    val icon: Drawable?,
    val showCreateButton: Boolean = false,
    val onNavigate: (() -> Unit)? = null
)
