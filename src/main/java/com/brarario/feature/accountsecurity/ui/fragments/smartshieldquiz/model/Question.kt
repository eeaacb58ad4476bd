/*
 * Holds one quiz question record: its text, info, title and body texts for the true and false
 * cases, the correct answer, and a selected answer with its time.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and has a default, so a missing key or parcel value decodes as empty
 * text, null answers, or a displayOrder of -1.
 */
@Serializable
@Parcelize
data class Question(
    val id: String? = "",
    val quizId: String? = "",
    val questionText: String? = "",
    val trueInfoText: String? = "",
    val trueTitleText: String? = "",
    val trueBodyText: String? = "",
    val falseInfoText: String? = "",
    val falseTitleText: String? = "",
    val falseBodyText: String? = "",
    val correctAnswer: Boolean?= null,
    val displayOrder: Int?= -1,
    val selectedAnswer: Boolean?= null,
    val answerTime: String? = ""
) : Parcelable
