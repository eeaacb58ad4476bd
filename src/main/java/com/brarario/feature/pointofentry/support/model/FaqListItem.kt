package com.brarario.feature.pointofentry.support.model

/**
 * Only question-and-answer and body items have list forms; formatted text is a mutable data-class
 * property, so setting it changes equals and hashCode.
 */
sealed class FaqListItem {

    /**
     * A question and answer FAQ item.
     *
     * @param questionAndAnswerItem The FAQ item to display.
     * @param formattedAnswerString The formatted answer string to display.
     */
    data class QuestionAndAnswerListItem(
        val questionAndAnswerItem: FaqItem.QuestionAndAnswerItem,
        var formattedAnswerString: CharSequence? = null,
    ) : FaqListItem()

    /**
     * A body FAQ item.
     *
     * @param bodyItem The FAQ item to display.
     * @param formattedString The formatted body string to display.
     */
    data class BodyListItem(
        val bodyItem: FaqItem.BodyItem,
        var formattedString: CharSequence? = null,
    ) : FaqListItem()
}
