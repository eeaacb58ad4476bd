/*
 * Models drop-in content as one of three sealed variants, serialized through a custom serializer
 * for the sealed type, with an internal isValid check for rejecting unusable content. General and
 * Urgent both carry title and subtitle text plus an optional, reassignable action.
 */
package com.brarario.core.marketing.cre.model

import com.brarario.core.marketing.utils.serializers.CREContentAttributesSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content Attributes provide the essential content details for the drop in.
 */
@Serializable(with = CREContentAttributesSerializer::class)
sealed class CREContentAttributes() {
    /**
     * Tagged "general"; besides the texts, this variant requires an image source.
     */
    @Serializable
    @SerialName("general")
    data class General(
        val title: String,
        val subtitle: String,
        val imageSource: String,
        var action: CREContentAction? = null
    ) : CREContentAttributes()

    /**
     * Color defaults to BLUE when absent; unlike General, no image is needed.
     */
    @Serializable
    @SerialName("urgent")
    data class Urgent(
        val title: String,
        val subtitle: String,
        val color: CREBannerColor = CREBannerColor.BLUE,
        var action: CREContentAction? = null
    ) : CREContentAttributes()

    /**
     * Has no fields, so isValid always returns false for it.
     */
    @Serializable
    class Invalid : CREContentAttributes()

    // Valid when every required text is non-blank and the action is not invalid.
    internal fun isValid(): Boolean {
        when (this) {
            is General -> {
                // Whitespace-only text counts as blank, so a title of "  " fails.
                if (listOf(title, subtitle, imageSource).any { it.isBlank() }) {
                    return false
                }
                // A null action passes; only InvalidAction fails.
                if (action is CREContentAction.InvalidAction) return false
            }
            is Urgent -> {
                if (listOf(title, subtitle).any { it.isBlank() }) {
                    return false
                }
                if (action is CREContentAction.InvalidAction) return false
            }
            is Invalid -> return false
        }
        /**
         * Reached only by General or Urgent content that passed both checks.
         */
        return true
    }
}
