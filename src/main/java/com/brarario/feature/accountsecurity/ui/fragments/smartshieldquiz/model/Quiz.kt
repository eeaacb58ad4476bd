/*
 * Models a quiz with its questions, parcelable and serializable.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts JSON that omits any key.
 */
@Parcelize
@Serializable
data class Quiz(
    val id: String?="",
    val startTime : String? = null,
    val endTime : String? = null,
    val quizStartedTime : String? = null,
    val quizCompletedTime : String? = null,
    val questions: List<Question>? = emptyList()
): Parcelable
