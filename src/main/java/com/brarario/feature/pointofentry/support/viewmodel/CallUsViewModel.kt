/*
 * Builds the "call us" contact list as a cold flow, so each collector triggers a fresh load.
 * Contacts, feature-flag phone overrides and holiday blackout dates are fetched in turn, then each
 * contact is turned into a list item whose open or closed status is worked out for one shared
 * current time.
 */
package com.brarario.feature.pointofentry.support.viewmodel

import util.DateComparisons
import androidx.lifecycle.ViewModel
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.pointofentry.support.data.SupportContentRepository
import com.brarario.feature.pointofentry.support.model.Contact
import com.brarario.feature.pointofentry.support.model.HolidaysContent
import com.brarario.feature.pointofentry.support.model.SupportListItem
import com.brarario.feature.pointofentry.utils.ContactHoursResolver
import com.launchdarkly.sdk.LDValue
import java.time.Clock
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class CallUsViewModel(
    private val repository: SupportContentRepository,
    private val clock: Clock,
) : ViewModel() {

    /**
     * Emits one list and completes; if contacts cannot be loaded, the list is emitted empty rather
     * than failing.
     */
    val callUsItems: Flow<List<SupportListItem>> = flow {
        val items = ArrayList<SupportListItem>()
        addSupportContacts(items)

        emit(items)
    }

    private suspend fun addSupportContacts(supportItems: ArrayList<SupportListItem>) {
        // A failed contacts result returns early, before any flag or holiday lookup is made.
        val contacts: List<Contact> = repository.getSupportContacts().getOrNull() ?: return

        // Phone number overrides from the feature flag, keyed by contact id
        @Suppress("TooGenericExceptionCaught")
        val ldPhoneMap: Map<String, String> = if (FFLDManager.isInitialized()) {
            try {
                // The default is an empty map encoded as JSON, so a missing client or flag value
                // decodes to an empty map instead of throwing.
                val defaultValue = LDValue.parse(
                    DateComparisons.createJson(encodeDefaults = true).encodeToString(
                        MapSerializer(String.serializer(), String.serializer()),
                        emptyMap<String, String>()
                    )
                )
                DateComparisons.createJson(encodeDefaults = true).decodeFromString(
                    MapSerializer(
                        String.serializer(),
                        String.serializer()
                    ),
                    FFLDManager.client?.jsonValueVariation(
                        "digital-client-customer-service-numbers",
                        defaultValue
                    )?.toJsonString()
                        ?: defaultValue.toJsonString()
                )
            } catch (ex: Exception) {
                emptyMap()
            }
        } else {
            emptyMap()
        }
        // A failed holiday load only drops blackout dates; contacts are still listed, with hours
        // resolved without holidays.
        val content: HolidaysContent? = repository.getBankHolidays().getOrNull()
        val blackoutDates: List<LocalDate> = content?.blackoutDates ?: emptyList()

        // Taken once so every contact's status, opening and closing times are computed against the
        // same instant and stay consistent.
        val currentTime: ZonedDateTime = ZonedDateTime.now(clock)

        contacts.forEach { contact: Contact ->
            val contactHoursResolver =
                ContactHoursResolver(contact = contact, holidays = blackoutDates)

            // For example, with a flag map of {"a": "555"}, contact "a" shows 555 and every other
            // contact shows its own number.
            val displayPhoneNumber = ldPhoneMap[contact.id] ?: contact.phoneNumber

            supportItems.add(
                SupportListItem.ContactItem(
                    title = contact.title,
                    phoneNumber = displayPhoneNumber,
                    status = contactHoursResolver.contactStatus(currentTime),
                    opensAt = contactHoursResolver.getContactNextOpenDateTime(currentTime),
                    closesAt = contactHoursResolver.getContactNextCloseDateTime(currentTime),
                )
            )
        }
    }
}
