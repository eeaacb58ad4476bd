/*
 * Models the distinct kinds of rows in a support list as one closed type, some carrying data such
 * as contact details, FAQ content or a version string, and others being stateless singleton
 * objects.
 */
package com.brarario.feature.pointofentry.support.model

import androidx.annotation.StringRes
import java.time.ZonedDateTime

/**
 * Being sealed, a `when` over these rows can be exhaustive without an `else` branch.
 */
sealed class SupportListItem {

    data class HeaderItem(
        @StringRes val titleResourceId: Int
    ) : SupportListItem()

    object ScheduleAppointmentNavItem : SupportListItem()

    /**
     * Only `title` is required; every other field defaults to null.
     */
    data class ContactItem(
        val title: String,
        val phoneNumber: String? = null,
        val status: ContactStatus? = null,
        val closesAt: ZonedDateTime? = null,
        val opensAt: ZonedDateTime? = null
    ) : SupportListItem()

    object CallUs : SupportListItem()

    object FaqsNavItem : SupportListItem()

    /**
     * `isLastSection` is mutable yet still counts in `equals` and `hashCode`.
     */
    data class FaqSectionItem(
        val id: String,
        val title: String? = null,
        val content: List<FaqListItem>,
        val variables: Map<String, Variable>,
        var isLastSection: Boolean = false
    ) : SupportListItem()

    object ExploreFeaturesItem : SupportListItem()

    object WelcomeKitItem : SupportListItem()

    data class VersionItem(
        @StringRes val titleResourceId: Int,
        val version: String,
    ) : SupportListItem()

}
