/*
 * Models an offer action as a sealed type that is both Parcelable and serializable, with exactly
 * two cases: a URL link or an invalid action.
 */
package com.brarario.core.marketing.cre.model.offers

import android.os.Parcelable
import com.brarario.core.marketing.utils.model.ActionButtonType
import com.brarario.core.marketing.utils.serializers.CREOfferActionSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The whole hierarchy is serialized through CREOfferActionSerializer rather than the default
 * sealed-class serializer.
 */
@Serializable(with = CREOfferActionSerializer::class)
sealed class CREOfferAction : Parcelable {
    abstract val label: String
    abstract val buttonType: ActionButtonType

    @Parcelize
    @Serializable
    @SerialName("url")
    data class UrlLink(val value: String, override val label: String, override val buttonType: ActionButtonType) : CREOfferAction()

    @Parcelize
    @Serializable
    data class InvalidAction(override val label: String = "", override val buttonType: ActionButtonType = ActionButtonType.PRIMARY) : CREOfferAction()
}
