package com.brarario.core.marketing.cre.model

import com.brarario.core.marketing.cre.model.offers.CREOffer
import com.brarario.core.marketing.utils.serializers.CREContentActionSerializer
import com.brarario.core.marketing.utils.serializers.JsonAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents an action associated with a content block.
 *
 * This sealed class defines the structure of actionable content blocks.
 * Each type of action (such as a URL link or an offer) includes an optional
 * [label] and, except for [InvalidAction], a specific value tied to the action type.
 *
 * Supported action types:
 * - [UrlLink]: Represents a link to an external URL.
 * - [DeepLink]: Represents a link to an internal screen or route within the application.
 * - [Offer]: Represents a promotional offer.
 * - [ProductOffer]: Represents a product offer carried as raw JSON.
 *
 * @property label Optional human-readable label describing the action.
 */
@Serializable(with = CREContentActionSerializer::class)
sealed class CREContentAction {
    /**
     * Each subtype overrides this label. Every data subtype defaults it to null, so a payload that
     * omits the label still builds that subtype's object. Callers must allow for a missing label
     * on any action.
     */
    abstract val label: String?

    /**
     * Represents an action that navigates to an external URL.
     *
     * @property value The URL to navigate to.
     */
    @Serializable
    @SerialName("url")
    data class UrlLink(
        val value: String,
        override val label: String? = null
    ) : CREContentAction()

    /**
     * Represents an action that navigates to a deep link within the application.
     *
     * @property value The deep link path or identifier.
     */
    @Serializable
    @SerialName("deep_link")
    data class DeepLink(
        val value: String,
        override val label: String? = null
    ) : CREContentAction()

    /**
     * Represents an action linked to a promotional offer.
     *
     * @property value The [CREOffer] associated with the action.
     */
    @Serializable
    @SerialName("offer")
    data class Offer(
        val value: CREOffer,
        override val label: String? = null
    ) : CREContentAction()

    /**
     * Represents an action linked to a product offer.
     *
     * @property value The offer's JSON, kept as a string.
     */
    @Serializable
    @SerialName("product_offer")
    data class ProductOffer(
        @Serializable(with = JsonAsStringSerializer::class)
        val value: String,
        override val label: String? = null
    ) : CREContentAction()

    // Fallback for invalid or unrecognized actions
    @Serializable
    class InvalidAction : CREContentAction() {
        // InvalidAction takes no constructor arguments, so an instance created in code starts with
        // a null label. The private setter means nothing outside this class can give it one.
        // Unlike the other subtypes, it carries no value.
        override var label: String? = null
            private set
    }
}
