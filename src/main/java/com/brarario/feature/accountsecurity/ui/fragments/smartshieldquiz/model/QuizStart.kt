/*
 * Holds an optional id that can be parcelled or serialized.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
@kotlinx.serialization.Serializable
data class QuizStart(val id: String?) : Parcelable
