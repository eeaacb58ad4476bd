/*
 * Builds and binds one FAQ section row. createViewHolder inflates the section layout, and bind
 * fills it by clearing the content container and inflating one child view per content entry,
 * either a body block or a question-and-answer pair. Text is formatted through ContentHelper with
 * the section's variables and stored back on the list item, so later binds of the same item reuse
 * it. LinkMovementMethod makes the links inside the formatted text tappable.
 */
package com.brarario.feature.pointofentry.support.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brarario.feature.pointofentry.databinding.PoeFaqBodyItemBinding
import com.brarario.feature.pointofentry.databinding.PoeFaqQaItemBinding
import com.brarario.feature.pointofentry.databinding.PoeFaqSectionItemBinding
import com.brarario.feature.pointofentry.support.model.FaqListItem
import com.brarario.feature.pointofentry.support.model.SupportListItem
import viewholder.FaqSectionViewHolder

internal class FaqSectionItemViewHolderHelper(@ColorInt linkColor : Int) {

    private val contentHelper = ContentHelper(linkColor)

    private fun setupBodyItem(
        bodyItem: FaqListItem.BodyListItem,
        sectionItem: SupportListItem.FaqSectionItem,
        binding: PoeFaqSectionItemBinding,
        layoutInflater: LayoutInflater,
        isLastItem: Boolean
    ): ViewBinding {
        // Inflating with attachToParent set to true appends the view to contentContainer
        // immediately, so children appear in the order the loop visits them.
        val bodyBinding = PoeFaqBodyItemBinding.inflate(layoutInflater, binding.contentContainer, true)

        // Reuse the cached formatted text if it was already built.
        val formattedBody = bodyItem.formattedString
            ?: contentHelper.formatStringWithVariables(bodyItem.bodyItem.body, sectionItem.variables)

        // Writing the result back mutates the shared list item, so the cached text survives across
        // rebinds of any holder that shows that item.
        bodyItem.formattedString = formattedBody
        bodyBinding.bodyTextView.text = formattedBody
        bodyBinding.bodyTextView.movementMethod = LinkMovementMethod()
        bodyBinding.bodyDivider.visibility = if (isLastItem) {
            View.GONE
        } else {
            View.VISIBLE
        }
        return bodyBinding
    }

    private fun setupQuestionAndAnswerItem(
        questionAndAnswerItem: FaqListItem.QuestionAndAnswerListItem,
        sectionItem: SupportListItem.FaqSectionItem,
        binding: PoeFaqSectionItemBinding,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        val questionAndAnswerBinding = PoeFaqQaItemBinding.inflate(layoutInflater, binding.contentContainer, true)
        questionAndAnswerBinding.questionTextView.text = questionAndAnswerItem.questionAndAnswerItem.question

        val formattedAnswer = questionAndAnswerItem.formattedAnswerString
            ?: contentHelper.formatStringWithVariables(questionAndAnswerItem.questionAndAnswerItem.answer, sectionItem.variables)

        questionAndAnswerItem.formattedAnswerString = formattedAnswer
        questionAndAnswerBinding.answerTextView.text = formattedAnswer
        questionAndAnswerBinding.answerTextView.movementMethod = LinkMovementMethod()

        return questionAndAnswerBinding
    }

    fun bind(
        viewHolder: RecyclerView.ViewHolder,
        sectionItem: SupportListItem.FaqSectionItem
    ) {
        // These casts throw ClassCastException when given a holder of another class, or one whose
        // binding is not a PoeFaqSectionItemBinding.
        viewHolder as FaqSectionViewHolder
        val binding = viewHolder.binding as PoeFaqSectionItemBinding

        binding.sectionTitleTextView.tag = sectionItem.id

        binding.sectionTitleTextView.text = sectionItem.title ?: ""
        binding.sectionTitleTextView.visibility = if (sectionItem.title != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A recycled holder still holds the previous section's children, so clearing first keeps
        // old rows from piling up ahead of the new ones.
        binding.contentContainer.removeAllViews()

        val viewInflater = binding.contentContainer.context.let { LayoutInflater.from(it) }

        // Empty content adds no children. With three entries only index 2 gets isLastIndex true,
        // so entries 0 and 1 keep their dividers if they are body items, while question-and-answer
        // entries set no divider at all.
        sectionItem.content.forEachIndexed { index, itemContent ->
            val isLastIndex = index == sectionItem.content.size-1
            when (itemContent) {
                is FaqListItem.BodyListItem -> setupBodyItem(itemContent, sectionItem, binding, viewInflater, isLastIndex)

                is FaqListItem.QuestionAndAnswerListItem -> setupQuestionAndAnswerItem(itemContent, sectionItem, binding, viewInflater)
            }
        }

        // The footer divider separates sections and is hidden only on the section flagged as last.
        viewHolder.sectionFooter.divider.visibility = if(!sectionItem.isLastSection) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewType = FaqSectionViewHolder.viewType
        val binding = PoeFaqSectionItemBinding.inflate( LayoutInflater.from(parent.context), parent, false )
        return FaqSectionViewHolder.create(binding, parent, null)
    }
}
