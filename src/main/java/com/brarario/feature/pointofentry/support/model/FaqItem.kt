/*
 * Models serializable FAQ entries as a sealed hierarchy with three variants: a question with its
 * answer, plain body text, and an unknown type.
 */
package com.brarario.feature.pointofentry.support.model

import kotlinx.serialization.Serializable

@Serializable
sealed class FaqItem {

    @Serializable
    data class QuestionAndAnswerItem(
        val id: String,
        val question: String,
        val answer: String,
    ) : FaqItem()

    @Serializable
    data class BodyItem(
        val id: String,
        val body: String,
        ) : FaqItem()

    /**
     * Holds only an id and a type string, with no question, answer or body text to show.
     */
    @Serializable
    data class UnknownItem(
        val id: String,
        val type: String,
    ) : FaqItem()
}
