/*
 * Models one answer to a quiz question, parcelable for Android and serializable via
 * kotlinx.serialization; every field is nullable and has no default.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QuestionAnswer(
    val id: String?,
    val quizId: String?,
    val selectedAnswer: Boolean?
) : Parcelable
